package home;

import android.content.Intent;
import android.view.View;

import com.evlero.app.module.cache.VideoCacheActivity;
import com.evlero.app.module.main.home.HomeFragment;
import com.evlero.app.module.search.SearchActivity;
import com.evlero.app.module.wish.WishActivity;

/**
 * Buttons of the home page head: 0 the search box opens SearchActivity, 1 the cache icon
 * (ig_video_cache_list) opens VideoCacheActivity, any other kind the wish icon (ig_wish) opens
 * WishActivity.
 */
public final class HomeClickListener implements View.OnClickListener {

    public final HomeFragment fragment;

    public final int kind;

    public HomeClickListener(HomeFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0: {
                //搜索
                fragment.startActivity(new Intent(fragment.getActivity(), SearchActivity.class));
                return;
            }
            case 1: {
                //缓存
                fragment.startActivity(new Intent(fragment.getActivity(), VideoCacheActivity.class));
                return;
            }
            default: {
                //心愿
                fragment.startActivity(new Intent(fragment.getActivity(), WishActivity.class));
            }
        }
    }
}
