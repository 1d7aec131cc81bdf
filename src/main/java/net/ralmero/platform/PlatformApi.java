/*
 * Static one-call wrappers around newer Android APIs: status-bar contrast on a window,
 * CoordinatorLayout styleable attribute data, WindowInsets.Builder insets and cutout,
 * ShortcutInfo.Builder fields, and session tickets on SSL sockets. Each method only forwards to
 * the platform call. Callers must therefore reach them only on Android versions that have these
 * APIs, or the runtime fails to find the class or method.
 */
package net.ralmero.platform;

import android.app.Person;
import android.content.Context;
import android.content.LocusId;
import android.content.pm.ShortcutInfo;
import android.content.res.TypedArray;
import android.graphics.Insets;
import android.net.ssl.SSLSockets;
import android.util.AttributeSet;
import android.view.DisplayCutout;
import android.view.Window;
import android.view.WindowInsets;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import javax.net.ssl.SSLSocket;

public abstract class PlatformApi
{
    public static void disableStatusBarContrast(Window window)
    {
        // Passes false, which turns off the contrast the system enforces behind the status bar.
        window.setStatusBarContrastEnforced(false);
    }

    public static void saveStyleableAttributes(CoordinatorLayout coordinatorlayout, Context context, int ai[], AttributeSet attributeset, TypedArray typedarray, int i)
    {
        // Passes 0 as defStyleAttr and i as defStyleRes.
        coordinatorlayout.saveAttributeDataForStyleable(context, ai, attributeset, typedarray, 0, i);
    }

    public static void saveStyleableAttributesAtIndex(CoordinatorLayout coordinatorlayout, Context context, int ai[], AttributeSet attributeset, TypedArray typedarray, int i)
    {
        // The arguments are swapped from the method above: i is defStyleAttr and defStyleRes is 0.
        coordinatorlayout.saveAttributeDataForStyleable(context, ai, attributeset, typedarray, i, 0);
    }

    public static void setDisplayCutout(android.view.WindowInsets.Builder builder, DisplayCutout displaycutout)
    {
        builder.setDisplayCutout(displaycutout);
    }

    public static void setLocusId(android.content.pm.ShortcutInfo.Builder builder, LocusId locusid)
    {
        builder.setLocusId(locusid);
    }

    public static void setLongLived(android.content.pm.ShortcutInfo.Builder builder, boolean flag)
    {
        builder.setLongLived(flag);
    }

    public static void setMandatorySystemGestureInsets(android.view.WindowInsets.Builder builder, Insets insets)
    {
        builder.setMandatorySystemGestureInsets(insets);
    }

    public static void setPersons(android.content.pm.ShortcutInfo.Builder builder, Person aperson[])
    {
        builder.setPersons(aperson);
    }

    public static void setStableInsets(android.view.WindowInsets.Builder builder, Insets insets)
    {
        builder.setStableInsets(insets);
    }

    public static void setSystemGestureInsets(android.view.WindowInsets.Builder builder, Insets insets)
    {
        builder.setSystemGestureInsets(insets);
    }

    public static void setSystemWindowInsets(android.view.WindowInsets.Builder builder, Insets insets)
    {
        builder.setSystemWindowInsets(insets);
    }

    public static void setTappableElementInsets(android.view.WindowInsets.Builder builder, Insets insets)
    {
        builder.setTappableElementInsets(insets);
    }

    public static void setUseSessionTickets(SSLSocket sslsocket)
    {
        // Always passes true; this wrapper cannot turn tickets off.
        SSLSockets.setUseSessionTickets(sslsocket, true);
    }

    public static android.view.WindowInsets.Builder newWindowInsetsBuilder()
    {
        // Builder that starts with no insets set.
        return new android.view.WindowInsets.Builder();
    }

    public static android.view.WindowInsets.Builder newWindowInsetsBuilderFrom(WindowInsets windowinsets)
    {
        // Builder that starts from the values of the given insets, so only changed parts need
        // setting.
        return new android.view.WindowInsets.Builder(windowinsets);
    }
}
