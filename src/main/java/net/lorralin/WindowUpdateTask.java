/*
 * One-shot task that writes a window update for one stream, with the given increment, on an HTTP/2
 * connection's frame writer.
 */
package net.lorralin;

import java.io.IOException;

import tasks.Task;

public final class WindowUpdateTask extends Task {
  public final long windowIncrement;

  public final int streamId;

  public WindowUpdateTask(String name, Http2Connection connection, int streamId, long windowIncrement) {
    super(name, true);
    this.connection = connection;
    this.streamId = streamId;
    this.windowIncrement = windowIncrement;
  }

  @Override
  public long runOnce() {
    Http2Connection connection = this.connection;

    try {
      connection.frameWriter.windowUpdate(streamId, windowIncrement);
    } catch (IOException ioe) {
      // An IOException fails the whole connection, not only the stream. -1 is returned in both
      // cases.
      connection.failConnection(ioe);
    }

    return -1L;
  }

  public final Http2Connection connection;
}
