/*
 * Runs string requests through a request queue against an HttpServer on the loopback address. It
 * also checks helpers the queue relies on: cache lifetimes taken from response headers, merging a
 * 304 into a cached entry, retry timeouts, pooled stream reading and a signature check. The serve
 * helper starts the server and counts each request it handles in a shared counter. The get helper
 * queues one request and advances the main looper until the answers arrive, because responses are
 * delivered there. The @After method stops whatever server a test started.
 */
package app.net;

import android.content.Context;
import android.os.Looper;

import app.net.impl.ByteArrayPool;
import app.net.impl.ContextCacheDirProvider;
import app.net.impl.DiskCache;
import app.net.impl.HttpHelpers;
import app.net.impl.StringRequest;

import com.sun.net.httpserver.HttpServer;

import lorritix.start.AppRunner;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * The request queue against a local server, and the rules it rests on.
 */
@RunWith(AppRunner.class)
public class RequestQueueTest {
    public HttpServer server;
    /**
     * Lets a test tell whether a request reached the network or was answered from the cache.
     */
    public final AtomicInteger hits = new AtomicInteger();

    @After
    public void stop() {
        if (server != null) {
            server.stop(0);
        }
    }

    /**
     * Serves "héllo" in UTF-8 with an ETag; a request carrying that ETag gets 304.
     */
    public String serve(String cacheControl) throws Exception {
        // Port 0 makes the system pick a free port, which the returned URL reads back. The "/"
        // context also answers the "/text" path.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            hits.incrementAndGet();
            exchange.getResponseHeaders().add("ETag", "\"v1\"");
            exchange.getResponseHeaders().add("Cache-Control", cacheControl);
            if ("\"v1\"".equals(exchange.getRequestHeaders().getFirst("If-None-Match"))) {
                exchange.sendResponseHeaders(304, -1);
            } else {
                byte[] body = "héllo".getBytes(StandardCharsets.UTF_8);
                exchange.getResponseHeaders().add("Content-Type", "text/plain; charset=utf-8");
                // The declared length is the byte count, 6, not the 5 characters, since é takes
                // two bytes in UTF-8.
                exchange.sendResponseHeaders(200, body.length);
                exchange.getResponseBody().write(body);
            }
            exchange.close();
        });
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/text";
    }

    public static List<String> get(RequestQueue queue, String url, int answers) throws InterruptedException {
        List<String> results = new ArrayList<>();
        // Successes and errors land in one list. An error is recorded as "error " plus its
        // toString, which the tests match by class name.
        queue.add(new StringRequest(Request.Method.GET, url, results::add, error -> results.add("error " + error)));
        long end = System.currentTimeMillis() + 20000;
        // The loop gives up after 20 seconds, so a caller may get fewer answers than asked for.
        // The short sleep leaves the network thread time between looper steps.
        while (results.size() < answers && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        return results;
    }

    @Test
    public void getIsDecodedCachedAndRevalidatedWithNotModified() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        String url = serve("max-age=0");
        RequestQueue queue = b.s.a_2.newRequestQueue(context);
        assertEquals(Arrays.asList("héllo"), get(queue, url, 1));
        Cache.Entry entry = new DiskCache(new ContextCacheDirProvider(context)).get(url);
        assertEquals("\"v1\"", entry.etag);
        // expired at once, so the next GET asks again and the 304 gives back the cached body
        assertEquals(Arrays.asList("héllo"), get(queue, url, 1));
        assertEquals(2, hits.get());
    }

    @Test
    public void serverErrorsAndMissingServersArriveAsErrors() throws Exception {
        RequestQueue queue = b.s.a_2.newRequestQueue(RuntimeEnvironment.getApplication());
        String url = serve("no-cache");
        // With no context left the server answers 404, which must arrive as a ServerError. Once
        // the server is stopped nothing listens on the port, and a NoConnectionError follows.
        server.removeContext("/");
        assertTrue(get(queue, url, 1).get(0).startsWith("error app.net.ServerError"));
        server.stop(0);
        assertTrue(get(queue, url, 1).get(0).startsWith("error app.net.NoConnectionError"));
    }

    @Test
    public void cacheEntryLifetimesFollowTheHeaders() {
        StringRequest request = new StringRequest(Request.Method.GET, "http://x/", null, null);
        List<HttpHeader> headers = Arrays.asList(new HttpHeader("Cache-Control", "max-age=60, stale-while-revalidate=30"));
        long now = System.currentTimeMillis();
        Cache.Entry entry = request.parseNetworkResponse(new NetworkResponse(200, new byte[0], false, 0, headers)).cacheEntry;
        // Worked numbers: max-age=60 puts the soft expiry at now plus 60000 ms, and
        // stale-while-revalidate=30 puts the hard expiry 30 s later, at now plus 90000 ms, each
        // within 1000 ms.
        assertEquals(now + 60000, entry.softTtl, 1000);
        assertEquals(now + 90000, entry.ttl, 1000);

        headers = Arrays.asList(new HttpHeader("Cache-Control", "no-store, max-age=60"));
        assertNull(request.parseNetworkResponse(new NetworkResponse(200, new byte[0], false, 0, headers)).cacheEntry);

        headers = Arrays.asList(new HttpHeader("Date", "Thu, 01 Jan 2026 00:00:00 GMT"), new HttpHeader("Expires", "Thu, 01 Jan 2026 00:05:00 GMT"));
        entry = request.parseNetworkResponse(new NetworkResponse(200, new byte[0], false, 0, headers)).cacheEntry;
        // Expires lies five minutes after Date, and that span is added to the local clock, giving
        // now plus 300000 ms rather than the absolute Expires time.
        assertEquals(now + 300000, entry.ttl, 1000);
    }

    @Test
    public void notModifiedKeepsFreshHeadersOverCachedOnes() {
        StringRequest request = new StringRequest(Request.Method.GET, "http://x/", null, null);
        request.cacheEntry = new Cache.Entry();
        request.cacheEntry.data = new byte[]{1};
        request.cacheEntry.allResponseHeaders = Arrays.asList(new HttpHeader("ETag", "old"), new HttpHeader("X-Kept", "k"));
        NetworkResponse merged = HttpHelpers.buildNotModifiedResponse(request, 5, Arrays.asList(new HttpHeader("etag", "new")));
        assertArrayEquals(new byte[]{1}, merged.data);
        // The 304 sent "etag" in lower case, yet a lookup by "ETag" finds its value, so header
        // names match without regard to case and the fresh value wins.
        assertEquals("new", merged.headers.get("ETag"));
        assertEquals("k", merged.headers.get("X-Kept"));
        // Two headers, not three: the new etag took the old ETag's place, and X-Kept came over
        // from the cache.
        assertEquals(2, merged.allHeaders.size());
    }

    @Test
    public void retriesGrowTheTimeoutUntilTheLimit() throws VolleyError {
        // With these arguments the first retry raises the timeout from 30000 to 60000 ms and the
        // second is refused, so one retry is allowed.
        DefaultRetryPolicy policy = new DefaultRetryPolicy(30000, 1, 1.0f);
        policy.retry(new TimeoutError());
        assertEquals(60000, policy.getCurrentTimeout());
        try {
            policy.retry(new TimeoutError());
            fail("a second retry was allowed");
        } catch (TimeoutError expected) {
            // the error of the last try is the one reported
        }
    }

    @Test
    public void pooledReadingReturnsTheWholeStream() throws Exception {
        byte[] data = new byte[5000];
        Arrays.fill(data, (byte) 7);
        ByteArrayPool pool = new ByteArrayPool(4096);
        // 5000 bytes exceed the pool's 4096-byte limit, yet the whole stream must come back. The
        // later request for 1000 bytes receives a 1024-byte array, which shows the pool can hand
        // out more than asked.
        assertArrayEquals(data, HttpHelpers.readStreamToBytes(new ByteArrayInputStream(data), 10, pool));
        // the read buffer went back to the pool and is handed out again
        assertEquals(1024, pool.getBuf(1000).length);
    }

    @Test
    public void purchaseSignaturesAreReallyChecked() throws Exception {
        // Each run signs with a new RSA key pair using SHA1withRSA. The signature and the encoded
        // public key are both Base64 without line breaks.
        KeyPair keys = KeyPairGenerator.getInstance("RSA").generateKeyPair();
        Signature signer = Signature.getInstance("SHA1withRSA");
        signer.initSign(keys.getPrivate());
        signer.update("{\"productId\":\"onetime\"}".getBytes(StandardCharsets.UTF_8));
        String signature = android.util.Base64.encodeToString(signer.sign(), android.util.Base64.NO_WRAP);
        String key = android.util.Base64.encodeToString(keys.getPublic().getEncoded(), android.util.Base64.NO_WRAP);
        // Only the exact signed text with its own key is expected to give true; a changed product
        // id or an empty key string must give false.
        assertTrue(b.s.a_2.Z(key, "{\"productId\":\"onetime\"}", signature));
        assertFalse(b.s.a_2.Z(key, "{\"productId\":\"yearly\"}", signature));
        assertFalse(b.s.a_2.Z("", "{\"productId\":\"onetime\"}", signature));
    }
}
