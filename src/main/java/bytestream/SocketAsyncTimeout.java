/*
 * Ties an async timeout to a socket. k closes the socket, and WatchdogThread calls it on entries
 * that have timed out, so blocked I/O on the socket ends. j builds the SocketTimeoutException
 * reported for the timeout.
 */
package bytestream;

import java.io.IOException;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.logging.Level;

import H0.e;

public final class SocketAsyncTimeout extends e {
    public final Socket socket;

    public SocketAsyncTimeout(Socket socket) {
        this.socket = socket;
    }

    @Override // H0.e
    public final IOException j(IOException iOException) {
        SocketTimeoutException socketTimeoutException = new SocketTimeoutException("timeout");
        // The cause is attached only when one is given, so null yields a bare "timeout" exception.
        if (iOException != null) {
            socketTimeoutException.initCause(iOException);
        }
        return socketTimeoutException;
    }

    @Override // H0.e
    public final void k() {
        try {
            this.socket.close();
        } catch (Exception e10) {
            OkioLogger.LOGGER.log(Level.WARNING, "Failed to close timed out socket " + this.socket, e10);
        } catch (AssertionError e11) {
            // AssertionErrors that B0.m_2.m accepts are logged like other failures; any other is
            // rethrown.
            if (B0.m_2.m(e11)) {
                OkioLogger.LOGGER.log(Level.WARNING, "Failed to close timed out socket " + this.socket, (Throwable) e11);
                return;
            }
            throw e11;
        }
    }
}
