package app.versioning;

import b.e.d.f.e;
import b.e.d.f.f;

import java.util.Set;

public final class VersionInfoProvider implements f {
    public static final VersionInfoProvider INSTANCE = new VersionInfoProvider();

    @Override
    public Object a(e container) {
        Set<VersionComponent> set = container.b(VersionComponent.class);
        HeartbeatStore heartbeatStore = HeartbeatStore.instance;
        if (heartbeatStore == null) {
            // Double-checked locking: the second read inside the lock stops two threads that both
            // saw null from each creating a store.
            synchronized (HeartbeatStore.class) {
                heartbeatStore = HeartbeatStore.instance;
                if (heartbeatStore == null) {
                    heartbeatStore = new HeartbeatStore();
                    HeartbeatStore.instance = heartbeatStore;
                }
            }
        }
        return new CombinedVersionInfo(set, heartbeatStore);
    }
}
