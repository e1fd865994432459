// Part of the stand-in for the app's server (planserver; see PlanServer.java).
package planserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.zip.CRC32;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Identity, bank cards, pay passwords and suitability: opening the account with the first
 * card and the pay password (prepared_bind, confirm_bind), more cards, unbinding, changing and
 * resetting the pay password, the investment-style questionnaire, the regulatory risk survey and
 * the investor details. The bank list and the survey come from data.json ("banks", "riskSurvey").
 */
final class IdentityEndpoints {

    /** The one resource /public/resource knows; served by PlanServer at RESOURCE_PATH. */
    static final String BANK_RESOURCE = "banks.json.zip";
    static final String RESOURCE_PATH = "/res/" + BANK_RESOURCE;

    private static final String[] TAX_FIELDS = {"nonResiFlag", "englishFamliyName", "englishFirstName", "birthDate",
            "livingAddress", "livingAddress2", "birthAddress", "birthAddress2", "taxCountry", "taxId", "specification"};

    private IdentityEndpoints() {
    }

    static void register(Map<String, Endpoint> map) {
        // fields: token, uid, uuid, resourceName, version -> data: {url, version}
        map.put("/public/resource", req -> {
            if (!BANK_RESOURCE.equals(req.get("resourceName"))) {
                throw req.refuse("资源不存在");
            }
            return Json.obj("url", req.baseUrl() + RESOURCE_PATH,
                    "version", String.valueOf(req.state.catalog.bankResourceVersion));
        });

        // fields: uid, uuid, token -> data: [UsableBank]
        map.put("/pl/account/payment_providers", req -> {
            req.requireUser();
            List<Object> banks = new ArrayList<>();
            for (JsonElement e : req.state.catalog.banks) {
                JsonObject bank = e.getAsJsonObject().deepCopy();
                bank.remove("text");
                banks.add(bank);
            }
            return banks;
        });

        // fields: token, uid, uuid, accountName, identityNo, paymentType ("bank:" + code),
        // paymentNo, phone -> data: {phone, expiresIn}; texts a code to the phone.
        map.put("/pl/account/prepared_bind", req -> {
            State.User u = checkedBind(req);
            String code = req.state.newSmsCode(req.get("phone"));
            req.log("SMS code for " + req.get("phone") + " (bind " + u.phone + "): " + code);
            return Json.obj("phone", req.get("phone"), "expiresIn", 300);
        });

        // the fields above plus verifyCode, type, rid and, when the account is opened here,
        // password (6 digits) -> data: {user: UserBean}
        map.put("/pl/account/confirm_bind", req -> {
            State.User u = checkedBind(req);
            boolean opening = u.identityNo.isEmpty();
            if (opening && !req.get("password").matches("\\d{6}")) {
                throw req.refuse("交易密码为6位数字");
            }
            if (!req.state.useSmsCode(req.get("phone"), req.get("verifyCode"))) {
                throw req.refuse("验证码错误");
            }
            if (opening) {
                u.accountName = req.get("accountName").trim();
                u.identityNo = req.get("identityNo").trim().toUpperCase();
                u.payPassword = req.get("password");
            }
            u.cardsBound++;
            State.Card card = new State.Card();
            card.paymentMethodId = "PM" + u.uid + "-" + (100 + u.cardsBound);
            card.paymentType = req.get("paymentType");
            card.paymentNo = req.get("paymentNo").trim();
            card.phone = req.get("phone");
            u.cards.add(card);
            return Json.obj("user", UserEndpoints.userInfo(u));
        });

        // fields: token, uid, paymentMethodId, password (the pay password) -> data: {}
        map.put("/pl/account/unbind_payment", req -> {
            State.User u = req.requireUser();
            Iterator<State.Card> it = u.cards.iterator();
            while (it.hasNext()) {
                if (it.next().paymentMethodId.equals(req.get("paymentMethodId"))) {
                    checkPayPassword(req, u, req.get("password"));
                    it.remove();
                    return null;
                }
            }
            throw req.refuse("银行卡不存在");
        });

        // fields: uid, uuid, token, oPassword, password -> data: {}
        map.put("/pl/account/reset_password", req -> {
            State.User u = req.requireUser();
            if (u.payPassword.isEmpty()) {
                throw req.refuse("请先开户设置交易密码");
            }
            if (!u.payPassword.equals(req.get("oPassword"))) {
                throw req.refuse("原交易密码错误");
            }
            u.payPassword = newPayPassword(req);
            return null;
        });

        // fields: token, uid, telephone, code (from /user/send_code), password -> data: {}
        map.put("/pl/account/forget_password", req -> {
            State.User u = req.requireUser();
            if (u.identityNo.isEmpty()) {
                throw req.refuse("请先开户设置交易密码");
            }
            if (!u.phone.equals(req.get("telephone"))) {
                throw req.refuse("手机号与账户不符");
            }
            String password = newPayPassword(req);
            if (!req.state.useSmsCode(u.phone, req.get("code"))) {
                throw req.refuse("验证码错误");
            }
            u.payPassword = password;
            return null;
        });

        // fields: token, uid, uuid, selections (five option indexes 0-4, comma-joined) ->
        // data: {level: "n", risk: n}. The risk grows with the answers' sum (0-20 gives 1-5), the level
        // (1-10, ToolsUtils.getFundSeriesName's scale) is twice the risk;
        // a signed-in user's risk and level are saved.
        map.put("/v2/account/answer", req -> {
            int risk = risk(req, req.get("selections"));
            State.User u = req.user();
            if (u != null) {
                u.risk = risk;
                u.level = String.valueOf(2 * risk);
            }
            return Json.obj("level", String.valueOf(2 * risk), "risk", risk);
        });

        // fields: uid, uuid, token, selectors (as /v2/account/answer's selections) -> data:
        // {riskGrade: "n"}: the account-opening risk notice; the risk and level are saved the same way.
        map.put("/pl/account/set_risk", req -> {
            State.User u = req.requireUser();
            u.risk = risk(req, req.get("selectors"));
            u.level = String.valueOf(2 * u.risk);
            return Json.obj("riskGrade", String.valueOf(u.risk));
        });

        // fields: uid, uuid, token -> data: [QuesionsBean {text, choices, answer (0-based, -1 none)}]
        map.put("/v2/fund_account_info/get_survey", req -> {
            State.User u = requireAccount(req);
            List<Object> questions = new ArrayList<>();
            int i = 0;
            for (JsonElement e : req.state.catalog.riskSurvey) {
                JsonObject q = e.getAsJsonObject();
                int answer = i < u.surveyAnswers.size() ? u.surveyAnswers.get(i) - 1 : -1;
                questions.add(Json.obj("text", q.get("text").getAsString(), "choices", q.get("choices"), "answer", answer));
                i++;
            }
            return questions;
        });

        // fields: token, uid, uuid, selections (a choice number from 1 per question,
        // comma-joined), terminalType, terminalInfo, referenceNo -> data: {fundAccountInfo}. The
        // grade (1 保守型 - 5 进取型) is the answers' average, rounded.
        map.put("/v2/fund_account_info/answer_risk_survey", req -> {
            State.User u = requireAccount(req);
            String[] parts = req.get("selections").split(",");
            if (parts.length != req.state.catalog.riskSurvey.size()) {
                throw req.refuse("请回答全部问题");
            }
            List<Integer> answers = new ArrayList<>();
            for (int i = 0; i < parts.length; i++) {
                int choices = req.state.catalog.riskSurvey.get(i).getAsJsonObject().getAsJsonArray("choices").size();
                if (!parts[i].matches("\\d+") || Integer.parseInt(parts[i]) < 1 || Integer.parseInt(parts[i]) > choices) {
                    throw req.refuse("请回答全部问题");
                }
                answers.add(Integer.parseInt(parts[i]));
            }
            int sum = 0;
            for (int a : answers) {
                sum += a;
            }
            int grade = Math.max(1, Math.min(5, (int) Math.round((double) sum / answers.size())));
            u.surveyAnswers = answers;
            u.riskGrade5 = String.valueOf(grade);
            return Json.obj("fundAccountInfo", fundAccountInfo(u));
        });

        // fields: token, uid, uuid -> data: {fundAccountInfo}
        map.put("/v2/fund_account_info/get", req -> Json.obj("fundAccountInfo", fundAccountInfo(requireAccount(req))));

        // fields: token, uid, uuid, terminalType, terminalInfo, referenceNo, investorName,
        // investorIdentityNo, beneficiaryName, beneficiaryIdentityNo, address, career and the tax
        // fields (TAX_FIELDS) -> data: {fundAccountInfo}
        map.put("/v2/fund_account_info/set", req -> {
            State.User u = requireAccount(req);
            if (req.get("investorName").trim().isEmpty() || !validId(req.get("investorIdentityNo"))) {
                throw req.refuse("实际控制人信息不正确");
            }
            if (req.get("beneficiaryName").trim().isEmpty() || !validId(req.get("beneficiaryIdentityNo"))) {
                throw req.refuse("受益人信息不正确");
            }
            if (req.get("address").trim().isEmpty()) {
                throw req.refuse("请填写联系地址");
            }
            if (!req.get("career").matches("0[1-6]")) {
                throw req.refuse("请选择职业");
            }
            u.investorName = req.get("investorName").trim();
            u.investorIdentityNo = req.get("investorIdentityNo").trim().toUpperCase();
            u.beneficiaryName = req.get("beneficiaryName").trim();
            u.beneficiaryIdentityNo = req.get("beneficiaryIdentityNo").trim().toUpperCase();
            u.address = req.get("address").trim();
            u.career = req.get("career");
            for (String f : TAX_FIELDS) {
                if (req.has(f)) {
                    u.taxInfo.put(f, req.get(f));
                }
            }
            return Json.obj("fundAccountInfo", fundAccountInfo(u));
        });
    }

