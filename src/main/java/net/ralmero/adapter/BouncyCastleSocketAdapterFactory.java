/*
 * Factory that claims Bouncy Castle JSSE sockets and hands out a BouncyCastleAdapter.
 */
package net.ralmero.adapter;

import javax.net.ssl.SSLSocket;

import org.bouncycastle.jsse.BCSSLSocket;

import net.ralmero.platform.BouncyCastlePlatform;
import net.ralmero.platform.EventBusChecker;

public final class BouncyCastleSocketAdapterFactory
    implements SocketAdapterFactory
{
    @Override
    public final SocketAdapter createAdapter(SSLSocket sslsocket)
    {
        // The socket argument is not used, and each call builds a new adapter.
        return new BouncyCastleAdapter();
    }

    @Override
    public final boolean matchesSocket(SSLSocket sslsocket)
    {
        boolean supported = BouncyCastlePlatform.supported;
        // Both conditions must hold: EventBusChecker.isAvailable() and the socket being a
        // BCSSLSocket.
        return EventBusChecker.isAvailable() && sslsocket instanceof BCSSLSocket;
    }
}
