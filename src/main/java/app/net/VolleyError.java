package app.net;

/**
 * Why a request failed. Subclasses tell timeouts, missing connections and error statuses apart.
 */
public class VolleyError extends Exception {
    /** The server's answer when there was one (an error status), else null. */
    public final NetworkResponse networkResponse;
    public long networkTimeMs;

    public VolleyError() {
        this.networkResponse = null;
    }

    public VolleyError(String message) {
        super(message);
        this.networkResponse = null;
    }

    public VolleyError(Throwable cause) {
        super(cause);
        this.networkResponse = null;
    }

    public VolleyError(NetworkResponse response) {
        super(response != null ? "HTTP status " + response.statusCode : null);
        this.networkResponse = response;
    }
}
