package listener

import com.evlero.app.model.local.VideoCache

/**
 * Export button of a cache row: the host copies the finished video of [item] to the gallery.
 */
interface ItemExportListener {
    fun onItemExport(position: Int, item: VideoCache?)
}
