/*
 * The Java form of IFunctionAidlInterface.aidl, as the AIDL compiler makes it (the build runs no
 * AIDL step):
 *   interface IFunctionAidlInterface { void onFunctionSelecte(String result, String resultMsg); }
 */
package cn.syvefen.android.miniprogram;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/** Called back from the main process with the result of an action the mini program asked for. */
public interface IFunctionAidlInterface extends IInterface {
    /**
     * On the Proxy side this blocks until the other process has run the call. The two strings
     * arrive in the order they were written.
     */
    void onFunctionSelecte(String result, String resultMsg) throws RemoteException;

    abstract class Stub extends Binder implements IFunctionAidlInterface {
        private static final String DESCRIPTOR = "cn.syvefen.android.miniprogram.IFunctionAidlInterface";
        /**
         * This is the only method, so it takes the first call code. Proxy and onTransact must
         * agree on this code and on the argument order.
         */
        static final int TRANSACTION_onFunctionSelecte = IBinder.FIRST_CALL_TRANSACTION;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * In the same process the binder is the Stub itself, so calls go direct with no parceling.
         * Otherwise the binder is wrapped in a Proxy that marshals each call.
         */
        public static IFunctionAidlInterface asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            if (local instanceof IFunctionAidlInterface) {
                return (IFunctionAidlInterface) local;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // INTERFACE_TRANSACTION is the system's query for the interface name; it is answered
            // with the descriptor.
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            if (code == TRANSACTION_onFunctionSelecte) {
                // This checks the token that Proxy wrote with writeInterfaceToken, then reads the
                // arguments in the same order Proxy wrote them.
                data.enforceInterface(DESCRIPTOR);
                String result = data.readString();
                String resultMsg = data.readString();
                onFunctionSelecte(result, resultMsg);
                // Marks the reply as successful, so readException on the calling side returns
                // normally.
                reply.writeNoException();
                return true;
            }
            return super.onTransact(code, data, reply, flags);
        }

        /**
         * Used in the calling process. asBinder hands back the remote binder so the interface can
         * be passed on.
         */
        private static class Proxy implements IFunctionAidlInterface {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void onFunctionSelecte(String result, String resultMsg) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(result);
                    data.writeString(resultMsg);
                    // Flags 0 make the call synchronous: the caller waits for the reply.
                    remote.transact(TRANSACTION_onFunctionSelecte, data, reply, 0);
                    // Rethrows, in this process, an exception reported by the remote side.
                    reply.readException();
                } finally {
                    // Runs in finally, so both parcels go back to the pool even when transact
                    // throws.
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
