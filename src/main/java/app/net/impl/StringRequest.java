/*
 * A request whose response body is decoded into a String and given to a listener, along with a
 * cache entry built from the HTTP caching headers. parseNetworkResponse decodes the body using the
 * charset taken from the headers. It then reads Date, Cache-Control, Expires, Last-Modified and
 * ETag to set the soft and hard expiry times. deliverResponse passes the string to the current
 * listener.
 */
package app.net.impl;

import app.net.Cache;
import app.net.NetworkResponse;
import app.net.Request;
import app.net.Response;
import app.support.HeaderParser;

import java.io.UnsupportedEncodingException;
import java.util.Map;

public class StringRequest extends Request<String> {
    public Response.Listener<String> listener;
    public final Object lock = new Object();

    public StringRequest(int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.listener = listener;
    }

    @Override
    public void deliverResponse(String response) {
        Response.Listener<String> listener;
        // The listener is read under the lock but called outside it, so the callback does not run
        // while the lock is held.
        synchronized (this.lock) {
            listener = this.listener;
        }
        if (listener != null) {
            listener.onResponse(response);
        }
    }

    @Override
    public Response<String> parseNetworkResponse(NetworkResponse networkResponse) {
        String parsed;
        try {
            parsed = new String(networkResponse.data, HeaderParser.parseCharset(networkResponse.headers));
        } catch (UnsupportedEncodingException e) {
            // If the header charset is not supported, the bytes are decoded with the platform
            // default charset.
            parsed = new String(networkResponse.data);
        }
        long now = System.currentTimeMillis();
        Map<String, String> headers = networkResponse.headers;
        Cache.Entry entry = null;
        // Without a header map there is no cache entry, so the response is not cached.
        if (headers != null) {
            String dateHeader = headers.get("Date");
            long serverDate = dateHeader != null ? HeaderParser.parseDateAsEpoch(dateHeader) : 0;
            String cacheControl = headers.get("Cache-Control");
            boolean hasCacheControl = false;
            boolean mustRevalidate = false;
            boolean noCache = false;
            long maxAge = 0;
            long staleWhileRevalidate = 0;
            if (cacheControl != null) {
                // Directives are split on commas, trimmed and compared exactly, so their case
                // matters.
                String[] directives = cacheControl.split(",", 0);
                for (int i = 0; i < directives.length; i++) {
                    String directive = directives[i].trim();
                    if (directive.equals("no-cache") || directive.equals("no-store")) {
                        noCache = true;
                        // The first "no-cache" or "no-store" ends the scan, and any directives
                        // after it are ignored.
                        break;
                    }
                    if (directive.startsWith("max-age=")) {
                        try {
                            // 8 is the length of "max-age="; the 23 below is the length of
                            // "stale-while-revalidate=".
                            maxAge = Long.parseLong(directive.substring(8));
                        } catch (Exception e) {
                            // an unparsable value keeps the previous one
                        }
                    } else if (directive.startsWith("stale-while-revalidate=")) {
                        try {
                            staleWhileRevalidate = Long.parseLong(directive.substring(23));
                        } catch (Exception e) {
                            // an unparsable value keeps the previous one
                        }
                    } else if (directive.equals("must-revalidate") || directive.equals("proxy-revalidate")) {
                        mustRevalidate = true;
                    }
                }
                // Any Cache-Control header counts, even without max-age. In that case maxAge stays
                // 0 and the soft expiry is the current time.
                hasCacheControl = true;
            }
            // "no-cache" and "no-store" leave the response without a cache entry
            if (!noCache) {
                String expiresHeader = headers.get("Expires");
                long serverExpires = expiresHeader != null ? HeaderParser.parseDateAsEpoch(expiresHeader) : 0;
                String lastModifiedHeader = headers.get("Last-Modified");
                long lastModified = lastModifiedHeader != null ? HeaderParser.parseDateAsEpoch(lastModifiedHeader) : 0;
                String etag = headers.get("ETag");
                long softExpire;
                long finalExpire;
                if (hasCacheControl) {
                    // Example: "max-age=60, stale-while-revalidate=30" gives softTtl = now + 60000
                    // and ttl = now + 90000. With must-revalidate, both are now + 60000.
                    softExpire = maxAge * 1000 + now;
                    if (mustRevalidate) {
                        finalExpire = softExpire;
                    } else {
                        finalExpire = staleWhileRevalidate * 1000 + softExpire;
                    }
                } else {
                    // Without Cache-Control, the server's own freshness window is used. For
                    // example, an Expires 120000 ms after Date gives ttl = softTtl = now + 120000.
                    // A missing or earlier Expires gives 0.
                    if (serverDate > 0 && serverExpires >= serverDate) {
                        finalExpire = now + (serverExpires - serverDate);
                    } else {
                        finalExpire = 0;
                    }
                    softExpire = finalExpire;
                }
                entry = new Cache.Entry();
                entry.data = networkResponse.data;
                entry.etag = etag;
                entry.softTtl = softExpire;
                entry.ttl = finalExpire;
                entry.serverDate = serverDate;
                entry.lastModified = lastModified;
                entry.responseHeaders = headers;
                entry.allResponseHeaders = networkResponse.allHeaders;
            }
        }
        return new Response<>(parsed, entry);
    }
}
