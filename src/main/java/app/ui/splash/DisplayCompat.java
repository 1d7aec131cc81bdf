/*
 * Static helpers that wrap two platform APIs from Android API level 28, so callers must check the
 * SDK level first.
 */
package app.ui.splash;

import android.text.PrecomputedText;
import android.text.TextPaint;
import android.view.WindowManager;

public abstract class DisplayCompat {

    public static PrecomputedText.Params.Builder createParamsBuilder(TextPaint textPaint) {
        return new PrecomputedText.Params.Builder(textPaint);
    }

    public static void enableShortEdgeCutout(WindowManager.LayoutParams wml) {
        // The window content may extend into the display cutout on the short edges.
        wml.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
    }
}
