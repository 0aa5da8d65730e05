package app.net;

/** The connection or the read timed out and no retry was left. */
public class TimeoutError extends VolleyError {
    public TimeoutError() {
        super("Request timed out");
    }
}
