// Stand-in for an ad-SDK internal type that MobileAdsSettingManagerStub names (vendor.mobile.platform.services),
// because it is not served. Only what that file uses.
package vendor.mobile.platform.services.wrapper;

/** A RemoteObject holding an object of this process. */
public final class RemoteObjects extends RemoteObject.Stub {
    private final Object value;

    public RemoteObjects(Object value) {
        this.value = value;
    }

    /** The object a wrapper of this process holds; null for any other wrapper. */
    public static Object unwrap(RemoteObject wrapper) {
        return wrapper instanceof RemoteObjects ? ((RemoteObjects) wrapper).value : null;
    }
}
