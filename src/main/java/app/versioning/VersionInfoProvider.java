/*
 * Creates a CombinedVersionInfo from the container's set of VersionComponent entries and one
 * process-wide HeartbeatStore that is created on first use. INSTANCE is one reusable factory with
 * no state.
 */
package app.versioning;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

import java.util.Set;

public final class VersionInfoProvider implements ComponentFactory {
    public static final VersionInfoProvider INSTANCE = new VersionInfoProvider();

    @Override
    public Object create(ComponentContainer container) {
        Set<VersionComponent> set = container.setOf(VersionComponent.class);
        // Double-checked locking: the volatile field and the second read under the class lock make
        // concurrent first calls share one store.
        HeartbeatStore heartbeatStore = HeartbeatStore.instance;
        if (heartbeatStore == null) {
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
