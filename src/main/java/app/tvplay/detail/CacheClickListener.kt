/*
 * Handles a tap on an episode in the cache list. If the local database already holds a cache row
 * for that episode's id, it only shows a toast; otherwise it asks the activity's view model to
 * start caching that episode.
 */
package app.tvplay.detail

import com.evlero.app.beans.TvPlayUrl
import com.evlero.app.model.local.VideoCache
import com.evlero.app.model.local.YJDataBase
import com.evlero.app.module.detail.TvPlayDetailActivity
import app.startup.ItemClickCallback

class CacheClickListener(val activity: TvPlayDetailActivity) : ItemClickCallback<TvPlayUrl> {
    override fun onClick(tvPlayUrl: TvPlayUrl, position: Int) {
        val cache: VideoCache? = YJDataBase.instance.videoCacheDao()
            .queryByPid(tvPlayUrl.id)
        if (null != cache) {
            activity.showToast("已在缓存列表！")
        } else {
            activity.viewModel.getVideoCache(tvPlayUrl)
        }
    }
}
