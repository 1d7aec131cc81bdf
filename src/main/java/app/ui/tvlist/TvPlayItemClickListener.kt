/*
 * Routes item clicks on the TV play list screen. Type 0 treats the item as a TvPlay and opens its
 * detail screen, passing its id as "tid". Type 1 treats the item as a country filter and any other
 * type as a year filter; each marks the clicked position selected in its adapter and reloads
 * through the view model.
 */
package app.ui.tvlist

import android.content.Intent
import com.evlero.app.beans.TvPlay
import com.evlero.app.module.detail.TvPlayDetailActivity
import com.evlero.app.module.typeList.TvPlayListActivity
import app.startup.ItemClickCallback

class TvPlayItemClickListener(private val activity: TvPlayListActivity, private val type: Int) : ItemClickCallback<Any?> {

    override fun onClick(data: Any?, position: Int) {
        when (type) {
            0 -> {
                val tvPlay = data as TvPlay
                val intent = Intent(activity, TvPlayDetailActivity::class.java)
                intent.putExtra("tid", tvPlay.id)
                activity.startActivity(intent)
            }
            1 -> {
                val country: String = data as String
                activity.countryAdapter.selectedPosition = position
                activity.countryAdapter.notifyDataSetChanged()
                // The filter is set before refresh so the reload uses the new value.
                activity.viewModel.country = country
                activity.viewModel.refresh()


            }
            else -> {
                val year: String = data as String
                activity.yearAdapter.selectedPosition = position
                activity.yearAdapter.notifyDataSetChanged()
                activity.viewModel.year = year
                activity.viewModel.refresh()


            }
        }
    }
}