    /** The risk (1-5) of five option indexes 0-4, comma-joined: it grows with their sum (0-20). */
    private static int risk(Request req, String selections) {
        String[] parts = selections.split(",");
        int sum = 0;
        for (String p : parts) {
            if (!p.matches("[0-4]")) {
                throw req.refuse("请回答全部问题");
            }
            sum += Integer.parseInt(p);
        }
        if (parts.length != 5) {
            throw req.refuse("请回答全部问题");
        }
        return Math.min(5, 1 + sum / 4);
    }

    /** The zip the app downloads: banks.json ([{code, text}]) as a STORED entry, so its size is known. */
    static byte[] bankResource(State state) throws IOException {
        List<Object> list = new ArrayList<>();
        for (JsonElement e : state.catalog.banks) {
            JsonObject b = e.getAsJsonObject();
            list.add(Json.obj("code", b.get("paymentType").getAsString(), "text", b.get("text").getAsString()));
        }
        byte[] text = new com.google.gson.Gson().toJson(list).getBytes(StandardCharsets.UTF_8);
        CRC32 crc = new CRC32();
        crc.update(text);
        ZipEntry entry = new ZipEntry("banks.json");
        entry.setMethod(ZipEntry.STORED);
        entry.setSize(text.length);
        entry.setCompressedSize(text.length);
        entry.setCrc(crc.getValue());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.putNextEntry(entry);
            zip.write(text);
            zip.closeEntry();
        }
        return out.toByteArray();
    }

    /**
     * The session's user and a well-formed bind: an account being opened needs a name and an ID
     * number; an opened one must send its own. The bank must be offered, the card not yet bound.
     */
    private static State.User checkedBind(Request req) {
        State.User u = req.requireUser();
        String name = req.get("accountName").trim();
        String id = req.get("identityNo").trim().toUpperCase();
        if (name.isEmpty()) {
            throw req.refuse("请输入姓名");
        }
        if (!validId(id)) {
            throw req.refuse("身份证号码格式不正确");
        }
        if (!u.identityNo.isEmpty() && !(u.identityNo.equals(id) && u.accountName.equals(name))) {
            throw req.refuse("身份信息与开户信息不一致");
        }
        boolean offered = false;
        for (JsonElement e : req.state.catalog.banks) {
            offered |= e.getAsJsonObject().get("paymentType").getAsString().equals(req.get("paymentType"));
        }
        if (!offered) {
            throw req.refuse("请选择银行");
        }
        String no = req.get("paymentNo").trim();
        if (!no.matches("\\d{12,19}")) {
            throw req.refuse("银行卡号格式不正确");
        }
        for (State.Card c : u.cards) {
            if (c.paymentNo.equals(no)) {
                throw req.refuse("该银行卡已绑定");
            }
        }
        if (!req.get("phone").matches("1\\d{10}")) {
            throw req.refuse("请输入正确的手机号");
        }
        return u;
    }

    /** The session's user, who must have opened the fund account. */
    private static State.User requireAccount(Request req) {
        State.User u = req.requireUser();
        if (u.identityNo.isEmpty()) {
            throw req.refuse("请先开户");
        }
        return u;
    }

    /** Refuses a wrong pay password (none is needed before one was set). */
    static void checkPayPassword(Request req, State.User u, String password) {
        if (!u.payPassword.isEmpty() && !u.payPassword.equals(password)) {
            throw req.refuse("交易密码错误");
        }
    }

    private static String newPayPassword(Request req) {
        if (!req.get("password").matches("\\d{6}")) {
            throw req.refuse("交易密码为6位数字");
        }
        return req.get("password");
    }

    private static boolean validId(String id) {
        return id.trim().matches("\\d{17}[\\dXx]");
    }

    private static Map<String, Object> fundAccountInfo(State.User u) {
        Map<String, Object> info = Json.obj("adequacyInfoReady", u.adequacyInfoReady(), "identityNo", u.identityNo,
                "accountName", u.accountName, "phone", u.phone, "investorName", u.investorName,
                "investorIdentityNo", u.investorIdentityNo, "beneficiaryName", u.beneficiaryName,
                "beneficiaryIdentityNo", u.beneficiaryIdentityNo, "career", u.career, "address", u.address,
                "riskGrade5", u.riskGrade5, "isMinRiskGrade", "1".equals(u.riskGrade5) ? "1" : "0");
        info.putAll(u.taxInfo);
        return info;
    }
}
