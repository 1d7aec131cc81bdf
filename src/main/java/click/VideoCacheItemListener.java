package click;

import com.evlero.app.model.local.VideoCache;

/**
 * Export button (tv_export) of a cache row: the host copies the finished file to the gallery.
 */
public interface VideoCacheItemListener {
    void onItemExport(int position, VideoCache cache);
}
