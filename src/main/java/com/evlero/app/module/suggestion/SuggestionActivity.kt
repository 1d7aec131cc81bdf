/*
 * Feedback form: initData pre-fills the category and the text from the "type" and "suggestion"
 * intent extras, clicks go to SuggestionClickListener, and resultLiveData is handled by
 * BaseActivityObserver index 1.
 */
package com.evlero.app.module.suggestion

import app.ui.splash.BaseActivityObserver
import app.module.suggestion.SuggestionClickListener
import com.evlero.app.R
import com.evlero.app.base.BaseActivity
import com.evlero.app.databinding.ActivitySuggestionBinding
import com.evlero.app.vm.SuggestionViewModel

class SuggestionActivity : BaseActivity<SuggestionViewModel, ActivitySuggestionBinding>(){
    override fun getLayoutId(): Int {
        return R.layout.activity_suggestion
    }

    override fun initView() {
        super.initView()
        // Index 0 closes the screen and 1 submits, both through SuggestionClickListener.
        binding.igFinish.setOnClickListener(SuggestionClickListener(this,0))
        binding.tvSubmit.setOnClickListener(SuggestionClickListener(this,1))
    }

    override fun initViewModel() {
        super.initViewModel()
        viewModel.resultLiveData.observe(this, BaseActivityObserver(this, 1))
    }

    override fun initData() {
        val content = intent.getStringExtra("suggestion")
        val type = intent.getStringExtra("type")
        // Each known type string checks its own radio button; a missing or unknown type leaves all
        // four unchecked.
        if ("催更" == type) binding.rb1.isChecked = true
        if ("求片" == type) binding.rb2.isChecked = true
        if ("报错" == type) binding.rb3.isChecked = true
        if ("其它" == type) binding.rb4.isChecked = true
        // A missing "suggestion" extra passes null here, which leaves the input empty.
        binding.etInput.setText(content)
    }
}
