package app.ui.callbacks

import android.content.Context
import android.graphics.Canvas
import android.os.Bundle
import android.view.View

import androidx.constraintlayout.core.state.Interpolator
import androidx.constraintlayout.core.state.Transition
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.accessibility.AccessibilityViewCommand
import androidx.core.view.inputmethod.InputConnectionCompat
import androidx.core.view.inputmethod.InputContentInfoCompat
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.work.impl.WorkDatabase

import com.google.android.material.bottomsheet.BottomSheetDragHandleView
import com.google.android.material.canvas.CanvasCompat
import com.google.android.material.carousel.MaskableFrameLayout
import com.google.android.material.navigation.NavigationView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.evlero.app.module.cache.VideoCacheActivity
import com.evlero.app.module.history.HistoryActivity
import com.evlero.app.module.main.MainActivity
import com.evlero.app.module.main.home.HomeFragment
import com.evlero.app.module.wish.WishActivity

import okhttp3.b_2
import t.MultiCallback
import app.startup.AppState

/**
 * Shared listener for several view callbacks; [key] selects the target type of [obj] where it matters.
 */
class ViewActionListener(
    private val obj: Any,
    private val key: Int,
) : MultiCallback, OnApplyWindowInsetsListener,
    SwipeRefreshLayout.OnRefreshListener, Interpolator, InputConnectionCompat.OnCommitContentListener,
    SupportSQLiteOpenHelper.Factory, AccessibilityViewCommand, CanvasCompat.CanvasOperation {

    /**
     * The no-arg form fixes key 12, which matches none of the explicit key cases below.
     */
    constructor() : this(b_2.d, 12)

    /**
     * Key 0 reloads the cache list and key 2 the history; any other key, including 1, reloads the
     * wish list. obj must match or the cast throws.
     */
    override fun onRefresh(refreshLayout: SmartRefreshLayout) {
        when (key) {
            0 -> (obj as VideoCacheActivity).viewModel.loadCacheList()
            2 -> (obj as HistoryActivity).viewModel.loadHistory()
            else -> (obj as WishActivity).viewModel.loadCollectList()

        }
    }

    /**
     * Each callback casts obj to a different type, so an instance only works for the callback its
     * obj fits.
     */
    override fun create(configuration: SupportSQLiteOpenHelper.Configuration): SupportSQLiteOpenHelper {
        return WorkDatabase.Companion.a(obj as Context, configuration)
    }

    override fun getInterpolation(f: Float): Float {
        return Transition.d(obj as String, f)
    }

    /**
     * The view is padded by the system bar insets, which are kept in AppState for reuse. The
     * insets are returned unconsumed, so children still receive them.
     */
    override fun onApplyWindowInsets(
        v: View,
        insets: WindowInsetsCompat
    ): WindowInsetsCompat {

        val defName = MainActivity.defName
        with(AppState) {
            systemInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            systemInsets?.run {
                v.setPadding(left, top, right, bottom)
            }
        }

        (obj as MainActivity).apply {
            // The home tab is checked again every time insets are applied.
            binding.rbHome.isChecked = true
        }
        return insets
    }

    override fun onCommitContent(
        inputContentInfo: InputContentInfoCompat,
        flags: Int,
        opts: Bundle?
    ): Boolean {
        return InputConnectionCompat.a(
            obj as View, inputContentInfo, flags,
            opts
        )
    }

    override fun onRefresh() {
        (obj as HomeFragment).viewModel.loadHome()
    }

    override fun perform(view: View, arguments: AccessibilityViewCommand.CommandArguments?): Boolean {
        return BottomSheetDragHandleView.a(obj as BottomSheetDragHandleView, view, arguments)
    }

    override fun run(canvas: Canvas?) {
        // Key 10 draws through MaskableFrameLayout; every other key uses NavigationView.
        if (key == 10) {
            MaskableFrameLayout.b(obj as MaskableFrameLayout, canvas)
        } else
            NavigationView.a(obj as NavigationView, canvas)
    }


}
