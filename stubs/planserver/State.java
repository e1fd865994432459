// Part of the stand-in for the app's server (planserver; see PlanServer.java).
package planserver;

import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Everything the stand-in server knows: the catalog from data.json and, in memory, the users with
 * their sessions, SMS codes, bank cards, holdings, plans and wallet. The server calls endpoints
 * while holding this object's lock, so endpoints need no locking of their own.
 */
public final class State {

    public final Catalog catalog;
    private final Map<String, User> usersByUid = new LinkedHashMap<>();
    private final Map<String, User> usersByPhone = new HashMap<>();
    /** token -> uid */
    private final Map<String, String> sessions = new HashMap<>();
    /** phone -> the last SMS code sent to it */
    private final Map<String, String> smsCodes = new HashMap<>();
    /** school article id -> reads in this run */
    private final Map<Integer, Integer> schoolReads = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private int lastUserId;

    /** A user. Field names follow the app's UserBean where they match. */
    public static final class User {
        public String id = "";
        public String uid = "";
        public String phone = "";
        public String password = "";
        /** "" until the user sets one (UserBean.isPassword 0). */
        public String payPassword = "";
        public String nickname = "";
        public String gender = "";
        public String province = "";
        public String city = "";
        public String headImg = "";
        /** Portfolio questionnaire result 1-5, 0 = not answered. */
        public int risk;
        public String level = "0";
        /** Risk-tolerance survey grade 1-5, "0" = not taken. */
        public String riskGrade5 = "0";
        public String accountName = "";
        public String identityNo = "";
        public String accountId = "";
        /** Account version; "2" means the current (non-migrating) account. */
        public String version = "2";
        public String unionId = "";
        public String wxOpenId = "";
        /** The device id (uuid) of the last sign-in. */
        public String uuid = "";
        public List<Card> cards = new ArrayList<>();
        public List<Holding> holdings = new ArrayList<>();
        public List<Plan> plans = new ArrayList<>();
        /** null until the wallet is opened. */
        public Wallet wallet;
        /** Take-profit and stop-loss alert thresholds in percent (/account/get_profit_loss). */
        public String profit = "10";
        public String loss = "10";

        public List<Holding> holdings(String kind) {
            List<Holding> list = new ArrayList<>();
            for (Holding h : holdings) {
                if (h.kind.equals(kind)) {
                    list.add(h);
                }
            }
            return list;
        }

        public int levelNumber() {
            try {
                return Integer.parseInt(level);
            } catch (NumberFormatException e) {
                return 0;
            }
        }

        // The risk survey's answers (choice numbers from 1, /v2/fund_account_info/
        // answer_risk_survey), the investor details of /v2/fund_account_info/set (career code,
        // address, investor and beneficiary, tax residency by the app's field names) and the
        // number of cards bound so far (for new paymentMethodIds).
        public List<Integer> surveyAnswers = new ArrayList<>();
        public String career = "";
        public String address = "";
        public String investorName = "";
        public String investorIdentityNo = "";
        public String beneficiaryName = "";
        public String beneficiaryIdentityNo = "";
        public Map<String, String> taxInfo = new LinkedHashMap<>();
        public int cardsBound;

        /** 1 once the investor details are complete (UserBean.adequacyInfoReady). */
        public int adequacyInfoReady() {
            return career.isEmpty() || address.isEmpty() || investorName.isEmpty() || beneficiaryName.isEmpty() ? 0 : 1;
        }
        // The saved education and retirement plans (/v2/money/*), null until calculated.
        public Map<String, Object> eduPlan;
        public Map<String, Object> retirePlan;
        /** The user's trade orders, oldest first. */
        public List<Order> orders = new ArrayList<>();
        // The dividend method per held fund code ("0" reinvest, "1" cash; absent = "1").
        public Map<String, String> dividends = new HashMap<>();
        /** The fund weights of a held portfolio when they differ from its current composition (before a rebalance). */
        public Map<String, Map<String, Double>> poWeights = new HashMap<>();
        // ---- reward points and feedback ----
        /** Reward points (100 = 1 yuan), the limit already used by exchanges, the score history. */
        public int score;
        public int usedLimit;
        public List<Map<String, Object>> scoreLog = new ArrayList<>();
        /** The friends invited (InvestBean: sourceName, date, status), newest first. */
        public List<Map<String, Object>> invited = new ArrayList<>();
        /** The feedback texts sent (/feedbackMessage/saveOrUpdate). */
        public List<String> feedback = new ArrayList<>();
        /** The video activity's step states: activityId -> stepNo -> "0", "1" watched, "2" claimed (ActivityEndpoints). */
        public Map<String, Map<String, String>> activitySteps = new HashMap<>();
        // Card-paid buys waiting for the SMS code sent to the card's phone (orderId ->
        // order, its holding not yet changed); /pl/trade/buy_fund_confirm and
        // /v2/trade/po/buy_po_confirm complete them.
        public Map<String, Order> awaitingCode = new LinkedHashMap<>();
    }

