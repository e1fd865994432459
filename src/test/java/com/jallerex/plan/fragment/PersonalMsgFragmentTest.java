/*
 * Checks the profile page PersonalMsgUI against the test server. The first test logs in, asks the
 * server for getUserInfo in-process, caches its userInfo as the UserBean, then stops the server
 * before building the page. It checks the displayed fields and that the nickname row opens its
 * editor. The second test signs in and drives the nickname, gender and area editors. After each
 * save it waits for the list fragment to return, then compares the server-side user with what the
 * page shows. shown and rows read a TextView's text and a ListView's adapter items.
 */
package com.jallerex.plan.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.jallerex.plan.AppTestSupport;
import com.jallerex.plan.R;
import com.jallerex.plan.SignIn;
import com.jallerex.plan.UI.PersonalMsgUI;
import com.jallerex.plan.bean.UserBean;
import com.jallerex.plan.utils.CacheUtils;
import com.jallerex.plan.utils.ToolsUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import planserver.PlanServer;
import planserver.Request;
import planserver.State;

@RunWith(RobolectricTestRunner.class)
public class PersonalMsgFragmentTest {

    @Test
    public void showsTheSignedInProfileAndOpensItsEditors() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PlanServer server = AppTestSupport.startServer(app);
        AppTestSupport.logIn(app, server, "13900000000");
        // The profile as the app caches it after a login (getUserInfo's userInfo).
        Map<String, String> session = new HashMap<>();
        session.put("token", CacheUtils.getString(app, "token"));
        // server.answer handles the request in-process with the session's token, so no HTTP round
        // trip is needed to build the cached profile.
        JSONObject answer = new JSONObject(server.answer(Request.of("/v3/account/getUserInfo", session, server.state())));
        ToolsUtils.saveUserBean(new Gson().fromJson(answer.getJSONObject("data").getJSONObject("userInfo").toString(), UserBean.class));
        // The server is stopped before the page is built, so the values asserted below depend on
        // the bean cached just above.
        server.stop();

        PersonalMsgUI ui = Robolectric.buildActivity(PersonalMsgUI.class).setup().get();
        assertEquals("13900000000", ((TextView) ui.findViewById(R.id.frg_personal_msg_tv_phone)).getText().toString());
        assertEquals("持仓用户", ((TextView) ui.findViewById(R.id.frg_personal_msg_tv_nickname)).getText().toString());
        assertEquals("男", ((TextView) ui.findViewById(R.id.frg_personal_msg_tv_gender)).getText().toString());
        assertEquals("北京 北京", ((TextView) ui.findViewById(R.id.frg_personal_msg_tv_area)).getText().toString());

        AppTestSupport.click(ui.findViewById(R.id.frg_personal_msg_ll_nickname));
        // Clicking the nickname row swaps the content container to ModifyNicknameFragment and
        // changes the activity title.
        assertTrue(ui.getSupportFragmentManager().findFragmentById(R.id.act_personal_msg_content) instanceof ModifyNicknameFragment);
        assertEquals("修改昵称", ui.getTitleText().getText().toString());
    }

    private static String shown(PersonalMsgUI ui, int id) {
        return ((TextView) ui.findViewById(id)).getText().toString();
    }

    /** The rows a list shows (its adapter's items). */
    private static String rows(PersonalMsgUI ui, int id) {
        // The adapter's items are joined with a comma between items and none in front, so three
        // items a, b, c give "a,b,c".
        ListView list = (ListView) ui.findViewById(id);
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            out.append(i == 0 ? "" : ",").append(list.getAdapter().getItem(i));
        }
        return out.toString();
    }

    @Test
    public void editsNicknameGenderAndAreaOnTheServer() {
        Application app = RuntimeEnvironment.getApplication();
        PlanServer server = AppTestSupport.startServer(app);
        try {
            // The server is started first, so the sign-in talks to this server, and its user
            // record is then read back by phone to check each edit.
            SignIn.through(app, "13800000000", "123456");
            State.User user = server.state().userByPhone("13800000000");
            PersonalMsgUI ui = Robolectric.buildActivity(PersonalMsgUI.class).setup().get();
            // This account starts with no gender set, so any change shown later comes from the
            // edit below.
            assertEquals("未设置", shown(ui, R.id.frg_personal_msg_tv_gender));

            AppTestSupport.click(ui.findViewById(R.id.frg_personal_msg_ll_nickname));
            // Confirming with an empty nickname only shows a toast; the test sets the text and
            // confirms again.
            AppTestSupport.click(ui.getGoText());
            assertEquals("昵称不能为空", ShadowToast.getTextOfLatestToast());
            ((EditText) ui.findViewById(R.id.frg_modify_nickname)).setText("小明");
            AppTestSupport.click(ui.getGoText());
            // A save that succeeds puts PersonalMsgFragment back in the container, so the test
            // waits for that rather than for a fixed delay.
            AppTestSupport.waitUntil(() -> ui.getSupportFragmentManager().findFragmentById(R.id.act_personal_msg_content) instanceof PersonalMsgFragment);
            assertEquals("小明", user.nickname);
            assertEquals("小明", shown(ui, R.id.frg_personal_msg_tv_nickname));

            AppTestSupport.click(ui.findViewById(R.id.frg_personal_msg_ll_gender));
            // Picking list position 1 stores gender "0" on the server and shows "女" on the page.
            shadowOf((ListView) ui.findViewById(R.id.frg_modify_gender_listview)).performItemClick(1);
            AppTestSupport.waitUntil(() -> ui.getSupportFragmentManager().findFragmentById(R.id.act_personal_msg_content) instanceof PersonalMsgFragment);
            assertEquals("0", user.gender);
            assertEquals("女", shown(ui, R.id.frg_personal_msg_tv_gender));

            // The provinces and cities come from the shipped province_data.xml.
            AppTestSupport.click(ui.findViewById(R.id.frg_personal_msg_ll_area));
            assertEquals("北京,上海,广东,浙江,四川", rows(ui, R.id.frg_modify_provice));
            // Position 2 is the third province in the list checked above, 广东. The looper is idled
            // so the city list is filled before it is read; position 1 of that list is 深圳.
            shadowOf((ListView) ui.findViewById(R.id.frg_modify_provice)).performItemClick(2);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("广州,深圳,珠海", rows(ui, R.id.frg_modify_city));
            shadowOf((ListView) ui.findViewById(R.id.frg_modify_city)).performItemClick(1);
            AppTestSupport.waitUntil(() -> ui.getSupportFragmentManager().findFragmentById(R.id.act_personal_msg_content) instanceof PersonalMsgFragment);
            assertEquals("广东 深圳", user.province + " " + user.city);
            assertEquals("广东 深圳", shown(ui, R.id.frg_personal_msg_tv_area));
            // Only the list is left on screen.
            assertEquals(1, ui.getSupportFragmentManager().getFragments().size());
        } finally {
            // The server is stopped in finally because this test starts it in a local variable and
            // has no @After.
            server.stop();
        }
    }
}
