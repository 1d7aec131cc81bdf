/*
 * Settings screen: initView wires the back button and three setting rows to SettingClickListener
 * by index, shows the saved skip_play flag from the "yjk" preferences as 是 or 否, and prints the
 * installed version name.
 */
package com.evlero.app.module.setting

import android.content.Context
import android.content.pm.PackageManager
import app.ui.setting.SettingClickListener
import com.evlero.app.R
import com.evlero.app.base.BaseActivity
import com.evlero.app.databinding.ActivitySettingBinding
import com.evlero.app.vm.SettingViewModel

class SettingActivity : BaseActivity<SettingViewModel, ActivitySettingBinding>() {
    override fun getLayoutId(): Int {
        return R.layout.activity_setting
    }

    override fun initViewModel() {
        super.initViewModel()
    }

    override fun initData() {
    }

    override fun initView() {
        super.initView()
        binding.igFinish.setOnClickListener(SettingClickListener(this,0))
        binding.llOpenNotify.setOnClickListener(SettingClickListener(this,1))
        binding.llFileWriteRead.setOnClickListener(SettingClickListener(this,2))
        var skipPlay : Boolean
        // If reading the preferences throws, skip_play is treated as set, so the label then shows
        // 是.
        try {
            skipPlay = getSharedPreferences("yjk",Context.MODE_PRIVATE).getBoolean("skip_play", false)
        } catch (e : java.lang.Exception) {
            e.printStackTrace()
            skipPlay = true
        }
        if (skipPlay) binding.tvSkipPlay.text = "是"
        else binding.tvSkipPlay.text = "否"
        binding.llSkipPlay.setOnClickListener(SettingClickListener(this,3))
        // If the package lookup fails, the name stays empty and the label reads just "V".
        var versionName = ""
        try {
            versionName = packageManager.getPackageInfo(packageName, 0).versionName
        } catch (e : PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        binding.tvVersion.text = "V$versionName"
    }
}
