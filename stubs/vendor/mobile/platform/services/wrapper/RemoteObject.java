// Stand-in for an ad-SDK internal type that MobileAdsSettingManagerStub names (vendor.mobile.platform.services),
// because it is not served. Only what that file uses.
package vendor.mobile.platform.services.wrapper;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/** An object passed across a binder, wrapped. */
public interface RemoteObject extends IInterface {
    String DESCRIPTOR = "vendor.mobile.platform.services.wrapper.RemoteObject";

    abstract class Stub extends Binder implements RemoteObject {
        protected Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        /** The wrapper behind the binder when it is in this process; null otherwise or for null. */
        public static RemoteObject asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof RemoteObject ? (RemoteObject) local : null;
        }
    }
}
