package app.net.impl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Recycles byte arrays so that reading response bodies does not allocate a buffer each time.
 * Holds at most sizeLimit bytes in total; the least recently returned arrays go first.
 */
public class ByteArrayPool {
    private static final Comparator<byte[]> BY_SIZE = (a, b) -> a.length - b.length;

    public final int sizeLimit;
    private final List<byte[]> buffersByLastUse = new ArrayList<>();
    private final List<byte[]> buffersBySize = new ArrayList<>();
    private int currentSize;

    public ByteArrayPool(int sizeLimit) {
        this.sizeLimit = sizeLimit;
    }

    /** A pooled array of at least len bytes (maybe longer, with old contents), or a new one. */
    public synchronized byte[] getBuf(int len) {
        for (int i = 0; i < buffersBySize.size(); i++) {
            byte[] buf = buffersBySize.get(i);
            if (buf.length >= len) {
                currentSize -= buf.length;
                buffersBySize.remove(i);
                buffersByLastUse.remove(buf);
                return buf;
            }
        }
        return new byte[len];
    }

    /** Takes an array back; null and arrays larger than the whole pool are ignored. */
    public synchronized void returnBuf(byte[] buf) {
        if (buf == null || buf.length > sizeLimit) {
            return;
        }
        buffersByLastUse.add(buf);
        int pos = Collections.binarySearch(buffersBySize, buf, BY_SIZE);
        if (pos < 0) {
            pos = -pos - 1;
        }
        buffersBySize.add(pos, buf);
        currentSize += buf.length;
        while (currentSize > sizeLimit) {
            byte[] oldest = buffersByLastUse.remove(0);
            buffersBySize.remove(oldest);
            currentSize -= oldest.length;
        }
    }
}
