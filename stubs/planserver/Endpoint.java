// Part of the stand-in for the app's server (planserver; see PlanServer.java).
package planserver;

/**
 * One server path. handle returns the "data" of a successful answer (a Map, List, Gson tree,
 * bean, String or number; null becomes {}), or throws a Refusal for a non-200 answer.
 */
public interface Endpoint {
    Object handle(Request req) throws Exception;
}
