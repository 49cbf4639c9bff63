/*
 * Holds the shared set of components that readers lock before use.
 */
package app.versioning;

import java.util.HashSet;
import java.util.Set;

public class HeartbeatStore {

    public static volatile HeartbeatStore instance;
    public final Set<VersionComponent> heartbeats = new HashSet();
}
