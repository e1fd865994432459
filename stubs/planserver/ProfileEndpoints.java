// Part of the stand-in for the app's server (planserver; see PlanServer.java).
package planserver;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;

/**
 * The account jobs after sign-in: WeChat sign-in and phone binding, a forgotten or
 * changed login password, the profile (nickname, gender, area, photo) and a new phone number.
 * The two signed calls are checked with the secrets the app signs with (its placeholders).
 */
final class ProfileEndpoints {

    /** The app's secret for /user/forget_password (ForgetPasswordFragment). */
    static final String FORGET_SECRET = "YOUR_SIGN_SECRET";
    /** The app's secret for /v3/user/wx_register (WXBindSendCodeFragment, WXSetPasswordFragment). */
    static final String WX_SECRET = "SIGN_SECRET_PLACEHOLDER";

    private ProfileEndpoints() {
    }

    static void register(Map<String, Endpoint> map) {
        // fields: code (the WeChat sign-in answer's code), uuid -> data: {unionid}. There is no
        // WeChat server here: the code stands for the WeChat user, whose union id follows from it.
        map.put("/v3/user/wx_auth", req -> {
            if (req.get("code").isEmpty()) {
                throw req.refuse("微信授权失败,请重试");
            }
            return Json.obj("unionid", "union" + md5(req.get("code")).substring(0, 16));
        });

        // fields: action, uuid, nonce, timestamp, sign, unionid, phone, code (SMS), password ->
        // data: session. A known phone is bound to the WeChat user and signed in; a new phone without
        // a password answers an empty uid (the app then asks for one), with one it is registered.
        map.put("/v3/user/wx_register", req -> {
            String sign = md5(String.format("action=%s&uuid=%s&nonce=%s&timestamp=%s%s", req.get("action"),
                    req.get("uuid"), req.get("nonce"), req.get("timestamp"), WX_SECRET));
            if (!sign.equals(req.get("sign"))) {
                throw req.refuse("签名错误");
            }
            String unionId = req.get("unionid");
            if (unionId.isEmpty()) {
                throw req.refuse("微信授权已失效,请重新授权");
            }
            String phone = phone(req, req.get("phone"));
            if (!req.get("code").equals(req.state.lastSmsCode(phone))) {
                throw req.refuse("验证码错误");
            }
            State.User u = req.state.userByPhone(phone);
            for (State.User other : req.state.users()) {
                if (unionId.equals(other.unionId) && other != u) {
                    throw req.refuse("该微信已绑定其他手机号");
                }
            }
            if (u != null && !u.unionId.isEmpty() && !u.unionId.equals(unionId)) {
                throw req.refuse("该手机号已绑定其他微信");
            }
            if (u == null) {
                String password = req.get("password");
                if (password.isEmpty()) {
                    return Json.obj("port", req.scheme(), "host", req.host(), "token", "", "id", "", "uid", "",
                            "user", Json.obj("uid", "", "account", phone, "unionId", unionId));
                }
                checkPassword(req, password);
                u = new State.User();
                u.phone = phone;
                u.password = password;
                u.nickname = phone;
                req.state.addUser(u);
            }
            req.state.useSmsCode(phone, req.get("code"));
            u.unionId = unionId;
            return UserEndpoints.session(req, u);
        });

        // fields: action, account, code, nonce, timestamp, type, sign, password, repassword -> data: {}
        map.put("/user/forget_password", req -> {
            String sign = md5(String.format("account=%s&action=%s&code=%s&nonce=%s&timestamp=%s&type=%s#%s",
                    req.get("account"), req.get("action"), req.get("code"), req.get("nonce"), req.get("timestamp"),
                    req.get("type"), FORGET_SECRET));
            if (!sign.equals(req.get("sign"))) {
                throw req.refuse("签名错误");
            }
            State.User u = req.state.userByPhone(phone(req, req.get("account")));
            if (u == null) {
                throw req.refuse("该手机号未注册");
            }
            checkPassword(req, req.get("password"));
            if (!req.state.useSmsCode(u.phone, req.get("code"))) {
                throw req.refuse("验证码错误");
            }
            u.password = req.get("password");
            return null;
        });

        // fields: token, action, type, password, repassword -> data: {}. The session ends: the app
        // signs in again with the new password.
        map.put("/user/change_password", req -> {
            State.User u = req.requireUser();
            String password = req.get("password");
            checkPassword(req, password);
            if (password.equals(u.password)) {
                throw req.refuse("新密码不能与原密码相同");
            }
            u.password = password;
            req.state.closeSession(req.get("token"));
            return null;
        });

        // fields: token, and nickname, gender ("1" male, "0" female) or province with city -> data: UserBean
        map.put("/user/set", req -> {
            State.User u = req.requireUser();
            if (req.has("nickname") && req.get("nickname").trim().isEmpty()) {
                throw req.refuse("昵称不能为空");
            }
            if (req.has("gender") && !req.get("gender").matches("[01]")) {
                throw req.refuse("性别不正确");
            }
            if (req.has("province") && (req.get("province").isEmpty() || req.get("city").isEmpty())) {
                throw req.refuse("请选择省份和城市");
            }
            if (req.has("nickname")) {
                u.nickname = req.get("nickname").trim();
            }
            if (req.has("gender")) {
                u.gender = req.get("gender");
            }
            if (req.has("province")) {
                u.province = req.get("province");
                u.city = req.get("city");
            }
            return UserEndpoints.userInfo(u);
        });

        // multipart: uploadImg (the picture file), token, uid, uuid -> data: {url}; the picture
        // becomes the user's headImg.
        map.put("/public/upload_img", req -> {
            State.User u = req.requireUser();
            byte[] picture = req.file("uploadImg");
            if (picture == null || picture.length == 0) {
                throw req.refuse("请选择要上传的图片");
            }
            boolean png = picture.length > 4 && picture[1] == 'P' && picture[2] == 'N' && picture[3] == 'G';
            u.headImg = "${base}/img/" + req.state.addUpload(picture, png ? ".png" : ".jpg");
            return Json.obj("url", u.headImg);
        });

        // fields: token, account (the new phone), code (SMS to the new phone) -> data: {account}
        map.put("/v2/user/update_account", req -> {
            State.User u = req.requireUser();
            String phone = phone(req, req.get("account"));
            if (phone.equals(u.phone)) {
                throw req.refuse("新手机号码不能与原来的相同");
            }
            if (req.state.userByPhone(phone) != null) {
                throw req.refuse("该手机号已注册");
            }
            if (!req.state.useSmsCode(phone, req.get("code"))) {
                throw req.refuse("验证码错误");
            }
            req.state.changePhone(u, phone);
            return Json.obj("account", phone);
        });
    }

    private static String phone(Request req, String phone) {
        if (!phone.trim().matches("1\\d{10}")) {
            throw req.refuse("请输入正确的手机号");
        }
        return phone.trim();
    }

    private static void checkPassword(Request req, String password) {
        if (password.length() < 6 || password.length() > 20) {
            throw req.refuse("密码为6-20位");
        }
        if (req.has("repassword") && !req.get("repassword").equals(password)) {
            throw req.refuse("两次输入的密码不一致");
        }
    }

    /** Lower-case hex MD5 of the UTF-8 text, as ToolsUtils.md5Hex computes the signs. */
    static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
