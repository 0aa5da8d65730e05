/*
 * Sends one HTTP request per loop pass through HttpURLConnection and turns the reply into a
 * NetworkResponse or a VolleyError. performRequest calls open to build and send the request, reads
 * the status and headers, then copies the body into bytes using the shared pool unless hasBody
 * says the method and status carry none. Each pass opens a fresh connection and disconnects it in
 * finally, so only the pool and the request's retry policy carry over between attempts.
 */
package app.net.impl;

import app.net.Cache;
import app.net.HttpHeader;
import app.net.NetworkResponse;
import app.net.NoConnectionError;
import app.net.Request;
import app.net.ServerError;
import app.net.TimeoutError;
import app.net.VolleyError;
import app.net.VolleyLog;
import app.support.HeaderParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Performs requests with HttpURLConnection. A stale cache entry makes the request conditional
 * and a 304 answer returns the cached body; timeouts are retried per the request's retry policy;
 * no status gives NoConnectionError and a status of 400 or above gives ServerError.
 */
public class HurlNetwork implements app.net.Network {
    /**
     * Byte buffers shared by every request this network performs, handed to the stream reader when
     * a body is copied into an array.
     */
    public final ByteArrayPool pool;

    public HurlNetwork(ByteArrayPool pool) {
        this.pool = pool;
    }

    public HurlNetwork() {
        this(new ByteArrayPool(4096));
    }

    @Override
    public NetworkResponse performRequest(Request<?> request) throws VolleyError {
        // Taken once, before the loop, so elapsed times include every retried attempt; e.g. a 2000
        // ms timeout followed by a reply 300 ms later reports about 2300 ms.
        long start = System.nanoTime();
        // The loop ends only by returning or throwing; a socket timeout falls through to another
        // pass, so repeated timeouts stop only when retryPolicy.retry throws.
        while (true) {
            HttpURLConnection connection = null;
            // Stays 0 until getResponseCode answers; the IOException handler reads 0 as no reply
            // at all, which also covers failures while open sends the request.
            int status = 0;
            byte[] body = null;
            List<HttpHeader> headers = Collections.emptyList();
            try {
                connection = open(request);
                status = connection.getResponseCode();
                // With -1 the thrown IOException sees a non-zero status below 400, so it becomes a
                // plain VolleyError with a null body.
                if (status == -1) {
                    throw new IOException("Could not retrieve response code from HttpURLConnection.");
                }
                headers = readHeaders(connection);
                // Checked before any body read; a 304 is answered from the request and these
                // headers.
                if (status == HttpURLConnection.HTTP_NOT_MODIFIED) {
                    return HttpHelpers.buildNotModifiedResponse(request, elapsed(start), headers);
                }
                if (hasBody(request.method, status)) {
                    // Error replies come from the error stream, which can be null when the server
                    // sent no body; null falls back to an empty array.
                    InputStream in = status >= 400 ? connection.getErrorStream() : connection.getInputStream();
                    body = in != null ? HttpHelpers.readStreamToBytes(in, connection.getContentLength(), pool) : new byte[0];
                } else {
                    body = new byte[0];
                }
                // Logged before the status check so failing replies are logged with their body
                // too.
                HttpHelpers.logResponse(elapsed(start), request, body, status);
                // A status outside 200..299 becomes an IOException so the handler builds the error
                // from the status, body and headers already read; e.g. 404 gives ServerError, 302
                // a plain VolleyError.
                if (status < 200 || status > 299) {
                    throw new IOException("HTTP status " + status);
                }
                return new NetworkResponse(status, body, false, elapsed(start), headers);
            } catch (SocketTimeoutException e) {
                if (VolleyLog.DEBUG) {
                    VolleyLog.log("timeout, retry #%d of %s", request.retryPolicy.currentRetryCount + 1, request);
                }
                // When this returns, finally disconnects and the loop tries again on a new
                // connection.
                request.retryPolicy.retry(new TimeoutError());
            } catch (MalformedURLException e) {
                // A bad URL cannot succeed on retry, so it is thrown at once; this handler must
                // stay before the IOException one because MalformedURLException is an IOException.
                throw new VolleyError(e);
            } catch (IOException e) {
                if (status == 0) {
                    throw new NoConnectionError(e);
                }
                NetworkResponse response = new NetworkResponse(status, body, false, elapsed(start), headers);
                throw status >= 400 ? new ServerError(response) : new VolleyError(response);
            } finally {
                if (connection != null) {
                    // Also runs on every return and throw, after the body has been copied, so each
                    // attempt releases its connection.
                    connection.disconnect();
                }
            }
        }
    }

    private static HttpURLConnection open(Request<?> request) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(request.getUrl()).openConnection();
        int timeout = request.getTimeoutMs();
        // One timeout bounds both connecting and each read; exceeding either raises
        // SocketTimeoutException, which performRequest retries.
        connection.setConnectTimeout(timeout);
        connection.setReadTimeout(timeout);
        // Revalidation comes only from the conditional headers built from request.cacheEntry
        // below, not from HttpURLConnection's own cache.
        connection.setUseCaches(false);
        connection.setDoInput(true);
        connection.setRequestMethod(Request.METHOD_NAMES[request.getMethod()]);
        for (Map.Entry<String, String> header : request.getHeaders().entrySet()) {
            connection.setRequestProperty(header.getKey(), header.getValue());
        }
        // Set after the request's own headers, so these conditional values replace any same-named
        // ones from getHeaders.
        Cache.Entry entry = request.cacheEntry;
        if (entry != null) {
            if (entry.etag != null) {
                connection.setRequestProperty("If-None-Match", entry.etag);
            }
            if (entry.lastModified > 0) {
                connection.setRequestProperty("If-Modified-Since", HeaderParser.formatEpochAsRfc1123(entry.lastModified));
            }
        }
        int method = request.getMethod();
        if (method == Request.Method.POST || method == Request.Method.PUT) {
            byte[] body = request.getBody();
            if (body != null) {
                connection.setDoOutput(true);
                // A Content-Type from getHeaders wins over getBodyContentType.
                if (connection.getRequestProperty("Content-Type") == null) {
                    connection.setRequestProperty("Content-Type", request.getBodyContentType());
                }
                // Streams the body with its exact length declared; writing a different number of
                // bytes makes the stream throw.
                connection.setFixedLengthStreamingMode(body.length);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body);
                }
            }
        }
        return connection;
    }

    /** Header fields in order; the status line (null name) is left out. */
    private static List<HttpHeader> readHeaders(HttpURLConnection connection) {
        // A field with several values, such as two Set-Cookie lines, gives one entry per value
        // under the same name.
        List<HttpHeader> headers = new ArrayList<>();
        for (Map.Entry<String, List<String>> field : connection.getHeaderFields().entrySet()) {
            if (field.getKey() != null) {
                for (String value : field.getValue()) {
                    headers.add(new HttpHeader(field.getKey(), value));
                }
            }
        }
        return headers;
    }

    /**
     * E.g. a DELETE answered with 204 reads no stream and yields an empty array.
     */
    private static boolean hasBody(int method, int status) {
        return method != Request.Method.HEAD && !(status >= 100 && status < 200)
                && status != HttpURLConnection.HTTP_NO_CONTENT && status != HttpURLConnection.HTTP_NOT_MODIFIED;
    }

    /**
     * Integer division truncates; 2,999,999 ns gives 2 ms.
     */
    private static long elapsed(long start) {
        return (System.nanoTime() - start) / 1000000;
    }
}
