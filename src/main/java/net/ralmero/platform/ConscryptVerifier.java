/*
 * Holds one shared ConscryptHostnameVerifier, INSTANCE, and declares no members of its own.
 */
package net.ralmero.platform;

import org.conscrypt.ConscryptHostnameVerifier;

public final class ConscryptVerifier
    implements ConscryptHostnameVerifier
{
    public static final ConscryptVerifier INSTANCE = new ConscryptVerifier();

    public ConscryptVerifier()
    {
    }
}
