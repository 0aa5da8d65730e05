package app.net;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Map;

/**
 * One HTTP request for a RequestQueue. Subclasses parse the raw answer (on a worker thread) and
 * deliver the result (on the main thread).
 */
public abstract class Request<T> {
    /** HTTP methods; the value indexes {@link #METHOD_NAMES}. */
    public interface Method {
        int GET = 0;
        int POST = 1;
        int PUT = 2;
        int DELETE = 3;
        int HEAD = 4;
        int OPTIONS = 5;
        int TRACE = 6;
    }

    public static final String[] METHOD_NAMES = {"GET", "POST", "PUT", "DELETE", "HEAD", "OPTIONS", "TRACE"};

    public final int method;
    public final String url;
    public final Response.ErrorListener errorListener;
    public RetryPolicy retryPolicy = new DefaultRetryPolicy();
    /** Only GET answers are cached unless this is changed before the request is added. */
    public boolean shouldCache;
    /** The stale cache entry this request revalidates (for If-None-Match / If-Modified-Since and 304). */
    public Cache.Entry cacheEntry;
    public volatile boolean canceled;
    /** Set once a response (possibly an intermediate cached one) has been handed to delivery. */
    public volatile boolean responseDelivered;
    /** The queue this request was added to. */
    public RequestQueue queue;

    public Request(int method, String url, Response.ErrorListener errorListener) {
        this.method = method;
        this.url = url;
        this.errorListener = errorListener;
        this.shouldCache = method == Method.GET;
    }

    public int getMethod() {
        return method;
    }

    public String getUrl() {
        return url;
    }

    public void setRetryPolicy(RetryPolicy retryPolicy) {
        this.retryPolicy = retryPolicy;
    }

    public int getTimeoutMs() {
        return retryPolicy.getCurrentTimeout();
    }

    /** GET answers are cached by URL; other methods put their name in front. */
    public String getCacheKey() {
        return method == Method.GET ? url : METHOD_NAMES[method] + "-" + url;
    }

    /** After this no listener is called for the request. Call on the main thread. */
    public void cancel() {
        canceled = true;
    }

    public boolean isCanceled() {
        return canceled;
    }

    /** Extra request headers. */
    public Map<String, String> getHeaders() {
        return Collections.emptyMap();
    }

    /** Form fields for a POST or PUT body; null sends no body. */
    protected Map<String, String> getParams() {
        return null;
    }

    public String getBodyContentType() {
        return "application/x-www-form-urlencoded; charset=UTF-8";
    }

    /** The body sent with POST and PUT: the form fields URL-encoded in UTF-8, or null. */
    public byte[] getBody() {
        Map<String, String> params = getParams();
        if (params == null || params.isEmpty()) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (entry.getKey() == null || entry.getValue() == null) {
                throw new IllegalArgumentException("Request#getParams() returned a null key or value: " + entry);
            }
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(URLEncoder.encode(entry.getKey(), StandardCharsets.UTF_8))
                    .append('=')
                    .append(URLEncoder.encode(entry.getValue(), StandardCharsets.UTF_8));
        }
        return sb.toString().getBytes(StandardCharsets.UTF_8);
    }

    /** Turns the raw answer into a result and cache entry. Runs on a worker thread. */
    protected abstract Response<T> parseNetworkResponse(NetworkResponse response);

    /** Hands the result to the listener. Runs on the main thread. */
    public abstract void deliverResponse(T response);

    /** Hands the error to the error listener, if any. Runs on the main thread. */
    public void deliverError(VolleyError error) {
        if (errorListener != null) {
            errorListener.onErrorResponse(error);
        }
    }

    @SuppressWarnings("unchecked")
    void deliver(Response<?> response) {
        if (response.isSuccess()) {
            deliverResponse((T) response.result);
        } else {
            deliverError(response.error);
        }
    }

    void finish() {
        if (queue != null) {
            queue.finish(this);
        }
    }

    @Override
    public String toString() {
        return (canceled ? "[X] " : "[ ] ") + METHOD_NAMES[method] + " " + url;
    }
}
