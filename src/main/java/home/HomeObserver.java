package home;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.lifecycle.Observer;

import com.evlero.app.beans.HomeInfo;
import com.evlero.app.module.main.home.HomeFragment;
import com.google.gson.Gson;

/**
 * Home load results. Kind 0 (errorData) stops the spinner and, while no list has been shown yet,
 * shows the copy of the last good answer that HomeListener keeps under "home_info". Any other kind
 * (refreshData) only stops the spinner.
 */
public final class HomeObserver implements Observer<Object> {

    public final HomeFragment fragment;

    public final int kind;

    public HomeObserver(HomeFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onChanged(Object o) {
        fragment.getBinding().srlRefresh.setRefreshing(false);
        if (kind != 0 || fragment.getViewModel().getListData().getValue() != null) {
            return;
        }
        try {
            SharedPreferences sharedPreferences = fragment.requireContext()
                    .getSharedPreferences("yjk", Context.MODE_PRIVATE);
            String content = sharedPreferences.getString("home_info", null);
            if (content != null) {
                HomeInfo info = new Gson().fromJson(content, HomeInfo.class);
                if (info != null && info.getItems() != null) {
                    fragment.getViewModel().getListData().setValue(info.getItems());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
