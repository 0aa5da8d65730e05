package app.net;

/** No answer came at all: the host could not be reached or the connection broke before a status. */
public class NoConnectionError extends VolleyError {
    public NoConnectionError(Throwable cause) {
        super(cause);
    }
}
