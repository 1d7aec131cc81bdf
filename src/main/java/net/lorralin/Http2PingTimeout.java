/*
 * Watchdog for an HTTP/2 writer. On timeout it calls closeLater(CANCEL) on the writer and
 * schedules a degraded ping unless one is still waiting for its pong. exitAndThrowIfTimedOut turns
 * an expired watchdog into a SocketTimeoutException.
 */
package net.lorralin;

import java.io.IOException;
import java.net.SocketTimeoutException;

import okhttp3.internal.http2.ErrorCode;
import timeout.Watchdog;

public final class Http2PingTimeout extends Watchdog
{
    public final Http2Writer writer;

    public Http2PingTimeout(Http2Writer http2PingFrame)
    {
        writer = http2PingFrame;
    }

    @Override
    public final IOException newTimeoutException(IOException ioexception)
    {
        SocketTimeoutException sockettimeoutexception = new SocketTimeoutException("timeout");
        if (ioexception != null)
        {
            // The cause is attached only when one is given.
            sockettimeoutexception.initCause(ioexception);
        }
        return sockettimeoutexception;
    }

    @Override
    public final void timedOut()
    {
        writer.closeLater(ErrorCode.CANCEL);
        Http2Connection http2connection = writer.connection;
        synchronized (http2connection)
        {
            // A degraded ping still waits for its pong, so no second one is sent.
            if (http2connection.degradedPongCount < http2connection.degradedPingCount)
            {
                return;
            }
            http2connection.degradedPingCount = http2connection.degradedPingCount + 1L;
            // The deadline is now plus 1,000,000,000 ns, which is one second.
            http2connection.degradedPongDeadline = System.nanoTime() + 0x3b9aca00L;
        }
        // Scheduled after leaving the lock, with zero delay.
        http2connection.taskQueue.schedule(new OptimizeUrlParseCallback(0, androidx.activity.result.a.i(new StringBuilder(), http2connection.connectionName, " ping"), http2connection), 0L);
        return;
    }

    public final void exitAndThrowIfTimedOut()
    {
        try
        {
            // The timeout exception is thrown inside the try, caught by the Throwable handler and
            // rethrown unchanged through sneakyThrow. Any exception from exit() takes the same
            // path.
            if (exit())
            {
                throw newTimeoutException(null);
            }
        }
        catch (Throwable thrown)
        {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
    {
        throw (T) thrown;
    }
}
