/*
 * A ByteArrayOutputStream whose backing array comes from a ByteArrayPool and goes back to it when
 * the array is replaced or the stream is closed. Both write methods grow the array through the
 * pool first, so the superclass always has room for the bytes.
 */
package app.net.impl;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class PooledByteArrayOutputStream extends ByteArrayOutputStream {
    public final ByteArrayPool pool;

    public PooledByteArrayOutputStream(ByteArrayPool pool, int size) {
        this.pool = pool;
        // Starts with at least 256 bytes, even when the size hint is smaller or zero.
        super.buf = pool.getBuf(Math.max(size, 256));
    }

    public final void ensureCapacity(int len) {
        if (this.count + len > super.buf.length) {
            // Growth doubles the needed size. For example, with count 200, a 100-byte write and a
            // 256-byte buffer, 300 > 256, so a 600-byte array is taken, 200 bytes are copied and
            // the old array goes back to the pool.
            byte[] newBuf = this.pool.getBuf(2*(this.count + len));
            System.arraycopy(super.buf, 0, newBuf, 0, this.count);
            this.pool.returnBuf(super.buf);
            super.buf = newBuf;
        }
    }

    @Override
    public void close() throws IOException {
        this.pool.returnBuf(super.buf);
        // Clearing buf after returning it stops this stream from using an array the pool may hand
        // out again.
        super.buf = null;
        super.close();
    }

    @Override
    public void finalize() {
        this.pool.returnBuf(super.buf);
    }

    @Override
    public synchronized void write(int b) {
        ensureCapacity(1);
        super.write(b);
    }

    @Override
    public synchronized void write(byte[] b, int off, int len) {
        ensureCapacity(len);
        super.write(b, off, len);
    }
}
