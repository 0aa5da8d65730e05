package app.net;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Stores parsed-response bodies with their headers by cache key. Implementations are thread safe.
 */
public interface Cache {
    /** Loads the index; called once on the cache thread before any other call. */
    void initialize();

    /** The entry for the key, or null. */
    Entry get(String key);

    void put(String key, Entry entry);

    void remove(String key);

    void clear();

    /** A cached body with what the server said about its freshness. Times are epoch ms. */
    class Entry {
        public byte[] data;
        public String etag;
        /** Server's Date header, 0 when unknown. */
        public long serverDate;
        /** Server's Last-Modified header, 0 when unknown. */
        public long lastModified;
        /** After this the entry must not be used without asking the server. */
        public long ttl;
        /** After this the entry is still shown but refreshed from the server. */
        public long softTtl;
        public Map<String, String> responseHeaders = Collections.emptyMap();
        /** All headers with repeats; may be null when only responseHeaders is known. */
        public List<HttpHeader> allResponseHeaders;

        public boolean isExpired() {
            return ttl < System.currentTimeMillis();
        }

        public boolean refreshNeeded() {
            return softTtl < System.currentTimeMillis();
        }
    }
}
