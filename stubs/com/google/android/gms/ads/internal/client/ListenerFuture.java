// Stand-in for an internal type of the Google Mobile Ads SDK that MobileAdsSettingManagerStub names, because the
// SDK keeps it under an obfuscated name and it is not served under this one. Only what that file uses.
package com.google.android.gms.ads.internal.client;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

/** A one-shot completion: listeners run on their executors once it completes, or at once if it has. */
public class ListenerFuture {
    private final List<Runnable> pending = new ArrayList<>();
    private boolean done;

    public void addListener(Runnable listener, Executor executor) {
        Runnable task = () -> executor.execute(listener);
        synchronized (this) {
            if (!done) {
                pending.add(task);
                return;
            }
        }
        task.run();
    }

    void complete() {
        List<Runnable> tasks;
        synchronized (this) {
            if (done) {
                return;
            }
            done = true;
            tasks = new ArrayList<>(pending);
            pending.clear();
        }
        for (Runnable task : tasks) {
            task.run();
        }
    }
}
