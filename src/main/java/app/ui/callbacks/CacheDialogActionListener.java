/*
 * Dialog-button handler that runs one confirmed action picked by the action code, and each code is
 * bound to one activity type. Code 0 sends a request to VideoDownLoadService and reloads the cache
 * list. Code 1 empties the history table, code 2 opens the suggestion page, and any other code
 * empties the collect table. The stored activity is cast to the type that code expects, so pairing
 * a code with another activity throws ClassCastException.
 */
package app.ui.callbacks;

import android.content.DialogInterface;
import android.content.Intent;

import com.evlero.app.base.BaseActivity;
import com.evlero.app.cache.VideoDownLoadService;
import com.evlero.app.model.local.YJDataBase;
import com.evlero.app.module.cache.VideoCacheActivity;
import com.evlero.app.module.history.HistoryActivity;
import com.evlero.app.module.search.SearchActivity;
import com.evlero.app.module.suggestion.SuggestionActivity;
import com.evlero.app.module.wish.WishActivity;

public final class CacheDialogActionListener implements DialogInterface.OnClickListener {
    public final int action;
    public final BaseActivity activity;

    public CacheDialogActionListener(BaseActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.action) {
            case 0: {
                VideoCacheActivity videoCacheActivity = (VideoCacheActivity) this.activity;
                // Sends the service an intent with extra type=3 and then reloads the cache list
                // from the view model. startService returns without waiting for the service to
                // act.
                Intent intent = new Intent(videoCacheActivity, VideoDownLoadService.class);
                intent.putExtra("type", 3);
                videoCacheActivity.startService(intent);
                videoCacheActivity.getViewModel().loadCacheList();
                dialogInterface.dismiss();
                return;
            }
            case 1: {
                // deleteAll is called before loadHistory, so the reload is requested only after
                // the delete.
                YJDataBase.Companion.getInstance().historyDao().deleteAll();
                ((HistoryActivity) this.activity).getViewModel().loadHistory();
                dialogInterface.dismiss();
                return;
            }
            case 2: {
                // Dismisses first, then starts SuggestionActivity with the search activity as the
                // context.
                dialogInterface.dismiss();
                ((SearchActivity) this.activity).startActivity(new Intent((SearchActivity) this.activity, SuggestionActivity.class));
                return;
            }
            default: {
                // Default branch: any code besides 0, 1 and 2 comes here and needs a WishActivity.
                YJDataBase.Companion.getInstance().collectDao().deleteAll();
                ((WishActivity) this.activity).getViewModel().loadCollectList();
                dialogInterface.dismiss();
                return;
            }
        }
    }
}
