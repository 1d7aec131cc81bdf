/*
 * Static process-wide state: a session cache map, the system window insets, and two user-agent
 * strings that start empty.
 */
package app.startup;

import androidx.core.graphics.Insets;

import java.util.HashMap;

public abstract class AppState {
    public static final HashMap sessionCache = new HashMap<>();
    public static Insets systemInsets;

    public static String browserUserAgent = "";
    public static String systemUserAgent = "";
}
