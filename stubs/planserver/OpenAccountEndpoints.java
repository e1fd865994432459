// Part of the stand-in for the app's server (planserver; see PlanServer.java).
package planserver;

import java.util.Map;

/**
 * Opening the fund account in the new flow (v2.ui.NewNameIdentify): ac_prepared_bind checks the
 * identity and card and texts a code to the card's phone; ac_confirm_bind checks that code, then
 * records the identity, binds the card and sets the pay password.
 */
final class OpenAccountEndpoints {

    private OpenAccountEndpoints() {
    }

    static void register(Map<String, Endpoint> map) {
        // fields: token, uid, uuid, accountName, identityNo, paymentType ("bank:" + code),
        // paymentNo, phone -> data: {phone, expiresIn}
        map.put("/pl/account/ac_prepared_bind", req -> {
            State.User u = checked(req);
            String code = req.state.newSmsCode(req.get("phone"));
            req.log("SMS code for " + req.get("phone") + " (bind " + u.phone + "): " + code);
            return Json.obj("phone", req.get("phone"), "expiresIn", 300);
        });

        // the fields above plus verifyCode, password (6 digits), type, rid -> data: {user: UserBean}
        map.put("/pl/account/ac_confirm_bind", req -> {
            State.User u = checked(req);
            if (!req.get("password").matches("\\d{6}")) {
                throw req.refuse("交易密码为6位数字");
            }
            if (!req.state.useSmsCode(req.get("phone"), req.get("verifyCode"))) {
                throw req.refuse("验证码错误");
            }
            u.accountName = req.get("accountName").trim();
            u.identityNo = req.get("identityNo").trim().toUpperCase();
            u.payPassword = req.get("password");
            State.Card card = new State.Card();
            card.paymentMethodId = "PM" + u.uid + "-" + (u.cards.size() + 1);
            card.paymentType = req.get("paymentType");
            card.paymentNo = req.get("paymentNo").trim();
            card.phone = req.get("phone");
            u.cards.add(card);
            return Json.obj("user", UserEndpoints.userInfo(u));
        });
    }

    /** The session's user, not yet identified, and a well-formed identity, card and phone. */
    private static State.User checked(Request req) {
        State.User u = req.requireUser();
        if (!u.identityNo.isEmpty()) {
            throw req.refuse("您已开户");
        }
        if (req.get("accountName").trim().isEmpty()) {
            throw req.refuse("请输入姓名");
        }
        if (!req.get("identityNo").trim().matches("\\d{17}[\\dXx]")) {
            throw req.refuse("身份证号码格式不正确");
        }
        String bank = req.get("paymentType");
        if (!bank.startsWith("bank:") || bank.length() == 5 || bank.equals("bank:null")) {
            throw req.refuse("请选择银行");
        }
        if (!req.get("paymentNo").trim().matches("\\d{12,19}")) {
            throw req.refuse("银行卡号格式不正确");
        }
        if (!req.get("phone").matches("1\\d{10}")) {
            throw req.refuse("请输入正确的手机号");
        }
        return u;
    }
}
