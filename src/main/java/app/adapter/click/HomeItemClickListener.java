package app.adapter.click;

import android.content.Intent;
import android.view.View;

import com.evlero.app.base.BaseAdapter;
import com.evlero.app.databinding.LayoutItemSmsListBinding;
import com.evlero.app.module.history.HistoryActivity;

/**
 * Type 0 needs only a context from the row. Any other type requires the holder's binding to be a
 * LayoutItemSmsListBinding.
 */
public final class HomeItemClickListener implements View.OnClickListener {
    // 0: 打开历史页, 其他: 切换视频播放/暂停
    public final int type;
    public final BaseAdapter.BaseViewHolder holder;

    public HomeItemClickListener(BaseAdapter.BaseViewHolder holder, int type) {
        this.type = type;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        switch (type) {
            case 0: {
                Intent intent = new Intent(holder.binding.getRoot().getContext(), HistoryActivity.class);
                holder.binding.getRoot().getContext().startActivity(intent);
                return;
            }
            default: {
                LayoutItemSmsListBinding binding = (LayoutItemSmsListBinding) holder.binding;
                // The play icon is the inverse of playback: shown while paused, hidden while
                // playing.
                if (binding.videoView.isPlaying()) {
                    binding.videoView.pause();
                    binding.ivPlay.setVisibility(View.VISIBLE);
                } else {
                    binding.ivPlay.setVisibility(View.GONE);
                    binding.videoView.start();
                }
                return;
            }
        }
    }
}
