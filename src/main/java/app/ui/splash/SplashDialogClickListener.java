/*
 * Button handler for dialogs shown by SplashActivity. Every kind dismisses the dialog first. Kind
 * 0 then asks the view model to check for a new APK, and any other kind finishes the activity.
 */
package app.ui.splash;

import android.content.DialogInterface;

import com.evlero.app.module.splash.SplashActivity;
import com.evlero.app.vm.SplashViewModel;

public final class SplashDialogClickListener implements DialogInterface.OnClickListener {

    public final int kind;

    public final SplashActivity activity;

    public SplashDialogClickListener(SplashActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 0: {
                // The dismiss call is skipped when no dialog is passed, but the kind's action
                // still runs.
                if (dialog != null) {
                    dialog.dismiss();
                }
                SplashViewModel splashViewModel = activity.getViewModel();
                splashViewModel.queryNewApk();
                return;
            }
            default: {
                if (dialog != null) {
                    dialog.dismiss();
                }
                activity.finish();
            }
        }
    }
}
