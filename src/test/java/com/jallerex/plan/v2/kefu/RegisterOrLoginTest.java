/*
 * Follows the chat button from MainActivity to the helpdesk. RegisterOrLogin signs the current
 * account in to the helpdesk client and hands over to ChatActivity, where a typed message is sent
 * and listed. Robolectric records each started activity, and the test builds each one by hand from
 * its intent, so every screen runs in turn within one test.
 */
package com.jallerex.plan.v2.kefu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.hyphenate.chat.ChatClient;
import com.jallerex.plan.AppTestSupport;
import com.jallerex.plan.R;
import com.jallerex.plan.SignIn;
import com.jallerex.plan.TestViews;
import com.jallerex.plan.v2.ui.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import planserver.PlanServer;

/** The chat button, RegisterOrLogin (helpdesk account and login), ChatActivity keeping the conversation. */
@RunWith(RobolectricTestRunner.class)
public class RegisterOrLoginTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final PlanServer server = AppTestSupport.startServer(app);

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void theChatButtonSignsTheUserInToTheHelpdeskAndASentMessageShows() {
        // The account signed in here is the one RegisterOrLogin uses as the helpdesk user checked
        // below.
        SignIn.through(app, "13900000000", "123456");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppTestSupport.click(main.findViewById(R.id.common_robot_chat));
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(RegisterOrLogin.class.getName(), next.getComponent().getClassName());
        // The checks follow setup with no wait, so the helpdesk login and the finish both happen
        // during setup.
        RegisterOrLogin start = Robolectric.buildActivity(RegisterOrLogin.class, next).setup().get();
        assertEquals("13900000000", ChatClient.getInstance().getCurrentUser());
        assertTrue(start.isFinishing());

        // The next recorded start, after RegisterOrLogin's own, is the chat screen.
        next = shadowOf(app).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), next.getComponent().getClassName());
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, next).setup().get();
        View root = chat.findViewById(android.R.id.content);
        assertTrue(TestViews.texts(root).contains("在线客服"));
        // TestViews.find returns the first view of the given class in the tree; the input, the
        // send button and the list are all found that way.
        TestViews.find(root, EditText.class).setText("请问怎么修改手机号?");
        AppTestSupport.click(TestViews.find(root, Button.class));
        ListView list = TestViews.find(root, ListView.class);
        // The adapter holds exactly one item, so the conversation contains only the message just
        // sent.
        assertEquals(1, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertTrue(TestViews.texts(row).contains("请问怎么修改手机号?"));
        // The row also shows 持仓用户, the nickname the server holds for this account, which
        // BindWXUITest checks as well.
        assertTrue(TestViews.texts(row).contains("持仓用户"));
    }
}
