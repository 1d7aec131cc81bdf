/*
 * Repeating task that sends a ping on an HTTP/2 connection and fails the connection when the
 * previous ping got no pong.
 */
package net.lorralin;

import java.io.IOException;

import tasks.Task;

public final class DegradedPingTask extends Task {
  public final long delayNanos;

  public DegradedPingTask(String name, Http2Connection connection, long delayNanos) {
    super(name, true);
    this.connection = connection;
    this.delayNanos = delayNanos;
  }

  @Override
  public long runOnce() {
    boolean failDueToMissingPong = false;

    // The counts are compared under the connection lock. With ping 3 and pong 2 the last ping is
    // unanswered, so the connection fails and -1 is returned in place of the delay.
    synchronized (connection) {
      if (connection.intervalPongCount < connection.intervalPingCount) {
        failDueToMissingPong = true;
      } else {
        connection.intervalPingCount++;
      }
    }

    if (failDueToMissingPong) {
      connection.failConnection(null);
      return -1;
    }

    try {
      connection.frameWriter.ping(false, 1, 0);
    } catch (IOException e) {
      connection.failConnection(e);
    }

    // After a ping is written, the delay is returned so the next check follows.
    return delayNanos;
  }

  public final Http2Connection connection;
}
