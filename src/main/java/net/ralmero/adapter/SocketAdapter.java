/*
 * Contract for a provider-specific TLS helper: it reports support, picks matching sockets,
 * configures protocols and reads the selected one.
 */
package net.ralmero.adapter;

import java.util.List;

import javax.net.ssl.SSLSocket;

public abstract interface SocketAdapter
{
    public abstract void configureProtocols(SSLSocket sslsocket, String s, List list);

    public abstract String getSelectedProtocol(SSLSocket sslsocket);

    public abstract boolean isSupported();

    public abstract boolean supportsSocket(SSLSocket sslsocket);
}
