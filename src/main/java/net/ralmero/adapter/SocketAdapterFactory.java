/*
 * Picks sockets an adapter fits with matchesSocket and makes that adapter with createAdapter.
 */
package net.ralmero.adapter;

import javax.net.ssl.SSLSocket;

public abstract interface SocketAdapterFactory
{
    public abstract SocketAdapter createAdapter(SSLSocket sslsocket);

    public abstract boolean matchesSocket(SSLSocket sslsocket);
}
