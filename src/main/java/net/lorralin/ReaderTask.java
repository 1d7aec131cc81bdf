/*
 * Reads the connection preface and then every frame of an HTTP/2 connection, with itself as the
 * handler, until nextFrame returns false. It then closes the connection with codes chosen by how
 * reading ended, and closes the reader.
 */
package net.lorralin;

import java.io.IOException;

import common.Unit;
import functions.Function0Callback;
import okhttp3.internal.http2.ErrorCode;
import util.ResponseReader;

public final class ReaderTask implements Function0Callback {
  public final Http2Connection connection;
  public final FrameReader reader;

  public ReaderTask(Http2Connection connection, FrameReader reader) {
    this.connection = connection;
    this.reader = reader;
  }

  @Override
  public final Object invoke() {
    ErrorCode connectionErrorCode = ErrorCode.INTERNAL_ERROR;
    ErrorCode streamErrorCode = ErrorCode.INTERNAL_ERROR;
    IOException errorException = null;
    try {
      reader.readConnectionPreface(this);
      do {
      } while (reader.nextFrame(false, this));
      connectionErrorCode = ErrorCode.NO_ERROR;
      streamErrorCode = ErrorCode.CANCEL;
    } catch (IOException e) {
      errorException = e;
      connectionErrorCode = ErrorCode.PROTOCOL_ERROR;
      streamErrorCode = ErrorCode.PROTOCOL_ERROR;
    } finally {
      connection.close(connectionErrorCode, streamErrorCode, errorException);
      ResponseReader.closeQuietly(reader);
    }
    return Unit.INSTANCE;
  }
}
