/*
 * Observer that ignores every value it is handed; it does nothing.
 */
package app.module.sms;

import androidx.lifecycle.Observer;

public final class EmptyObserver implements Observer {
        @Override
        public final void onChanged(Object t) {
            // 不处理变化
        }
    }
