/*
 * Keeps each entry as one binary file named from a hash of its key, plus an in-memory index of key
 * to file size in least-recently-used order whose sum is totalSize. initialize fills the index
 * from the files' leading fields, and get reads a file back and refreshes the key's place in that
 * order. put prunes old entries to make room, then writes the file and indexes its real length,
 * while remove and clear delete files and index entries together. Every public method except
 * fileFor is synchronized on the cache, so the index and the files change together.
 */
package app.net.impl;

import app.net.Cache;
import app.net.HttpHeader;
import app.net.VolleyLog;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * A cache of one file per entry in the provider's directory. Each file holds the key, the
 * freshness fields, all headers and the body. When a put would pass the size budget, the least
 * recently used entries are deleted until the total is under 90% of it.
 */
public class DiskCache implements Cache {
    /** Gives the directory lazily, so it is resolved on the cache thread. */
    public interface FileProvider {
        File getCacheDir();
    }

    /**
     * A fixed marker written first in every file; a file that does not start with it is treated as
     * not a cache file.
     */
    private static final int MAGIC = 0x61706e31;
    /**
     * 5 × 1024 × 1024 = 5,242,880 bytes.
     */
    public static final int DEFAULT_MAX_BYTES = 5 * 1024 * 1024;

    public final FileProvider provider;
    public final int maxSizeBytes;
    /** Key to file size, in access order (least recently used first). */
    private final LinkedHashMap<String, Long> sizes = new LinkedHashMap<>(16, 0.75f, true);
    /**
     * Sum of the indexed file lengths, which count the key, headers and freshness fields as well
     * as the body.
     */
    private long totalSize;

    public DiskCache(FileProvider provider, int maxSizeBytes) {
        this.provider = provider;
        this.maxSizeBytes = maxSizeBytes;
    }

    public DiskCache(FileProvider provider) {
        this(provider, DEFAULT_MAX_BYTES);
    }

