/*
 * SocketClassAdapter for the given class, adding no behaviour of its own.
 */
package net.ralmero.adapter;

public final class ProviderClassPlatform extends SocketClassAdapter
{
    public ProviderClassPlatform(Class class1)
    {
        super(class1);
    }
}
