package app.net;

/** The server answered with an error status (400 or above); networkResponse holds its answer. */
public class ServerError extends VolleyError {
    public ServerError(NetworkResponse response) {
        super(response);
    }
}
