/*
 * Base fragment that defers all setup until it is resumed, visible, added, not hidden and has its
 * view created, then runs onPreLoad, initView, initViewModel and initData exactly once. Every
 * lifecycle callback that can change one of those conditions calls lazyLoad, so whichever arrives
 * last triggers the load. The inflated root view and binding are cached across view recreation,
 * and a second ViewModel is scoped to the host activity.
 */
package com.evlero.app.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.startup.FragmentObserver
import app.ui.callbacks.CallbackObserver
import java.lang.reflect.ParameterizedType

abstract class BaseFragment<PVM : BaseViewModel, VM : BaseViewModel, VB : ViewDataBinding> : Fragment() {
    var viewCreated = false
    var lazyLoaded = false
    lateinit var viewModel: VM
    lateinit var binding: VB
    lateinit var activityViewModel: PVM
    var rootView: View? = null

    abstract fun getLayoutId(): Int

    abstract fun initData()

    open fun onPreLoad() {
    }

    open fun initView() {
    }

    open fun initViewModel() {
        // Type argument 1 is the fragment's own ViewModel and 0 the activity-scoped one, which is
        // the instance the activity and sibling fragments get for the same class.
        val type = javaClass.genericSuperclass as ParameterizedType
        val aClass = type.actualTypeArguments[1] as Class<VM>
        viewModel = ViewModelProvider(this).get(aClass)
        val rType = javaClass.genericSuperclass as ParameterizedType
        val activityClass = rType.actualTypeArguments[0] as Class<PVM>
        activityViewModel = ViewModelProvider(requireActivity()).get(
            activityClass
        )
        // Observed with the fragment, not its view: setup runs once per instance and the kept root
        // view outlives a view that is destroyed and recreated.
        viewModel.toastData.observe(this, CallbackObserver(11, FragmentObserver(this , 0)))
        viewModel.loadingData.observe(this, CallbackObserver(11, FragmentObserver(this , 1)))
    }


    final override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Reusing rootView keeps binding and the views set up by initView when the fragment's view
        // is recreated, e.g. when it returns from the back stack.
        if (rootView == null) {
            val layoutId = getLayoutId()
            binding = DataBindingUtil.inflate(inflater, layoutId, container, false)
            rootView = binding.root
        }
        return rootView
    }

    /**
     * 对 hide show 进行拦截处理
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        lazyLoad()
    }

    override fun onResume() {
        super.onResume()
        lazyLoad()
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewCreated = true
        lazyLoad()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        lazyLoad()
    }

    fun lazyLoad() {
        // In a pager page with userVisibleHint false, onResume does nothing; the later
        // setUserVisibleHint(true) passes every check and loads. lazyLoaded then blocks all
        // further runs.
        if (isResumed && userVisibleHint && viewCreated && isAdded && !isHidden && !lazyLoaded) {
            onPreLoad()
            initView()
            initViewModel()
            initData()
            lazyLoaded = true
        }
    }
}
