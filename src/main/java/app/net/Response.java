package app.net;

/**
 * The parsed outcome of a request: a result with its cache entry, or an error.
 */
public class Response<T> {
    /** Called on the main thread with the parsed result. */
    public interface Listener<T> {
        void onResponse(T response);
    }

    /** Called on the main thread when the request failed for good. */
    public interface ErrorListener {
        void onErrorResponse(VolleyError error);
    }

    public final T result;
    /** What to store in the cache for this result; null when it must not be cached. */
    public final Cache.Entry cacheEntry;
    public final VolleyError error;
    /** True when this is a soft-expired cached result and a refresh from the network follows. */
    public boolean intermediate;

    public Response(T result, Cache.Entry cacheEntry) {
        this.result = result;
        this.cacheEntry = cacheEntry;
        this.error = null;
    }

    public Response(VolleyError error) {
        this.result = null;
        this.cacheEntry = null;
        this.error = error;
    }

    public boolean isSuccess() {
        return error == null;
    }
}
