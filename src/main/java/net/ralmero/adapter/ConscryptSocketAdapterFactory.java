/*
 * Factory that claims Conscrypt sockets and hands out a ConscryptAdapter.
 */
package net.ralmero.adapter;

import javax.net.ssl.SSLSocket;

import org.conscrypt.Conscrypt;

import net.ralmero.platform.ConscryptPlatform;
import net.ralmero.platform.ConscryptSupport;

public final class ConscryptSocketAdapterFactory
    implements SocketAdapterFactory
{
    @Override
    public final SocketAdapter createAdapter(SSLSocket sslsocket)
    {
        // The socket argument is ignored, and each call makes a new adapter.
        return new ConscryptAdapter();
    }

    @Override
    public final boolean matchesSocket(SSLSocket sslsocket)
    {
        boolean supported = ConscryptPlatform.supported;
        // Needs both ConscryptSupport.isAvailable() and Conscrypt recognising the socket.
        return ConscryptSupport.isAvailable() && Conscrypt.isConscrypt(sslsocket);
    }
}
