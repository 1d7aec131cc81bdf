package com.evlero.app.base

import android.content.Intent
import android.os.Bundle
import android.transition.Slide
import androidx.activity.result.a
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import app.eventbus.EventBus
import app.eventbus.FindState
import app.eventbus.SubscriberMethod
import app.eventbus.SubscriberMethodFinder
import app.eventbus.Subscription
import app.startup.ShowResultAction
import app.startup.ToastOrLoadingRunnable
import app.ui.callbacks.CallbackObserver
import app.ui.refresh.RefreshRunnable
import com.evlero.app.module.splash.SplashActivity
import com.evlero.app.weiget.dialog.LoadingDialog
import net.ralmero.platform.EventBusChecker
import org.greenrobot.eventbus.EventBusException
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.greenrobot.eventbus.android.AndroidComponentsImpl
import util.StackSingleton
import java.lang.reflect.Method
import java.lang.reflect.Modifier
import java.lang.reflect.ParameterizedType
import java.util.logging.Level

abstract class BaseActivity<VM : BaseViewModel, VB : ViewDataBinding> : AppCompatActivity() {
    lateinit var viewModel: VM
    lateinit var binding: VB
    var loadingDialog: LoadingDialog? = null

    abstract fun getLayoutId(): Int

    open fun initBinding() {
        val layoutId = getLayoutId()
        binding = DataBindingUtil.setContentView(this, layoutId)
        loadingDialog = LoadingDialog(this)
    }

    open fun initViewModel() {
        // Only works when the concrete activity extends BaseActivity directly with concrete type
        // arguments; through an intermediate class, genericSuperclass may not be a
        // ParameterizedType and the cast throws.
        val type = javaClass.genericSuperclass as ParameterizedType
        val aClass = type.actualTypeArguments[0] as Class<VM>
        viewModel = ViewModelProvider(this).get(aClass)

        viewModel.toastData.observe(this, CallbackObserver(10, ShowResultAction(this , 0)))
        viewModel.loadingData.observe(this, CallbackObserver(10, ShowResultAction(this , 1)))
    }

