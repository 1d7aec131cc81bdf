/*
 * Click handler for the entries of the mine screen. The position given at construction picks which
 * activity the fragment starts, and each press opens exactly one screen. Positions 0 to 4 map to
 * cache, wish, history, suggestions and the web appreciation page. Any other position, including
 * negative ones, opens settings, so adding an entry means adding a case above the default.
 */
package app.module.mine;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.evlero.app.module.cache.VideoCacheActivity;
import com.evlero.app.module.history.HistoryActivity;
import com.evlero.app.module.main.mine.MineFragment;
import com.evlero.app.module.setting.SettingActivity;
import com.evlero.app.module.suggestion.SuggestionListActivity;
import com.evlero.app.module.web.WebActivity;
import com.evlero.app.module.wish.WishActivity;

public final class MineClickListener implements View.OnClickListener {

    /**
     * Index of the entry this listener serves; it is never checked against a range.
     */
    public final int position;

    public final MineFragment fragment;

    public MineClickListener(MineFragment fragment, int position) {
        this.position = position;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        switch (position) {
            case 0: {
                //缓存
                FragmentActivity activity = fragment.getActivity();
                fragment.startActivity(new Intent(activity, VideoCacheActivity.class));
                return;
            }
            case 1: {
                //心愿
                FragmentActivity activity = fragment.getActivity();
                fragment.startActivity(new Intent(activity, WishActivity.class));
                return;
            }
            case 2: {
                //播放历史
                FragmentActivity activity = fragment.getActivity();
                fragment.startActivity(new Intent(activity, HistoryActivity.class));
                return;
            }
            case 3: {
                //建议
                FragmentActivity activity = fragment.getActivity();
                fragment.startActivity(new Intent(activity, SuggestionListActivity.class));
                return;
            }
            case 4: {
                //我要赞赏
                FragmentActivity activity = fragment.getActivity();
                // WebActivity reads its page from the "title" and "url" extras set below.
                Intent intent = new Intent(activity, WebActivity.class);
                intent.putExtra("title", "我要赞赏");
                // The host comes from the system property host.files.example, falling back to the
                // literal default when the property is unset, and "/app/funk" is always appended
                // to it.
                intent.putExtra("url", System.getProperty("host.files.example", "https://files.example") + "/app/funk");
                fragment.startActivity(intent);
                return;
            }
            default: {
                //设置
                FragmentActivity activity = fragment.getActivity();
                fragment.startActivity(new Intent(activity, SettingActivity.class));
            }
        }
    }
}
