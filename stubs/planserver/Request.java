// Part of the stand-in for the app's server (planserver; see PlanServer.java).
package planserver;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One call as an endpoint sees it: the path, the form fields (application/x-www-form-urlencoded
 * body and query string; a missing field reads as ""), the server state and the session's user,
 * found by the "token" field.
 */
public final class Request {

    public final String path;
    public final State state;
    private final Map<String, String> fields;
    private final String hostHeader;
    private final String fallbackHost;
    private final boolean verbose;

    Request(String path, Map<String, String> fields, State state, String hostHeader, String fallbackHost,
            boolean verbose) {
        this.path = path;
        this.fields = fields;
        this.state = state;
        this.hostHeader = hostHeader;
        this.fallbackHost = fallbackHost;
        this.verbose = verbose;
    }

    /** A request built without HTTP, for tests and for calling one endpoint from another. */
    public static Request of(String path, Map<String, String> fields, State state) {
        return new Request(path, new LinkedHashMap<>(fields), state, null, "127.0.0.1", false);
    }

    /** The field's value, or "" when it was not sent. */
    public String get(String name) {
        String v = fields.get(name);
        return v == null ? "" : v;
    }

    /** The first of the names that was sent non-empty, else "". */
    public String first(String... names) {
        for (String name : names) {
            if (!get(name).isEmpty()) {
                return get(name);
            }
        }
        return "";
    }

    public boolean has(String name) {
        return fields.containsKey(name);
    }

    public int getInt(String name, int fallback) {
        try {
            return Integer.parseInt(get(name).trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    public double getDouble(String name, double fallback) {
        try {
            return Double.parseDouble(get(name).trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    public Map<String, String> fields() {
        return Collections.unmodifiableMap(fields);
    }

    /** The user of the "token" field, or null when no token was sent or it is unknown. */
    public State.User user() {
        return state.userByToken(get("token"));
    }

    /** The session's user; an empty or unknown token gives the 70001 answer. */
    public State.User requireUser() {
        State.User u = user();
        if (u == null) {
            throw new Refusal(Refusal.SESSION_EXPIRED, "登录已过期,请重新登录");
        }
        return u;
    }

    /** A refusal with the message shown to the user: {@code throw req.refuse("...")}. */
    public Refusal refuse(String msg) {
        return new Refusal(Refusal.REFUSED, msg);
    }

    /** Prints a line to the server's output when it runs verbose (the start command). */
    public void log(String line) {
        if (verbose) {
            System.out.println("[planserver] " + line);
        }
    }

    /** The scheme part the app caches as "port". */
    public String scheme() {
        return "http://";
    }

    /** The host[:port] the caller reached this server at, which the app caches as "host". */
    public String host() {
        return hostHeader != null && !hostHeader.isEmpty() ? hostHeader : fallbackHost;
    }

    /** The server's address as the caller sees it, e.g. http://127.0.0.1:8080. */
    public String baseUrl() {
        return scheme() + host();
    }

    /** Parses "a=1&b=x%20y" into the map (later values win). */
    static void parseForm(String text, Map<String, String> into) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(decode(key), decode(value));
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return s;
        }
    }

    // ---- multipart bodies (file uploads) ----

    /** The file parts of a multipart body: field name -> bytes. */
    final Map<String, byte[]> files = new LinkedHashMap<>();

    /** The bytes of the file sent under that field name, or null. */
    public byte[] file(String name) {
        return files.get(name);
    }

    /** Splits a multipart/form-data body into its plain fields and its file parts (those with a filename). */
    static void parseMultipart(byte[] body, String contentType, Map<String, String> fields, Map<String, byte[]> files) {
        int at = contentType.indexOf("boundary=");
        if (at < 0) {
            return;
        }
        String boundary = contentType.substring(at + "boundary=".length()).replace("\"", "").split(";")[0].trim();
        String text = new String(body, java.nio.charset.StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int headEnd = part.indexOf("\r\n\r\n");
            if (headEnd < 0 || !part.endsWith("\r\n")) {
                continue;
            }
            String head = part.substring(0, headEnd);
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(head);
            if (!name.find()) {
                continue;
            }
            byte[] value = part.substring(headEnd + 4, part.length() - 2).getBytes(java.nio.charset.StandardCharsets.ISO_8859_1);
            if (head.contains("filename=")) {
                files.put(name.group(1), value);
            } else {
                fields.put(name.group(1), new String(value, java.nio.charset.StandardCharsets.UTF_8));
            }
        }
    }
}
