package checked;

import android.widget.CompoundButton;

import com.evlero.app.module.main.MainActivity;

/**
 * Bottom tab switch of MainActivity. Kind 0 (rb_home) shows the home page and hides the mine page;
 * kind 1 (rb_mine) does the reverse. Only the newly checked button acts.
 */
public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

    public final MainActivity activity;

    public final int kind;

    public CheckedChangeListener(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (!isChecked) {
            return;
        }
        switch (kind) {
            case 0: {
                activity.getSupportFragmentManager().beginTransaction()
                        .show(activity.homeFragment)
                        .hide(activity.mineFragment)
                        .commit();
                return;
            }
            default: {
                activity.getSupportFragmentManager().beginTransaction()
                        .show(activity.mineFragment)
                        .hide(activity.homeFragment)
                        .commit();
            }
        }
    }
}
