package listener

import com.evlero.app.model.local.VideoCache

/**
 * Export button of a cache row: the cached file of [item] goes to the gallery.
 */
interface ItemExportListener {
    fun onItemExport(position: Int, item: VideoCache?)
}
