/*
 * Builds a user agent string. The fixed components are rendered once at construction. On each
 * getUserAgent call, the shared HeartbeatStore set is read under its own lock, rendered, and
 * appended after a space.
 */
package app.versioning;

import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

public class CombinedVersionInfo implements VersionInfo {
    public final String versionString;
    public final HeartbeatStore store;

    public static String buildVersionString(Set<VersionComponent> set) {
        StringBuilder sb = new StringBuilder();
        Iterator<VersionComponent> it = set.iterator();
        while (it.hasNext()) {
            VersionComponent next = it.next();
            // Names a and b with versions 1 and 2 render as "a/1 b/2", with no trailing space; an
            // empty set gives an empty string.
            sb.append(next.getName()).append('/').append(next.getVersion());
            if (it.hasNext()) {
                sb.append(' ');
            }
        }
        return sb.toString();
    }

    public CombinedVersionInfo(Set<VersionComponent> set, HeartbeatStore store) {
        this.versionString = buildVersionString(set);
        this.store = store;
    }

    @Override
    public String getUserAgent() {
        Set<VersionComponent> components;
        synchronized (store.heartbeats) {
            components = Collections.unmodifiableSet(store.heartbeats);
        }
        if (components.isEmpty()) {
            return this.versionString;
        }
        StringBuilder sb = new StringBuilder();
        sb.append(this.versionString).append(' ');
        Set<VersionComponent> currentComponents;
        synchronized (store.heartbeats) {
            // The copy keeps the HashSet's iteration order, which is unspecified, so heartbeat
            // entries may appear in any order.
            currentComponents = new LinkedHashSet<>(store.heartbeats);
        }
        sb.append(buildVersionString(currentComponents));
        return sb.toString();
    }
}