    public static final class Card {
        public String paymentMethodId = "";
        /** "bank:" + bank code */
        public String paymentType = "";
        public String paymentNo = "";
        public String phone = "";
    }

    /** Shares of a fund (kind "fund") or a portfolio (kind "po"); cost is the money paid in. */
    public static final class Holding {
        public String kind = "fund";
        public String code = "";
        public double shares;
        public double cost;
    }

    public static final class Plan {
        public String investPlanId = "";
        /** A (active), P (paused) or T (terminated). */
        public String status = "A";
        // What the plan buys and how it is paid
        /** "fund", "po" or "wallet" (a recurring wallet top-up); code is the fund or portfolio code. */
        public String kind = "fund";
        public String code = "";
        public double tradeAmount;
        /** 0 daily (sendDay 1), 1 weekly (sendDay 1-5), 2 monthly (sendDay 1-28); interval counts units. */
        public int intervalTimeUnit = 2;
        public int interval = 1;
        public int sendDay = 1;
        public String paymentMethodId = "";
        /** Set when the plan is paid from the wallet. */
        public String walletId = "";
        public String createdOn = "";
        public String pausedOn = "";
        public String resumedOn = "";
        public String terminatedOn = "";
        /** Deleted from the lists (terminate_hide). */
        public boolean hidden;
    }

    /** The wallet (a money fund at nav 1): balance in shares and the income earned so far. */
    public static final class Wallet {
        public double shares;
        public double income;
    }

    public State(Catalog catalog) {
        this.catalog = catalog;
        check(catalog);
        for (User seed : catalog.users) {
            addUser(copy(seed));
        }
    }

    /** Loads data.json from the class path beside this class, else from stubs/planserver/. */
    public static State load() {
        return new State(parse(readData()));
    }

    public static Catalog parse(String json) {
        return new Gson().fromJson(json, Catalog.class);
    }

