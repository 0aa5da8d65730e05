/*
 * Requests flow from add into one of two blocking queues. Those marked shouldCache go to the
 * single cache thread, which answers fresh hits itself and forwards misses, expired or unparseable
 * entries and soft-expired hits to the network queue. There, threadPoolSize network threads fetch,
 * parse, store into the cache and report back. Every result or error reaches the request on the
 * main looper through post, which also finishes it unless the result is intermediate. A request
 * stays in currentRequests from add until that finish, and requests added before start wait in the
 * queues.
 */
package app.net;

import android.os.Handler;
import android.os.Looper;

import java.net.HttpURLConnection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * Runs requests on background threads: one cache thread answers from the cache when it can and
 * passes the rest on to the network threads. Results and errors are delivered on the main looper.
 */
public class RequestQueue {
    public final Cache cache;
    public final Network network;
    public final int threadPoolSize;
    /** Requests added and not yet finished. */
    public final Set<Request<?>> currentRequests = Collections.synchronizedSet(new HashSet<>());
    /**
     * Filled by add with cacheable requests and drained only by the cache thread.
     */
    private final BlockingQueue<Request<?>> cacheQueue = new LinkedBlockingQueue<>();
    /**
     * Filled by add and by the cache thread, and drained by every network thread.
     */
    private final BlockingQueue<Request<?>> networkQueue = new LinkedBlockingQueue<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Empty until start, so a stop before any start interrupts nothing.
     */
    private Thread[] dispatchers = new Thread[0];

    public RequestQueue(Cache cache, Network network, int threadPoolSize) {
        this.cache = cache;
        this.network = network;
        this.threadPoolSize = threadPoolSize;
    }

    public RequestQueue(Cache cache, Network network) {
        this(cache, network, 4);
    }

    /** Starts the cache thread and the network threads (daemon threads), stopping old ones first. */
    public void start() {
        stop();
        // Slot 0 holds the cache thread and slots 1 to threadPoolSize hold the network threads, so
        // the default pool of 4 makes 5 threads.
        dispatchers = new Thread[threadPoolSize + 1];
        dispatchers[0] = new Thread(this::runCacheDispatcher, "app.net-cache");
        for (int i = 1; i <= threadPoolSize; i++) {
            dispatchers[i] = new Thread(this::runNetworkDispatcher, "app.net-network-" + i);
        }
        for (Thread thread : dispatchers) {
            thread.setDaemon(true);
            thread.start();
        }
    }

    /** Stops the threads; requests already taken may still finish. */
    public void stop() {
        for (Thread thread : dispatchers) {
            // An interrupt makes a thread that is waiting in take return.
            thread.interrupt();
        }
    }

    /** Queues the request: through the cache when it should be cached, else straight to the network. */
    public <T> Request<T> add(Request<T> request) {
        // Set before queueing so that finish, called from any dispatcher or from post, can reach
        // currentRequests.
        request.queue = this;
        currentRequests.add(request);
        if (request.shouldCache) {
            cacheQueue.add(request);
        } else {
            networkQueue.add(request);
        }
        return request;
    }

    void finish(Request<?> request) {
        currentRequests.remove(request);
    }

    private void runCacheDispatcher() {
        // The index loads here, on the cache thread, before the first lookup, as the Cache
        // contract requires.
        cache.initialize();
        while (true) {
            Request<?> request;
            try {
                request = cacheQueue.take();
            } catch (InterruptedException e) {
                return;
            }
            try {
                processCacheRequest(request);
            } catch (Exception e) {
                VolleyLog.logError("Unhandled exception in cache dispatcher: %s", e);
                // A failure while reading the cache falls back to fetching over the network.
                networkQueue.add(request);
            }
        }
    }

    private void processCacheRequest(Request<?> request) {
        if (request.isCanceled()) {
            request.finish();
            return;
        }
        Cache.Entry entry = cache.get(request.getCacheKey());
        if (entry == null) {
            networkQueue.add(request);
            return;
        }
        if (entry.isExpired()) {
            // The expired entry rides along with the request so the network step can revalidate it
            // instead of fetching blindly.
            request.cacheEntry = entry;
            networkQueue.add(request);
            return;
        }
        // The cached body is parsed as if a 200 had just arrived with the stored headers, with a
        // networkTimeMs of 0.
        Response<?> response = request.parseNetworkResponse(
                new NetworkResponse(HttpURLConnection.HTTP_OK, entry.data, false, 0, entry.allResponseHeaders));
        if (!response.isSuccess()) {
            // An entry that no longer parses is dropped and fetched anew.
            cache.remove(request.getCacheKey());
            networkQueue.add(request);
            return;
        }
        // Set before the request can reach a network thread, so a later 304 for a soft-expired hit
        // is skipped there.
        request.responseDelivered = true;
        if (!entry.refreshNeeded()) {
            post(request, response);
        } else {
            // Soft-expired: show the cached result now and revalidate it over the network.
            request.cacheEntry = entry;
            // This flag keeps post from finishing the request, so it stays in currentRequests
            // until the network answer is delivered.
            response.intermediate = true;
            post(request, response);
            networkQueue.add(request);
        }
    }

    private void runNetworkDispatcher() {
        while (true) {
            Request<?> request;
            try {
                request = networkQueue.take();
            } catch (InterruptedException e) {
                return;
            }
            long start = System.nanoTime();
            try {
                processNetworkRequest(request);
            } catch (VolleyError e) {
                // Elapsed nanoseconds become milliseconds, e.g. 250,000,000 ns gives 250 ms.
                e.networkTimeMs = (System.nanoTime() - start) / 1000000;
                post(request, new Response<>(e));
            } catch (Exception e) {
                VolleyLog.logError("Unhandled exception %s", e);
                // Any other exception is wrapped so the error listener still hears of it.
                VolleyError error = new VolleyError(e);
                error.networkTimeMs = (System.nanoTime() - start) / 1000000;
                post(request, new Response<>(error));
            }
        }
    }

    private void processNetworkRequest(Request<?> request) throws VolleyError {
        if (request.isCanceled()) {
            request.finish();
            return;
        }
        // Retries and timeouts happen inside performRequest, and a final failure arrives as a
        // VolleyError caught in runNetworkDispatcher.
        NetworkResponse networkResponse = network.performRequest(request);
        // A 304 after the cached result was already shown changes nothing.
        if (networkResponse.notModified && request.responseDelivered) {
            request.finish();
            return;
        }
        Response<?> response = request.parseNetworkResponse(networkResponse);
        // The answer is stored only when the request is cacheable and the parser supplied an
        // entry.
        if (request.shouldCache && response.cacheEntry != null) {
            cache.put(request.getCacheKey(), response.cacheEntry);
        }
        request.responseDelivered = true;
        post(request, response);
    }

    /** Delivers on the main thread; a canceled request gets nothing. */
    private void post(final Request<?> request, final Response<?> response) {
        mainHandler.post(() -> {
            // Cancellation is checked again at delivery time on the main thread, where cancel is
            // called, so a request canceled after parsing still gets no callback.
            if (request.isCanceled()) {
                request.finish();
                return;
            }
            request.deliver(response);
            if (!response.intermediate) {
                request.finish();
            }
        });
    }
}
