// Stand-in for an ad-SDK internal type that MobileAdsSettingManagerStub names (vendor.mobile.platform.services),
// because it is not served. Only what that file uses.
package vendor.mobile.platform.services.sdk.runtime.util;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/** The settings store, in memory. */
public class SettingsStoreImpl implements SettingsStore {
    public final List<SettingsStore.Listener> listeners = new CopyOnWriteArrayList<>();
    private final Map<String, String> values = new HashMap<>();

    @Override
    public synchronized String get(String key) {
        return values.get(key);
    }

    @Override
    public void put(String key, String value) {
        synchronized (this) {
            values.put(key, value);
        }
        for (SettingsStore.Listener listener : listeners) {
            listener.onSettingsChanged();
        }
    }
}
