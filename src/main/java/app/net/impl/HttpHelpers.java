/*
 * Static helpers for the HTTP layer. buildNotModifiedResponse turns a 304 reply into a full
 * response by reusing the cached body and merging cached headers under the fresh ones. logResponse
 * reports slow or debug-mode responses. readStreamToBytes drains a response stream into a
 * PooledByteArrayOutputStream, using a scratch buffer taken from the same ByteArrayPool.
 */
package app.net.impl;

import app.net.Cache;
import app.net.HttpHeader;
import app.net.NetworkResponse;
import app.net.Request;
import app.net.VolleyLog;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

public final class HttpHelpers {
    /**
     * Without a cache entry there is nothing to reuse, so the 304 response carries a null body and
     * only the fresh headers.
     */
    public static NetworkResponse buildNotModifiedResponse(Request<?> request, long elapsedMillis, List<HttpHeader> headers) {
        Cache.Entry entry = request.cacheEntry;
        if (entry == null) {
            return new NetworkResponse(HttpURLConnection.HTTP_NOT_MODIFIED, null, true, elapsedMillis, headers);
        }
        // Header names are compared ignoring case, so a fresh "etag" hides a cached "ETag".
        TreeSet<String> headerNames = new TreeSet<>(String.CASE_INSENSITIVE_ORDER);
        if (!headers.isEmpty()) {
            for (HttpHeader header : headers) {
                headerNames.add(header.name);
            }
        }
        // Fresh headers come first and always stay. Cached headers are added only when their name
        // is not already present, so fresh values win.
        List<HttpHeader> combinedHeaders = new ArrayList<>(headers);
        // The cached header list is preferred when present, since unlike the responseHeaders map
        // it can hold repeated names. The map is the fallback.
        List<HttpHeader> cachedHeaders = entry.allResponseHeaders;
        if (cachedHeaders != null) {
            if (!cachedHeaders.isEmpty()) {
                for (HttpHeader cachedHeader : entry.allResponseHeaders) {
                    if (!headerNames.contains(cachedHeader.name)) {
                        combinedHeaders.add(cachedHeader);
                    }
                }
            }
        } else if (!entry.responseHeaders.isEmpty()) {
            for (Map.Entry<String, String> cachedHeader : entry.responseHeaders.entrySet()) {
                if (!headerNames.contains(cachedHeader.getKey())) {
                    combinedHeaders.add(new HttpHeader(cachedHeader.getKey(), cachedHeader.getValue()));
                }
            }
        }
        // The body of a 304 reply comes entirely from the cached entry's data.
        return new NetworkResponse(HttpURLConnection.HTTP_NOT_MODIFIED, entry.data, true, elapsedMillis, combinedHeaders);
    }

    public static void logResponse(long elapsedMillis, Request<?> request, byte[] responseContents, int statusCode) {
        // A response that takes over 3000 ms is logged even when debug logging is off.
        if (VolleyLog.DEBUG || elapsedMillis > 3000) {
            VolleyLog.log("HTTP response for request=<%s> [lifetime=%d], [size=%s], [rc=%d], [retryCount=%s]",
                    request, elapsedMillis, responseContents != null ? responseContents.length : "null",
                    statusCode, request.retryPolicy.currentRetryCount);
        }
    }

    /**
     * Reads the stream to its end. On success and on failure the stream is closed and both pooled
     * buffers are handed back. contentLength is the initial size hint for the output buffer.
     */
    public static byte[] readStreamToBytes(InputStream inputStream, int contentLength, ByteArrayPool pool) throws IOException {
        PooledByteArrayOutputStream output = new PooledByteArrayOutputStream(pool, contentLength);
        byte[] buf = null;
        byte[] result;
        try {
            // A 1024-byte scratch buffer is taken from the pool. Each read copies up to that many
            // bytes into the output stream until read returns -1.
            buf = pool.getBuf(1024);
            while (true) {
                int read = inputStream.read(buf);
                if (read != -1) {
                    output.write(buf, 0, read);
                } else {
                    result = output.toByteArray();
                    break;
                }
            }
        } catch (Throwable t) {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    VolleyLog.logError("Error occurred when closing InputStream");
                }
            }
            pool.returnBuf(buf);
            output.close();
            throw t;
        }
        // The success path repeats the cleanup after the result has been copied out, so closing
        // the output stream cannot affect the returned array.
        try {
            inputStream.close();
        } catch (IOException e) {
            VolleyLog.logError("Error occurred when closing InputStream");
        }
        pool.returnBuf(buf);
        output.close();
        return result;
    }

    public static class HeaderPair {
        public final String name;
        public final String value;

        public HeaderPair(String name, String value) {
            this.name = name;
            this.value = value;
        }
    }
}
