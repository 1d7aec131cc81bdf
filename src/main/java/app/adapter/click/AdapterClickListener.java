/*
 * Routes a click on a list row by the type fixed at construction. Types 0, 1 and 2 pass the row
 * position and item to the delete listener of a collect, history or video-cache adapter. Type 4
 * passes them to the cache adapter's export listener. Every other type goes to the base adapter's
 * item-click dispatch.
 */
package app.adapter.click;

import android.view.View;

import com.evlero.app.adapter.CollectListAdapter;
import com.evlero.app.adapter.HistoryListAdapter;
import com.evlero.app.adapter.VideoCacheListAdapter;
import com.evlero.app.base.BaseAdapter;
import com.evlero.app.model.local.Collect;
import com.evlero.app.model.local.History;
import com.evlero.app.model.local.VideoCache;
import ui.callback.ValueListener;

public final class AdapterClickListener implements View.OnClickListener {
    // 0: 收藏, 1: 历史, 2: 缓存, 4: 缓存导出, 其他: 适配器默认点击
    public final int type;

    public final BaseAdapter adapter;

    public final Object item;

    public final int position;

    /**
     * onClick casts both the adapter and the item, so their classes must match the type; for
     * example, type 1 needs a HistoryListAdapter and a History item.
     */
    public AdapterClickListener(BaseAdapter adapter, Object item, int position, int type) {
        this.type = type;
        this.adapter = adapter;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        switch (type) {
            case 0: {
                // The listener is read from the adapter at click time, not at construction, so a
                // listener set on the adapter after binding is still the one called.
                ValueListener listener = ((CollectListAdapter) adapter).getOnDeleteItemListener();
                Collect collect = (Collect) item;
                listener.onValue(position, collect);
                return;
            }
            case 1: {
                ValueListener listener = ((HistoryListAdapter) adapter).getOnDeleteItemListener();
                History history = (History) item;
                listener.onValue(position, history);
                return;
            }
            case 2: {
                ValueListener listener = ((VideoCacheListAdapter) adapter).getOnDeleteItemListener();
                VideoCache cache = (VideoCache) item;
                listener.onValue(position, cache);
                return;
            }
            case 4: {
                // The export button of a cache row.
                ((VideoCacheListAdapter) adapter).getOnItemExportListener().onItemExport(position, (VideoCache) item);
                return;
            }
            default:
                // Any type other than 0 to 2 and 4 falls back to the adapter's own click dispatch.
                BaseAdapter.Companion.dispatchItemClick(adapter, item, position);
        }
    }
}
