package adapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

/**
 * Setters the binding classes call from executeBindings: text is written only when it changed,
 * images are loaded by Glide from their URL.
 */
public class BindingAdapters {

    /**
     * Writes newValue into the view unless it equals the value written last time (oldValue) or
     * the text the view already shows, so an EditText keeps its cursor while the user types.
     */
    public static void setTextIfChanged(TextView view, CharSequence oldValue, CharSequence newValue) {
        if (TextUtils.equals(oldValue, newValue)) {
            return;
        }
        if (TextUtils.equals(view.getText(), newValue == null ? "" : newValue)) {
            return;
        }
        view.setText(newValue);
    }

    /**
     * Loads the image at url into the view; a null url clears it.
     */
    public static void loadImage(ImageView view, String url) {
        Glide.with(view).load(url).into(view);
    }
}
