package app.net;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * A raw answer from the network (or from the cache): status, body and headers.
 */
public class NetworkResponse {
    public final int statusCode;
    public final byte[] data;
    /** True for a 304 answer; data then holds the cached body, or null without a cache entry. */
    public final boolean notModified;
    public final long networkTimeMs;
    /** Headers by name, looked up case-insensitively; a repeated name keeps its last value. Null when allHeaders is null. */
    public final Map<String, String> headers;
    /** Every header in the order received, repeated names included. */
    public final List<HttpHeader> allHeaders;

    public NetworkResponse(int statusCode, byte[] data, boolean notModified, long networkTimeMs, List<HttpHeader> allHeaders) {
        this.statusCode = statusCode;
        this.data = data;
        this.notModified = notModified;
        this.networkTimeMs = networkTimeMs;
        this.allHeaders = allHeaders;
        if (allHeaders == null) {
            this.headers = null;
        } else {
            TreeMap<String, String> map = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
            for (HttpHeader header : allHeaders) {
                map.put(header.name, header.value);
            }
            this.headers = map;
        }
    }
}
