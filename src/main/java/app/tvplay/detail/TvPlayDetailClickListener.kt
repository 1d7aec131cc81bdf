/*
 * Routes taps on the buttons of the detail page to one action, chosen by the type number given at
 * construction. Each instance reads the activity's view model when it is tapped, so it always acts
 * on the current show, line and episode. Some actions open dialogs owned by the activity. Others
 * write the followed-show table directly and push the new state into the view model's isCollected,
 * which the page observes. The rest start other activities through intents.
 */
package app.tvplay.detail

import android.content.Intent
import android.view.View
import com.evlero.app.beans.TvPlay
import com.evlero.app.beans.TvPlayLine
import com.evlero.app.beans.TvPlayUrl
import com.evlero.app.model.local.Collect
import com.evlero.app.model.local.YJDataBase
import com.evlero.app.module.detail.TvPlayDetailActivity
import com.evlero.app.module.suggestion.SuggestionActivity
import com.evlero.app.weiget.dialog.TvPlayBriefDialog
import com.evlero.app.weiget.dialog.TvPlayCacheListDialog
import com.evlero.app.vm.loadSubTypeList

class TvPlayDetailClickListener(val activity: TvPlayDetailActivity, val type: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when(type) {
            0 -> {
                // Types 0 and 1 do the same thing: both open the brief dialog, and only when the
                // show has been loaded.
                activity.viewModel.tvPlay?.apply { TvPlayBriefDialog(activity, this).show() }
            }
            1 -> {
                activity.viewModel.tvPlay?.apply { TvPlayBriefDialog(activity, this).show() }
            }
            2 -> {//发弹幕
                activity.danMuDialog?.show()
            }
            3 -> {//选集
                activity.showEpisodesDialog()
            }
            4 -> { //缓存列表
                // The dialog gets the activity's own cache adapter, so it lists whatever episodes
                // the observer last refreshed into it.
                TvPlayCacheListDialog(activity, activity.dialogTvPlayCacheListAdapter).show()
            }
            5 -> { //追剧
                // This works as a toggle keyed on the show id. If a row exists it is deleted; if
                // none exists and the show has loaded, a new row is inserted. isCollected is
                // updated after the database write so the mark on the page follows the stored
                // state.
                val collect = YJDataBase.instance.collectDao().queryByTid(activity.viewModel.tvId)
                if (collect == null) {
                    val tvPlay = activity.viewModel.tvPlay
                    // If the show has not loaded yet, nothing is inserted and isCollected is left
                    // as it was.
                    if (tvPlay != null){
                        val collected = Collect()
                        collected.tid = tvPlay.id
                        collected.thumb = tvPlay.thumb
                        collected.tName = tvPlay.name
                        YJDataBase.instance.collectDao().insert(collected)
                        activity.showToast("已加入追剧列表！")
                        activity.viewModel.isCollected.value = true
                    }
                }else{
                    YJDataBase.instance.collectDao().delete(collect)
                    activity.showToast("已取消追剧！")
                    activity.viewModel.isCollected.value = false
                }
            }
            6 -> {
                val tvPlay = activity.viewModel.tvPlay
                if (tvPlay != null) {
                    // Nothing is shared while the show name is null. The fallback text is used
                    // only when the show has no share text of its own.
                    tvPlay.name?.apply {
                        val shareContent = tvPlay.share ?:"想看《${this}》吗？关注微信公众号：示例影院"
                        val intent = Intent(Intent.ACTION_SEND)
                        intent.type = "text/plain"  //设置分享内容的类型
                        intent.putExtra(Intent.EXTRA_TEXT, shareContent)  //添加分享内容
                        activity.startActivity(Intent.createChooser(intent, "分享到"))  //创建分享的Dialog
                    }
                }
            }
            // Opens the suggestion page. It pre-fills the page only when an episode of the
            // selected line can be identified. For example, with 3 urls and selectedUrlIndex 2,
            // the third episode's name is sent; with an index of -1 or 3, the page opens blank.
            7 -> {
                val intent = Intent(activity, SuggestionActivity::class.java)
                val tvPlay: TvPlay? = activity.viewModel.tvPlay
                val lines: List<TvPlayLine>? = activity.viewModel.lines
                var urls: List<TvPlayUrl>? = null
                if (lines != null){
                    // If no line has been selected, the first line (index 0) is used.
                    val position = activity.viewModel.selectedLine.value ?: 0
                    val line = lines[position]
                    if (line != null)
                        urls = line.tvPlayUrls
                }
                val viewModel = activity.viewModel
                // The bounds check here protects the urls[] lookup on the next line.
                if (tvPlay != null && urls != null && urls.isNotEmpty() && viewModel.selectedUrlIndex != -1 && viewModel.selectedUrlIndex < urls.size) {
                    val tvPlayUrl = urls[viewModel.selectedUrlIndex]
                    intent.putExtra("type","催更")
                    intent.putExtra("suggestion","${tvPlay.name} ${tvPlayUrl.name}")
                    activity.startActivity(intent)
                }else {
                    activity.startActivity(intent)
                }
            }
            else -> { //同类型推荐
                // Any other type number loads shows of the same sub-type, and only when the show
                // and its subType are both present.
                activity.viewModel.tvPlay?.let {
                    it.subType?.let { subType ->
                        activity.viewModel.loadSubTypeList(subType)
                    }
                }
            }
        }
    }
}
