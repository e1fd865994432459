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

        // ---- issue 13: reward points and feedback ----
        /** Reward points (100 = 1 yuan), the limit already used by exchanges, the score history. */
        public int score;
        public int usedLimit;
        public List<Map<String, Object>> scoreLog = new ArrayList<>();
        /** The feedback texts sent (/feedbackMessage/saveOrUpdate). */
        public List<String> feedback = new ArrayList<>();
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

    public User userByUid(String uid) {
        return usersByUid.get(uid);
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
}
