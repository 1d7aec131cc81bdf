/*
 * Checks the Conscrypt library version and reports whether Conscrypt support is on.
 */
package net.ralmero.platform;

import org.conscrypt.Conscrypt;

public abstract class ConscryptSupport
{
    public static boolean isVersionSupported()
    {
        Conscrypt.Version version = Conscrypt.version();
// Reaching a break means the version is at least 2.1.0. So 2.0.9 returns false, while 2.1.0 and
// 3.0.0 return true.
label0:
        {
            if (version.major() == 2)
            {
                if (version.minor() == 1)
                {
                    if (version.patch() >= 0)
                    {
                        break label0;
                    }
                } else
                if (version.minor() > 1)
                {
                    break label0;
                }
            } else
            if (version.major() > 2)
            {
                break label0;
            }
            return false;
        }
        return true;
    }

    public static boolean isAvailable()
    {
        // Reads the ConscryptPlatform.supported flag and does no version check.
        return ConscryptPlatform.supported;
    }
}
