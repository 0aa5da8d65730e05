package app.net;

/**
 * Performs one request over the wire, retrying per the request's retry policy.
 */
public interface Network {
    NetworkResponse performRequest(Request<?> request) throws VolleyError;
}