    fun showToast(msg: String?) {
        if (msg == null) {
            return
        }
        // Posting to the UI thread lets this be called from any thread.
        runOnUiThread(ToastOrLoadingRunnable(this , msg , 0))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onMessageEvent(event: Any) {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.enterTransition = Slide()
        window.exitTransition = Slide()
        val eventBus = EventBus.getDefault()
        // Registration happens only when this instance is not yet in typesBySubscriber, read under
        // the bus lock, so its methods are never subscribed twice.
        val registered = synchronized(eventBus) { eventBus.typesBySubscriber.containsKey(this) }
        if (!registered) {
            val bus = EventBus.getDefault()
            if (EventBusChecker.isAndroid()) {
                try {
                    // loading this class fails when the EventBus Android library is missing
                    AndroidComponentsImpl.c
                } catch (e: ClassNotFoundException) {
                    throw RuntimeException("It looks like you are using EventBus on Android, make sure to add the \"eventbus\" Android library to your dependencies.")
                }
            }
            val subscriberClass: Class<*> = javaClass
            val methodCache = SubscriberMethodFinder.METHOD_CACHE
            // Subscriber methods are cached per class, so the reflective scan below runs once per
            // activity class.
            val cachedMethods: List<SubscriberMethod>? = methodCache[subscriberClass]
            val subscriberMethods: List<SubscriberMethod> = if (cachedMethods != null) {
                cachedMethods
            } else {
                // take a find state from the pool, or create a new one
                val pool = SubscriberMethodFinder.FIND_STATE_POOL
                var pooledState: FindState? = null
                // A pooled state is taken and its slot cleared under the pool lock, so two threads
                // never share one; with all four slots empty a new state is made.
                synchronized(pool) {
                    for (i in 0 until 4) {
                        val candidate = pool[i]
                        if (pooledState == null && candidate != null) {
                            pool[i] = null
                            pooledState = candidate
                        }
                    }
                }
                val findState = pooledState ?: FindState()
                findState.clazz = subscriberClass
                findState.skipSuperClasses = false
                while (findState.clazz != null) {
                    // declaredMethods can throw when a signature refers to a class that cannot
                    // load. The fallback uses public methods, which already include inherited
                    // ones, so the superclass walk is then skipped.
                    val methods: Array<Method> = try {
                        findState.clazz.declaredMethods
                    } catch (e: Throwable) {
                        val publicMethods = try {
                            findState.clazz.methods
                        } catch (error: LinkageError) {
                            val message = a.g(
                                "Could not inspect methods of " + findState.clazz.name,
                                ". Please make this class visible to EventBus annotation processor to avoid reflection."
                            )
                            throw EventBusException(message, error)
                        }
                        findState.skipSuperClasses = true
                        publicMethods
                    }
                    for (method in methods) {
                        val modifiers = method.modifiers
                        // public, and neither abstract, static, bridge nor synthetic
                        if ((modifiers and Modifier.PUBLIC) != 0 && (modifiers and 0x1448) == 0) {
                            val parameterTypes = method.parameterTypes
                            if (parameterTypes.size == 1) {
                                val annotation = method.getAnnotation(Subscribe::class.java)
                                if (annotation != null) {
                                    val eventType = parameterTypes[0]
                                    val anyMethodByEventType = findState.anyMethodByEventType
                                    // When the event type already had a method, findState.a
                                    // decides whether this one is added. The map then holds
                                    // findState instead of a Method, so later duplicates skip the
                                    // first check.
                                    val existing = anyMethodByEventType.put(eventType, method)
                                    val added = if (existing == null) {
                                        true
                                    } else {
                                        if (existing is Method) {
                                            if (!findState.a(eventType, existing)) {
                                                throw IllegalStateException()
                                            }
                                            anyMethodByEventType.put(eventType, findState)
                                        }
                                        findState.a(eventType, method)
                                    }
                                    if (added) {
                                        findState.subscriberMethods.add(
                                            SubscriberMethod(
                                                method, eventType, annotation.threadMode,
                                                annotation.priority, annotation.sticky
                                            )
                                        )
                                    }
                                }
                            }
                        }
                    }
                    if (findState.skipSuperClasses) {
                        findState.clazz = null
                    } else {
                        // Walks up the hierarchy but stops at java., javax., android. and
                        // androidx. classes, so framework classes are not scanned.
                        findState.clazz = findState.clazz.superclass
                        val name = findState.clazz.name
                        if (name.startsWith("java.") || name.startsWith("javax.") || name.startsWith("android.")
                            || name.startsWith("androidx.")
                        ) {
                            findState.clazz = null
                        }
                    }
                }
                // Copied before the state is cleared and pooled, because the state's list is
                // reused.
                val foundMethods = ArrayList(findState.subscriberMethods)
                // reset the find state and give it back to the pool
                findState.subscriberMethods.clear()
                findState.anyMethodByEventType.clear()
                findState.subscriberClassByMethodKey.clear()
                findState.methodKeyBuilder.setLength(0)
                findState.clazz = null
                findState.skipSuperClasses = false
                synchronized(pool) {
                    var i = 0
                    // The state goes back into the first empty slot; with all four full it is
                    // dropped.
                    while (i < 4 && pool[i] != null) {
                        i++
                    }
                    if (i < 4) {
                        pool[i] = findState
                    }
                }
                if (foundMethods.isEmpty()) {
                    throw EventBusException("Subscriber $subscriberClass and its super classes have no public methods with the @Subscribe annotation")
                }
                // Only a non-empty result is cached.
                methodCache[subscriberClass] = foundMethods
                foundMethods
            }
            synchronized(bus) {
                for (subscriberMethod in subscriberMethods) {
                    bus.subscribe(this, subscriberMethod)
                }
            }
        }
        // Registration and the stack entry come before the init calls, and initData runs last,
        // after binding and viewModel exist.
        StackSingleton.getInstance().stack.add(this)

        initBinding()
        initViewModel()
        initData()
    }

    override fun onDestroy() {
        super.onDestroy()
        runOnUiThread(RefreshRunnable(this , 8))
        loadingDialog = null
        StackSingleton.getInstance().stack.remove(this)
        val eventBus = EventBus.getDefault()
        val registered = synchronized(eventBus) { eventBus.typesBySubscriber.containsKey(this) }
        if (registered) {
            val bus = EventBus.getDefault()
            synchronized(bus) {
                val eventTypes = bus.typesBySubscriber[this]
                if (eventTypes != null) {
                    for (eventType in eventTypes) {
                        val subscriptions = bus.subscriptionsByEventType[eventType]
                        if (subscriptions != null) {
                            // After a removal both the index and the size step back, so the
                            // element that moved into slot i is still checked. For [this, B]: slot
                            // 0 is removed, i returns to 0 and B is checked.
                            var size = subscriptions.size
                            var i = 0
                            while (i < size) {
                                val subscription: Subscription = subscriptions[i]
                                if (subscription.subscriber === this) {
                                    subscription.active = false
                                    subscriptions.removeAt(i)
                                    i--
                                    size--
                                }
                                i++
                            }
                        }
                    }
                    bus.typesBySubscriber.remove(this)
                } else {
                    bus.logger.log(Level.WARNING, "Subscriber to unregister was not registered before: $javaClass")
                }
            }
        }
    }

    final override fun onResume() {
        super.onResume()
        // App.appState starts at 0. While it is 0, every resumed activity restarts SplashActivity
        // in a cleared task and finishes itself; final so subclasses cannot skip this.
        if (App.appState == 0){
            startActivity(
                Intent(this , SplashActivity::class.java).
                setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            )
            finish()
        }
    }

    abstract fun initData()

    companion object{
        const val defaultFlag = 0
    }
}
