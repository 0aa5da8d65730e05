package app.css;

import app.net.Response;

/**
 * The result-sheet lock for server 4 results; it behaves as LockerClickListener.
 */
public class ResultClickListener extends LockerClickListener {
    public ResultClickListener(Response.Listener owner) {
        super(owner);
    }
}
