// Stand-in for an internal type of the Google Mobile Ads SDK that MobileAdsSettingManagerStub names, because the
// SDK keeps it under an obfuscated name and it is not served under this one. Only what that file uses.
package com.google.android.gms.ads.internal.client;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

/**
 * Initializes the mediation adapters and tells the waiting callbacks when done. No adapter can be
 * created here (the adapter creator has no members in this stand-in), so initialization ends at once
 * with the statuses recorded so far, which is none.
 */
public class InitializationManager {
    final InitializationTracker tracker = new InitializationTracker();
    final Executor executor;
    boolean adapterInitializationEnabled = true;
    private final List<AdapterStatusParcel> statuses = new ArrayList<>();

    InitializationManager(Executor executor) {
        this.executor = executor;
    }

    public void start() {
        tracker.future.complete();
    }

    public synchronized List<AdapterStatusParcel> getStatuses() {
        return new ArrayList<>(statuses);
    }
}
