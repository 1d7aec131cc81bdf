/*
 * Handles taps on the suggestion screen. Type 0 closes the activity, and any other type submits
 * feedback. To submit, it reads the last submit time from "suggestion_time" in the "yjk"
 * preferences and refuses a second submission within a day. It then refuses empty input, maps the
 * checked radio button to a category and passes the category and text to the view model.
 */
package app.module.suggestion

import android.content.Context
import android.text.TextUtils
import android.view.View
import com.evlero.app.module.suggestion.SuggestionActivity

class SuggestionClickListener(private val activity: SuggestionActivity, private val type: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (type) {
            0 -> activity.finish()
            else -> {
                val lastMill = try {
                    activity.getSharedPreferences("yjk", Context.MODE_PRIVATE).getLong("suggestion_time", 0)
                } catch (e: Exception) {
                    e.printStackTrace()
                    // If the stored time can't be read, 0 is used, so the daily limit never blocks
                    // the submission.
                    0L
                }
                // One suggestion per day (86400000 ms)
                if (System.currentTimeMillis() - lastMill < 86400000L) {
                    activity.showToast("一天之内仅可留言一次，请勿重复提交！")
                } else {
                    val content = activity.binding.etInput.text
                    if (TextUtils.isEmpty(content)) {
                        activity.showToast("请输入内容！")
                    } else {
                        // This default stays when no button is checked. If more than one reports
                        // checked, the last match in this order wins.
                        var type = "其它"
                        if (activity.binding.rb1.isChecked) {
                            type = "催更"
                        }
                        if (activity.binding.rb2.isChecked) {
                            type = "求片"
                        }
                        if (activity.binding.rb3.isChecked) {
                            type = "报错"
                        }
                        activity.viewModel.addSuggestion(type, content.toString())
                    }
                }


            }
        }
    }
}
