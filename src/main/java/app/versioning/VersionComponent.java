/*
 * Supplies a name and version, rendered by CombinedVersionInfo as name/version.
 */
package app.versioning;

public abstract class VersionComponent {

    public abstract String getName();

    public abstract String getVersion();
}
