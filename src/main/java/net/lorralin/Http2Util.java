/*
 * Computes an HTTP/2 frame payload length with its padding removed.
 */
package net.lorralin;

import java.io.IOException;

public abstract class Http2Util
{
    public static int lengthWithoutPadding(int i, int j, int k)
        throws IOException
    {
        // Flag bit 0x8 means one pad-length byte is present. For example, length 10 with padding 3
        // gives 9 - 3 = 6.
        if ((j & 8) != 0)
        {
            i--;
        }
        if (k > i)
        {
            throw new IOException((new StringBuilder()).append("PROTOCOL_ERROR padding ").append(k).append(" > remaining length ").append(i).toString());
        } else
        {
            return i - k;
        }
    }
}
