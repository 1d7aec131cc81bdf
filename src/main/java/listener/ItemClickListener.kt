package listener

import android.app.Activity
import android.content.Intent
import androidx.databinding.InverseBindingListener
import app.startup.ItemClickCallback
import com.evlero.app.beans.TvPlay
import com.evlero.app.databinding.ActivitySearchBindingImpl
import com.evlero.app.model.local.Collect
import com.evlero.app.model.local.History
import com.evlero.app.module.detail.TvPlayDetailActivity

/**
 * One listener for several screens; [kind] decides what [host] is:
 * 1 the search binding (the input's text goes back into viewModel.queryField),
 * 2 TvPlayDetailActivity (an episode tap switches the episode),
 * 3 / 4 / 5 an activity whose History / TvPlay / Collect row opens the detail screen.
 */
class ItemClickListener(private val host: Any, private val kind: Int) : ItemClickCallback<Any?>, InverseBindingListener {

    override fun onChange() {
        val binding = host as ActivitySearchBindingImpl
        binding.viewModel?.queryField?.set(binding.searchInput.text.toString())
    }

    override fun onClick(obj: Any?, position: Int) {
        when (kind) {
            2 -> (host as TvPlayDetailActivity).viewModel.switchEpisode(position)
            else -> {
                val tid = when (kind) {
                    3 -> (obj as History).tid
                    4 -> (obj as TvPlay).id
                    else -> (obj as Collect).tid
                }
                val activity = host as Activity
                val intent = Intent(activity, TvPlayDetailActivity::class.java)
                intent.putExtra("tid", tid)
                activity.startActivity(intent)
            }
        }
    }
}