    /** Creates the directory or indexes the files already in it; unreadable files are deleted. */
    @Override
    public synchronized void initialize() {
        File dir = provider.getCacheDir();
        if (!dir.exists()) {
            if (!dir.mkdirs()) {
                VolleyLog.logError("Unable to create cache dir %s", dir.getAbsolutePath());
            }
            // A freshly made directory holds no files, so there is nothing to index.
            return;
        }
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            // Only the marker and the key are read, and the index takes the whole file length; a
            // file too short for them throws EOFException, an IOException, and is deleted.
            try (DataInputStream in = open(file)) {
                if (in.readInt() != MAGIC) {
                    throw new IOException("not a cache file");
                }
                index(in.readUTF(), file.length());
            } catch (IOException e) {
                file.delete();
            }
        }
    }

    @Override
    public synchronized Entry get(String key) {
        File file = fileFor(key);
        if (!file.exists()) {
            return null;
        }
        try (DataInputStream in = open(file)) {
            // Fields are read in the order put writes them, and a key mismatch means the file
            // under this name belongs to another key.
            if (in.readInt() != MAGIC || !key.equals(in.readUTF())) {
                throw new IOException("wrong cache file for " + key);
            }
            Entry entry = new Entry();
            entry.etag = in.readBoolean() ? in.readUTF() : null;
            entry.serverDate = in.readLong();
            entry.lastModified = in.readLong();
            entry.ttl = in.readLong();
            entry.softTtl = in.readLong();
            int count = in.readInt();
            List<HttpHeader> headers = new ArrayList<>(count);
            TreeMap<String, String> map = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
            for (int i = 0; i < count; i++) {
                HttpHeader header = new HttpHeader(in.readUTF(), in.readUTF());
                headers.add(header);
                // Repeated header names stay in the list, while the case-insensitive map keeps the
                // last value.
                map.put(header.name, header.value);
            }
            entry.allResponseHeaders = headers;
            entry.responseHeaders = map;
            entry.data = new byte[in.readInt()];
            in.readFully(entry.data);
            // get() marks the key as just used; a file written before initialize() gets indexed.
            if (sizes.get(key) == null) {
                index(key, file.length());
            }
            return entry;
        } catch (IOException e) {
            VolleyLog.logError("%s: %s", file.getAbsolutePath(), e);
            // A broken file is deleted and unindexed so the next get simply misses.
            remove(key);
            return null;
        }
    }

    @Override
    public synchronized void put(String key, Entry entry) {
        byte[] data = entry.data != null ? entry.data : new byte[0];
        // A body bigger than the whole budget is not written.
        if (data.length > maxSizeBytes) {
            return;
        }
        // Pruning counts only the body bytes, since the file does not exist yet.
        prune(data.length);
        File dir = provider.getCacheDir();
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = fileFor(key);
        try (DataOutputStream out = new DataOutputStream(new BufferedOutputStream(new FileOutputStream(file)))) {
            out.writeInt(MAGIC);
            out.writeUTF(key);
            out.writeBoolean(entry.etag != null);
            if (entry.etag != null) {
                out.writeUTF(entry.etag);
            }
            out.writeLong(entry.serverDate);
            out.writeLong(entry.lastModified);
            out.writeLong(entry.ttl);
            out.writeLong(entry.softTtl);
            List<HttpHeader> headers = entry.allResponseHeaders;
            // Without the full list, the headers are rebuilt from the map, one per name.
            if (headers == null) {
                headers = new ArrayList<>();
                for (Map.Entry<String, String> header : entry.responseHeaders.entrySet()) {
                    headers.add(new HttpHeader(header.getKey(), header.getValue()));
                }
            }
            out.writeInt(headers.size());
            for (HttpHeader header : headers) {
                // writeUTF throws for a string over 65,535 encoded bytes, which ends in the catch
                // below.
                out.writeUTF(header.name);
                out.writeUTF(header.value);
            }
            out.writeInt(data.length);
            out.write(data);
        } catch (IOException e) {
            VolleyLog.logError("Could not write %s: %s", file.getAbsolutePath(), e);
            // The half-written file is removed and the key is dropped so totalSize does not count
            // it.
            file.delete();
            unindex(key);
            return;
        }
        // The old size is subtracted before the new file length is added, since index only adds.
        unindex(key);
        index(key, file.length());
    }

    @Override
    public synchronized void remove(String key) {
        fileFor(key).delete();
        unindex(key);
    }

    @Override
    public synchronized void clear() {
        File[] files = provider.getCacheDir().listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
        sizes.clear();
        totalSize = 0;
    }

    /** Bytes the cache files take, as indexed. */
    public synchronized long getTotalSize() {
        return totalSize;
    }

    /** The file of a key: the SHA-1 of the key in hex, so any URL gives a safe file name. */
    public File fileFor(String key) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-1").digest(key.getBytes(StandardCharsets.UTF_8));
            StringBuilder name = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff turns the signed byte into 0..255 so each byte gives two hex
                // digits, e.g. -1 gives "ff"; the 20-byte digest makes a 40-character name.
                name.append(String.format("%02x", b & 0xff));
            }
            return new File(provider.getCacheDir(), name.toString());
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private void prune(int needed) {
        // Example with the default budget: totalSize 5,000,000 plus needed 300,000 reaches
        // 5,242,880, so the oldest entries are deleted until the sum falls under about 4,718,592
        // (90%), that is, until totalSize is under about 4,418,592.
        if (totalSize + needed < maxSizeBytes) {
            return;
        }
        Iterator<Map.Entry<String, Long>> it = sizes.entrySet().iterator();
        // The iterator starts at the least recently used key, and the loop also stops once the
        // index is empty.
        while (it.hasNext() && totalSize + needed >= maxSizeBytes * 0.9f) {
            Map.Entry<String, Long> oldest = it.next();
            fileFor(oldest.getKey()).delete();
            totalSize -= oldest.getValue();
            it.remove();
        }
    }

    private void index(String key, long size) {
        // Any existing size is replaced without being subtracted, so callers unindex first when
        // the key may already be present.
        sizes.put(key, size);
        totalSize += size;
    }

    private void unindex(String key) {
        Long size = sizes.remove(key);
        if (size != null) {
            totalSize -= size;
        }
    }

    private static DataInputStream open(File file) throws IOException {
        return new DataInputStream(new BufferedInputStream(new FileInputStream(file)));
    }
}
