/*
 * Declares a closable byte origin that reads into a buffer and exposes a timeout.
 */
package bytestream;

import java.io.Closeable;

import H0.h_2;
import H0.z_2;

public interface Source extends Closeable {
    long read(h_2 buffer, long j2);

    z_2 timeout();
}
