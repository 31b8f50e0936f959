/*
 * A Binder interface for sending a Bundle under the descriptor com.mcs.aidl.IMcsSdkService.
 * asInterface returns the local object when the binder lives in this process, and otherwise wraps
 * it in Proxy. Proxy writes the Bundle into a Parcel and sends transaction code 1. If the remote
 * side leaves that transaction unhandled, the call goes to a static default implementation when
 * one is set.
 */
package unnamed;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface McsSdkService extends IInterface {
    void sendBundle(Bundle bundle) throws RemoteException;

    public static abstract class McsSdkServiceStub extends Binder implements McsSdkService {
        public static McsSdkService getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }

        public static McsSdkService asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface queryLocalInterface = iBinder.queryLocalInterface("com.mcs.aidl.IMcsSdkService");
            // queryLocalInterface gives a matching object only for a same-process binder
            // registered under this descriptor, and then calls skip parceling entirely.
            return (queryLocalInterface == null || !(queryLocalInterface instanceof McsSdkService)) ? new Proxy(iBinder) : (McsSdkService) queryLocalInterface;
        }

        public static class Proxy implements McsSdkService {
            public static McsSdkService sDefaultImpl;
            public IBinder remote;

            public Proxy(IBinder iBinder) {
                this.remote = iBinder;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            @Override
            public void sendBundle(Bundle bundle) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.mcs.aidl.IMcsSdkService");
                    if (bundle != null) {
                        // The leading 1 or 0 tells the reader whether a Bundle follows, so a null
                        // bundle can be told apart from one that is present.
                        data.writeInt(1);
                        bundle.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // transact returns false when the remote did not handle code 1. Only then, and
                    // only if sDefaultImpl is set, is the call rerouted. Otherwise readException
                    // rethrows any exception the remote wrote into the reply.
                    if (this.remote.transact(1, data, reply, 0) || McsSdkServiceStub.getDefaultImpl() == null) {
                        reply.readException();
                    } else {
                        McsSdkServiceStub.getDefaultImpl().sendBundle(bundle);
                    }
                } finally {
                    // Both Parcels come from a shared pool and are recycled in finally, even when
                    // transact or readException throws.
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
