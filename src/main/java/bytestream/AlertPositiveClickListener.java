package bytestream;

import java.io.IOException;
import java.nio.channels.WritableByteChannel;

import H0.h_2;

import okio.ByteString;

/**
 * Write methods return this interface so calls can be chained. flush still declares IOException,
 * while close from Sink declares none.
 */
public interface AlertPositiveClickListener extends Sink, WritableByteChannel {
    h_2 buffer();

    @Override // bytestream.Sink, java.io.Flushable
    void flush() throws IOException;

    AlertPositiveClickListener write(ByteString byteString);

    AlertPositiveClickListener write(byte[] bArr);

    AlertPositiveClickListener write(byte[] bArr, int i, int i2);

    long writeAll(Source source);

    AlertPositiveClickListener writeByte(int i);

    AlertPositiveClickListener writeDecimalLong(long j2);

    AlertPositiveClickListener writeInt(int i);

    AlertPositiveClickListener writeLong(long j2);

    AlertPositiveClickListener writeShort(int i);

    AlertPositiveClickListener writeUtf8(String str);
}
