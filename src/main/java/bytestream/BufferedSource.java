/*
 * Declares a buffered byte source that is also an NIO readable channel. It offers reads of single
 * bytes, primitives, strings and byte strings, byte-count checks, skipping, and a select against
 * an Options table.
 */
package bytestream;

import java.io.EOFException;
import java.io.InputStream;
import java.nio.channels.ReadableByteChannel;
import java.nio.charset.Charset;

import H0.h_2;

import okio.ByteString;

public interface BufferedSource extends Source, ReadableByteChannel {
    h_2 buffer();

    boolean exhausted();

    InputStream inputStream();

    long readAll(h_2 buffer);

    byte readByte() throws EOFException;

    ByteString readByteString(long j2) throws EOFException;

    int readInt() throws EOFException;

    long readLong() throws EOFException;

    short readShort() throws EOFException;

    String readString(Charset charset);

    String readUtf8(long j2) throws EOFException;

    String readUtf8Line() throws EOFException;

    /**
     * Takes a byte count like require, but answers with a boolean instead of declaring
     * EOFException.
     */
    boolean request(long j2);

    void require(long j2) throws EOFException;

    /**
     * Matches upcoming bytes against the given Options and returns an int result.
     */
    int select(Options options);

    void skip(long j2) throws EOFException;
}
