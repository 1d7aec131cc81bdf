/*
 * Adapts results for display on an activity. With type 0 the argument is a message string shown
 * through showToast. Otherwise it is a UiState, and its flag decides whether a loading dialog with
 * its message or a RefreshRunnable is posted to the UI thread.
 */
package app.startup;

import com.evlero.app.base.BaseActivity;

import app.ui.refresh.RefreshRunnable;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ShowResultAction implements Function1<Object, Object> {
    public final int type; // 0: 消息文本 (String), 其他: 加载状态 (UiState)
    public final BaseActivity activity;

    public ShowResultAction(BaseActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public Object invoke(Object arg) {
        switch (type) {
            case 0:
                String msg = (String) arg;
                activity.showToast(msg);
                break;

            default:
                UiState state = (UiState) arg;
                if (state.state) {
                    // 在 UI 线程显示带文字的加载框
                    if (state.message != null) {
                        activity.runOnUiThread(new ToastOrLoadingRunnable(activity, state.message, 1));
                    }
                } else {
                    activity.runOnUiThread(new RefreshRunnable(activity, 8));
                }
                break;
        }

        return Unit.INSTANCE;
    }
}
