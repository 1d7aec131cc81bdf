/*
 * Runs on a named thread in an endless loop. Under the shared lock e.h it asks B0.d.b for the next
 * timed-out entry, then calls k on each one. It returns when the call yields the entry held in
 * e.l.
 */
package bytestream;

import java.util.concurrent.locks.ReentrantLock;

import H0.e;

public final class WatchdogThread extends Thread {
    public WatchdogThread(String str) {
        super(str);
    }

    @Override // java.lang.Thread, java.lang.Runnable
    public final void run() {
        while (true) {
            try {
                ReentrantLock reentrantLock = e.h;
                reentrantLock.lock();
                e timedOut;
                try {
                    timedOut = B0.d.b();
                    if (timedOut == e.l) {
                        // e.l is cleared under the lock before the thread exits.
                        e.l = null;
                        return;
                    }
                } finally {
                    reentrantLock.unlock();
                }
                // The timed-out entry is handled after the lock is released.
                if (timedOut != null) {
                    timedOut.k();
                }
            } catch (InterruptedException unused) {
            }
        }
    }
}
