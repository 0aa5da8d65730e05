package app.net;

/**
 * Decides the socket timeout of each attempt and whether a failed attempt is tried again.
 * One policy belongs to one request, as it counts that request's retries.
 */
public abstract class RetryPolicy {
    /** Retries made so far. */
    public int currentRetryCount;

    /** Timeout in ms for the next attempt (used for both connect and read). */
    public abstract int getCurrentTimeout();

    /** Prepares the next attempt, or throws the given error when no retry is left. */
    public abstract void retry(VolleyError error) throws VolleyError;
}
