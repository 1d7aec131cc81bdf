/*
 * Handles taps on a video cache row. Type 0 opens the cache player screen for the cached file. Any
 * other type asks the download service to start a new download for the cache's pid. Both branches
 * build an intent from the row view's context and the cache entity held since binding.
 */
package app.adapter.click;

import android.content.Intent;
import android.view.View;

import com.evlero.app.base.BaseAdapter;
import com.evlero.app.cache.VideoDownLoadService;
import com.evlero.app.model.local.VideoCache;
import com.evlero.app.module.cache.VideoCachePlayActivity;

public final class VideoCacheClickListener implements View.OnClickListener {
    // 0: 播放缓存, 其他: 通知下载服务
    public final int type;
    public final BaseAdapter.BaseViewHolder holder;
    public final VideoCache cache;

    public VideoCacheClickListener(BaseAdapter.BaseViewHolder holder, VideoCache cache, int type) {
        this.type = type;
        this.holder = holder;
        this.cache = cache;
    }

    @Override
    public void onClick(View view) {
        switch (type) {
            case 0: {
                Intent intent = new Intent(holder.binding.getRoot().getContext(), VideoCachePlayActivity.class);
                intent.putExtra("title", cache.getTName());
                // The player gets the stored result path as its url, along with the cache's title
                // and type.
                intent.putExtra("url", cache.getResultPath());
                intent.putExtra("type", cache.getType());
                holder.binding.getRoot().getContext().startActivity(intent);
                return;
            }
            default: {
                Intent intent = new Intent(holder.binding.getRoot().getContext(),
                        VideoDownLoadService.class);
                // Here "type" is the constant TYPE_NEW_DOWN, unlike the play branch where it
                // carries the cache's own type.
                intent.putExtra("type", VideoDownLoadService.TYPE_NEW_DOWN);
                intent.putExtra("pid", cache.getPid());
                // This starts a service rather than an activity, so no screen opens; the service
                // receives only the type and the pid.
                holder.binding.getRoot().getContext().startService(intent);
                return;
            }
        }
    }
}