    static String readData() {
        try {
            String override = System.getProperty("planserver.data");
            InputStream in = override != null ? new FileInputStream(override)
                    : PlanServer.class.getResourceAsStream("data.json");
            if (in == null) {
                File file = new File("stubs/planserver/data.json");
                if (!file.exists()) {
                    throw new IllegalStateException("planserver: data.json is neither on the class path"
                            + " nor at " + file.getAbsolutePath());
                }
                in = new FileInputStream(file);
            }
            try {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) > 0) {
                    out.write(buf, 0, n);
                }
                return new String(out.toByteArray(), StandardCharsets.UTF_8);
            } finally {
                in.close();
            }
        } catch (IOException e) {
            throw new IllegalStateException("planserver: cannot read data.json", e);
        }
    }

    /** Every code the data refers to must exist, so that endpoints can rely on it. */
    private static void check(Catalog c) {
        if (c.walletFund() == null) {
            throw new IllegalStateException("data.json: walletFundCode " + c.walletFundCode + " is not a fund");
        }
        for (Catalog.Portfolio p : c.portfolios) {
            for (Catalog.Part part : p.composition) {
                requireFund(c, part.fundCode, p.poCode);
            }
            for (Catalog.Adjustment a : p.adjustments) {
                for (String code : a.from.keySet()) {
                    requireFund(c, code, p.poCode);
                }
            }
        }
        for (Catalog.RecommendGroup g : c.recommend) {
            for (String code : g.products) {
                if (c.fund(code) == null && c.portfolio(code) == null) {
                    throw new IllegalStateException("data.json: recommend " + g.title + " names unknown " + code);
                }
            }
        }
        for (User u : c.users) {
            for (Holding h : u.holdings) {
                if ("po".equals(h.kind) ? c.portfolio(h.code) == null : c.fund(h.code) == null) {
                    throw new IllegalStateException("data.json: user " + u.phone + " holds unknown " + h.code);
                }
            }
        }
    }

    private static void requireFund(Catalog c, String code, String where) {
        if (c.fund(code) == null) {
            throw new IllegalStateException("data.json: " + where + " names unknown fund " + code);
        }
    }

    private static User copy(User seed) {
        Gson gson = new Gson();
        return gson.fromJson(gson.toJson(seed), User.class);
    }

    // ---- users and sessions ----

    /** Gives the user the next id and uid and adds it. */
    public User addUser(User u) {
        lastUserId++;
        u.id = String.valueOf(lastUserId);
        u.uid = String.valueOf(10000000 + lastUserId);
        usersByUid.put(u.uid, u);
        usersByPhone.put(u.phone, u);
        return u;
    }

    public User userByPhone(String phone) {
        return usersByPhone.get(phone);
    }

    /** The user of a session token, or null when the token is empty or unknown. */
    public User userByToken(String token) {
        String uid = token == null ? null : sessions.get(token);
        return uid == null ? null : usersByUid.get(uid);
    }

    public Collection<User> users() {
        return usersByUid.values();
    }

    /** Starts a session and returns its new token. */
    public String openSession(User u) {
        String token = randomHex(16);
        sessions.put(token, u.uid);
        return token;
    }

    public void closeSession(String token) {
        sessions.remove(token);
    }

    // ---- SMS codes ----

    /** Makes a new 6-digit code for the phone; it replaces any earlier one. */
    public String newSmsCode(String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone, code);
        return code;
    }

    /** The last code sent to the phone, or null. */
    public String lastSmsCode(String phone) {
        return smsCodes.get(phone);
    }

    /** True when code is the last one sent to phone; a matching code is used up. */
    public boolean useSmsCode(String phone, String code) {
        String sent = smsCodes.get(phone);
        if (sent != null && sent.equals(code)) {
            smsCodes.remove(phone);
            return true;
        }
        return false;
    }

    // ---- school reads ----

    public int schoolReads(int articleId) {
        Integer n = schoolReads.get(articleId);
        return n == null ? 0 : n;
    }

    public void addSchoolRead(int articleId) {
        schoolReads.put(articleId, schoolReads(articleId) + 1);
    }

    private String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x));
        }
        return sb.toString();
    }

    // ---- uploaded pictures and phone number changes ----

    /** name -> the bytes of a picture uploaded with /public/upload_img (served at /img/name, read outside the lock) */
    private final Map<String, byte[]> uploads = new java.util.concurrent.ConcurrentHashMap<>();

    /** Keeps an uploaded picture under a new name ("upload-N" + extension) and returns the name. */
    public String addUpload(byte[] bytes, String extension) {
        String name = "upload-" + (uploads.size() + 1) + extension;
        uploads.put(name, bytes);
        return name;
    }

    /** The uploaded picture of that name, or null. */
    public byte[] upload(String name) {
        return uploads.get(name);
    }

    /** Moves the user to a new phone number (the account name). */
    public void changePhone(User u, String phone) {
        usersByPhone.remove(u.phone);
        u.phone = phone;
        usersByPhone.put(phone, u);
    }
    // Numbers for new plans and wallet orders
    public int lastPlanId;
    public int lastOrderId;
    // A trade order (/v2/trade/order/*, cancels). Trade types as the app's: 022 fund buy,
    // 039 fund plan buy, 024 fund redeem, P01 portfolio buy, P039 portfolio plan buy, P03 portfolio
    // redeem, P04 rebalance, W01 wallet top-up, W02/W03 wallet withdrawal (quick/normal), AC001 reward.
    public static final class Order {
        public String orderId = "";
        public String tradeType = "";
        /** fund, po or wallet */
        public String kind = "fund";
        public String code = "";
        public double amount;
        public double share;
        /** 0 failed, 1 processing, 2 sent to the fund company, 3 cancelled by the user. */
        public int status = 1;
        /** 0 not confirmed, 1 failed, 2 confirmed, 9 cancelled. */
        public int confirmStatus;
        /** yyyy-MM-dd HH:mm:ss; "" in data.json means when the server starts. */
        public String createdOn = "";
        /** The trade day (yyyy-MM-dd) the order counts for; "" = that of createdOn. */
        public String tradeDate = "";
        public String confirmDate = "";
        public String cancelledOn = "";
        public String paymentMethodId = "";
        public String walletId = "";
        public double fee;
        /** The part of the holding's cost a redeem took off (given back when it is cancelled). */
        public double cost;
        // Buy, redeem or adjust, and a rebalance's fund weights before and after.
        public String type = "buy";
        public Map<String, Double> fromWeights;
        public Map<String, Double> toWeights;
    }

    /** Numbers the order and keeps it with the user. */
    public Order addOrder(User u, Order o) {
        lastOrderId++;
        o.orderId = "O" + (100000 + lastOrderId);
        o.createdOn = java.time.LocalDateTime.now().format(OrderEndpoints.TIME); // with the seconds, also at :00
        u.orders.add(o);
        return o;
    }
}
