/*
 * Base activity that every screen extends to get data binding, a ViewModel found by reflection,
 * EventBus registration and membership in the shared StackSingleton stack. onCreate registers
 * first and then runs initBinding, initView, initViewModel and initData in that order; onDestroy
 * undoes the stack and EventBus steps. The final onResume sends the user to SplashActivity
 * whenever App.appState is 0.
 */
package com.evlero.app.base

import android.content.Intent
import android.os.Bundle
import android.transition.Slide
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import app.startup.ShowResultAction
import app.startup.ToastOrLoadingRunnable
import app.ui.callbacks.CallbackObserver
import app.ui.refresh.RefreshRunnable
import com.evlero.app.module.splash.SplashActivity
import com.evlero.app.weiget.dialog.LoadingDialog
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import util.StackSingleton
import java.lang.reflect.ParameterizedType

abstract class BaseActivity<VM : BaseViewModel, VB : ViewDataBinding> : AppCompatActivity() {
    lateinit var viewModel: VM
    lateinit var binding: VB
    @JvmField
    var loadingDialog: LoadingDialog? = null

    abstract fun getLayoutId(): Int

    open fun initBinding() {
        val layoutId = getLayoutId()
        binding = DataBindingUtil.setContentView(this, layoutId)
        loadingDialog = LoadingDialog(this)
    }

    open fun initViewModel() {
        // The subclass must extend BaseActivity directly with concrete type arguments; through an
        // intermediate generic class the cast or the index-0 lookup fails.
        val type = javaClass.genericSuperclass as ParameterizedType
        val aClass = type.actualTypeArguments[0] as Class<VM>
        viewModel = ViewModelProvider(this).get(aClass)

        // The toast and loading streams are handled the same way and differ only in the second
        // ShowResultAction argument.
        viewModel.toastData.observe(this, CallbackObserver(10, ShowResultAction(this , 0)))
        viewModel.loadingData.observe(this, CallbackObserver(10, ShowResultAction(this , 1)))
    }

    open fun initView() {
    }

    fun showToast(msg: String?) {
        if (msg == null) {
            return
        }
        runOnUiThread(ToastOrLoadingRunnable(this , msg , 0))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onMessageEvent(event: Any) {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.enterTransition = Slide()
        window.exitTransition = Slide()
        // The public register() scans this class for @Subscribe methods; the check keeps an
        // instance from being subscribed twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        StackSingleton.getInstance().stack.add(this)

        // initView runs before initViewModel, so touching the lateinit viewModel inside initView
        // throws; binding already exists there.
        initBinding()
        initView()
        initViewModel()
        initData()
    }

    override fun onDestroy() {
        super.onDestroy()
        runOnUiThread(RefreshRunnable(this , 8))
        loadingDialog = null
        StackSingleton.getInstance().stack.remove(this)
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    final override fun onResume() {
        super.onResume()
        // Because onResume is final, no subclass can skip this redirect; CLEAR_TASK with NEW_TASK
        // drops the whole stack before the splash screen starts.
        if (App.appState == 0){
            startActivity(
                Intent(this , SplashActivity::class.java).
                setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            )
            finish()
        }
    }

    abstract fun initData()
}
