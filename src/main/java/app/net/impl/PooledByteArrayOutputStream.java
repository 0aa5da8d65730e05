package app.net.impl;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * Takes its backing arrays from the pool and hands replaced or closed ones back to it.
 */
public class PooledByteArrayOutputStream extends ByteArrayOutputStream {
    public final ByteArrayPool pool;

    public PooledByteArrayOutputStream(ByteArrayPool pool, int i) {
        this.pool = pool;
        // The initial buffer is never below 256 bytes.
        byte[] buf = pool.getBuf(Math.max(i, 256));
        super.buf = buf;
    }

    public final void ensureCapacity(int i) {
        if (this.count + i > super.buf.length) {
            // Grows to twice the needed size: 300 bytes held plus 100 written asks for 800.
            byte[] buf = this.pool.getBuf(2*(this.count + i));
            System.arraycopy(super.buf, 0, buf, 0, this.count);
            this.pool.returnBuf(super.buf);
            super.buf = buf;
        }
    }

    @Override
    public void close() throws IOException {
        this.pool.returnBuf(super.buf);
        // No write may follow close, because the stream then holds no buffer.
        super.buf = null;
        super.close();
    }

    @Override
    public void finalize() {
        this.pool.returnBuf(super.buf);
    }

    @Override
    public synchronized void write(int i) {
        ensureCapacity(1);
        super.write(i);
    }

    @Override
    public synchronized void write(byte[] bArr, int i, int i2) {
        ensureCapacity(i2);
        super.write(bArr, i, i2);
    }
}
