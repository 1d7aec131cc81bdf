/*
 * One-shot task that writes a ping frame with true as its first argument and the two payload ints
 * on an HTTP/2 connection.
 */
package net.lorralin;

import java.io.IOException;

import tasks.Task;

public final class PingTask extends Task {
  public final int payload1;
  public final int payload2;

  public PingTask(String name, Http2Connection connection, int payload1, int payload2) {
    super(name, true);
    this.connection = connection;
    this.payload1 = payload1;
    this.payload2 = payload2;
  }

  @Override
  public long runOnce() {
    try {
      connection.frameWriter.ping(true, payload1, payload2);
    } catch (IOException e) {
      // A write failure fails the connection. -1 is returned either way, unlike the repeating
      // DegradedPingTask.
      connection.failConnection(e);
    }
    return -1L;
  }
  public final Http2Connection connection;
}
