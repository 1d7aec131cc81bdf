package app.ui.click;

import android.view.View;

import com.evlero.app.module.search.SearchActivity;
import com.evlero.app.module.typeList.TvPlayListActivity;
import com.evlero.app.module.web.WebActivity;

/**
 * One listener shared by several screens. Kind decides how target is cast, so a target that does
 * not match its kind throws ClassCastException.
 */
public final class ViewClickListener implements View.OnClickListener {

    public final int kind;

    public final Object target;

    public ViewClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        // Each kind only closes its activity: 0 search, 1 type list, any other the web page.
        switch (kind) {
            case 0: {
                SearchActivity activity = (SearchActivity) target;
                activity.finish();
                return;
            }
            case 1: {
                TvPlayListActivity activity = (TvPlayListActivity) target;
                activity.finish();
                return;
            }
            // Every other kind closes the web page.
            default: {
                WebActivity activity = (WebActivity) target;
                activity.finish();
            }
        }
    }
}
