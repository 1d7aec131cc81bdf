/*
 * Declares a byte destination that writes from a buffer, exposes a timeout, and can be flushed and
 * closed.
 */
package bytestream;

import java.io.Closeable;
import java.io.Flushable;
import java.io.IOException;

import H0.h_2;
import H0.z_2;

public interface Sink extends Closeable, Flushable {
    @Override // java.io.Closeable, java.lang.AutoCloseable
    void close();

    @Override // java.io.Flushable
    void flush() throws IOException;

    z_2 timeout();

    void write(h_2 buffer, long j2);
}
