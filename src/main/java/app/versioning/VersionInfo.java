/*
 * Supplies a user agent string; CombinedVersionInfo is one implementation.
 */
package app.versioning;

public interface VersionInfo {

    String getUserAgent();
}
