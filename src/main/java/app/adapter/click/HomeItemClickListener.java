/*
 * Handles clicks on home screen rows by the type given at construction. Three types start an
 * activity from the row view's context, passing the clicked item's fields as intent extras. Every
 * other type toggles play and pause of the row's video player. The listener holds the row holder
 * and an optional item, and reads the binding only when clicked.
 */
package app.adapter.click;

import android.content.Intent;
import android.view.View;

import com.evlero.app.base.BaseAdapter;
import com.evlero.app.beans.HomeListItem;
import com.evlero.app.beans.SMSInfo;
import com.evlero.app.databinding.LayoutItemSmsListBinding;
import com.evlero.app.module.detail.TvPlayDetailActivity;
import com.evlero.app.module.history.HistoryActivity;
import com.evlero.app.module.typeList.TvPlayListActivity;

/**
 * Types 0, 2 and 3 need only a context from the row. Any other type requires the holder's binding to be a
 * LayoutItemSmsListBinding.
 */
public final class HomeItemClickListener implements View.OnClickListener {
    // 0: 打开历史页, 2: 打开分类列表 (HomeListItem), 3: 打开详情 (SMSInfo), 其他: 切换视频播放/暂停
    public final int type;
    public final BaseAdapter.BaseViewHolder holder;
    public final Object item;

    /**
     * Leaves item null, which suits only type 0 and the player toggle; types 2 and 3 cast item and
     * read from it.
     */
    public HomeItemClickListener(BaseAdapter.BaseViewHolder holder, int type) {
        this(holder, null, type);
    }

    public HomeItemClickListener(BaseAdapter.BaseViewHolder holder, Object item, int type) {
        this.type = type;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        switch (type) {
            case 0: {
                Intent intent = new Intent(holder.binding.getRoot().getContext(), HistoryActivity.class);
                holder.binding.getRoot().getContext().startActivity(intent);
                return;
            }
            case 2: {
                // 更多: the list screen of this row's type, titled with the row name.
                HomeListItem homeItem = (HomeListItem) item;
                Intent intent = new Intent(holder.binding.getRoot().getContext(), TvPlayListActivity.class);
                // The list screen receives only the row's name and type as extras.
                intent.putExtra("name", homeItem.getName());
                intent.putExtra("type", homeItem.getType());
                holder.binding.getRoot().getContext().startActivity(intent);
                return;
            }
            case 3: {
                // 进入详情: the show this short video comes from.
                Intent intent = new Intent(holder.binding.getRoot().getContext(), TvPlayDetailActivity.class);
                // Only the short video's tid is passed, and the detail screen is opened from it.
                intent.putExtra("tid", ((SMSInfo) item).getTid());
                holder.binding.getRoot().getContext().startActivity(intent);
                return;
            }
            default: {
                LayoutItemSmsListBinding binding = (LayoutItemSmsListBinding) holder.binding;
                // The igPlay overlay is kept opposite to playback: it is made visible after
                // pausing and hidden just before starting, so each tap flips both together.
                if (binding.player.isPlaying()) {
                    binding.player.pause();
                    binding.igPlay.setVisibility(View.VISIBLE);
                } else {
                    binding.igPlay.setVisibility(View.GONE);
                    binding.player.start();
                }
                return;
            }
        }
    }
}
