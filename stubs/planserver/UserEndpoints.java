// Part of the stand-in for the app's server (planserver; see PlanServer.java).
package planserver;

import java.util.Map;

/**
 * Sign-in, registration and the user profile. The login and register answers have the shape of
 * /v3/user/wx_register's (data.port, data.host, data.token, data.id, data.user.uid), which the app
 * saves with ToolsUtils.saveLoginInfo; data.user is the UserBean as /v3/account/getUserInfo gives
 * it under data.userInfo.
 */
final class UserEndpoints {

    private UserEndpoints() {
    }

    static void register(Map<String, Endpoint> map) {
        // fields: account (or phone/telephone), action (optional: "register" refuses a known
        // phone) -> data: {account, expiresIn}. The code itself only goes to the "phone" (the
        // server's state and, when verbose, its output).
        map.put("/user/send_code", req -> {
            String phone = phone(req);
            if ("register".equals(req.get("action")) && req.state.userByPhone(phone) != null) {
                throw req.refuse("该手机号已注册");
            }
            String code = req.state.newSmsCode(phone);
            req.log("SMS code for " + phone + ": " + code);
            return Json.obj("account", phone, "expiresIn", 300);
        });

        // fields: account (or phone), password, uuid -> data: session (see session())
        map.put("/user/login", req -> {
            String phone = req.first("account", "phone");
            if (phone.isEmpty()) {
                throw req.refuse("请输入手机号");
            }
            State.User u = req.state.userByPhone(phone);
            if (u == null || !u.password.equals(req.get("password"))) {
                throw req.refuse("账号或密码错误");
            }
            return session(req, u);
        });

        // fields: account (or phone), code, password, repassword (optional), uuid -> data: session
        map.put("/user/register", req -> {
            String phone = phone(req);
            String password = req.get("password");
            if (req.state.userByPhone(phone) != null) {
                throw req.refuse("该手机号已注册");
            }
            if (password.length() < 6 || password.length() > 20) {
                throw req.refuse("密码为6-20位");
            }
            if (req.has("repassword") && !req.get("repassword").equals(password)) {
                throw req.refuse("两次输入的密码不一致");
            }
            if (!req.state.useSmsCode(phone, req.get("code"))) {
                throw req.refuse("验证码错误");
            }
            State.User u = new State.User();
            u.phone = phone;
            u.password = password;
            u.nickname = phone;
            req.state.addUser(u);
            return session(req, u);
        });

        // fields: token, uid, uuid, phoneSystemType -> data: {userInfo: UserBean}
        map.put("/v3/account/getUserInfo", req -> Json.obj("userInfo", userInfo(req.requireUser())));
    }

    /** An 11-digit mobile number from account/phone/telephone, or a refusal. */
    private static String phone(Request req) {
        String phone = req.first("account", "phone", "telephone").trim();
        if (!phone.matches("1\\d{10}")) {
            throw req.refuse("请输入正确的手机号");
        }
        return phone;
    }

    /** Opens a session: {port, host, token, id, uid, user}. */
    static Map<String, Object> session(Request req, State.User u) {
        if (!req.get("uuid").isEmpty()) {
            u.uuid = req.get("uuid");
        }
        String token = req.state.openSession(u);
        return Json.obj("port", req.scheme(), "host", req.host(), "token", token, "id", u.id, "uid", u.uid,
                "user", userInfo(u));
    }

    /** The user as the app's UserBean (int fields as JSON integers, the rest as strings). */
    static Map<String, Object> userInfo(State.User u) {
        boolean identified = !u.identityNo.isEmpty();
        return Json.obj(
                "id", u.id,
                "uuid", u.uuid,
                "uid", u.uid,
                "type", "1",
                "account", u.phone,
                "accountId", u.accountId,
                "unionId", u.unionId,
                "wxOpenId", u.wxOpenId,
                "password", "",
                "nickname", u.nickname,
                "gender", u.gender,
                "province", u.province,
                "city", u.city,
                "status", "1",
                "flag", identified ? 1 : 0,
                "fullName", u.accountName,
                "headImg", u.headImg,
                "identityNo", u.identityNo,
                "isWallet", u.wallet != null ? 1 : 0,
                "risk", u.risk,
                "isPassword", u.payPassword.isEmpty() ? 0 : 1,
                "moneyEdu", u.eduPlan == null ? "0" : u.eduPlan.get("investAmountPo"),
                "moneyRetire", u.retirePlan == null ? "0" : u.retirePlan.get("investAmountPo"),
                "level", u.level,
                "version", u.version,
                "accountName", u.accountName,
                "address", u.address,
                "adequacyInfoReady", u.adequacyInfoReady(),
                "beneficiaryIdentityNo", u.beneficiaryIdentityNo,
                "beneficiaryName", u.beneficiaryName,
                "career", u.career,
                "email", "",
                "investorIdentityNo", u.investorIdentityNo,
                "investorName", u.investorName,
                "isMinRiskGrade", "1".equals(u.riskGrade5) ? 1 : 0,
                "nationality", "",
                "phone", u.phone,
                "rid", "",
                "riskGrade5", u.riskGrade5,
                "selections", "");
    }
}
