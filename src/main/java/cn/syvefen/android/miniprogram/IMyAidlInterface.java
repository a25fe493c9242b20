/*
 * The Java form of IMyAidlInterface.aidl, as the AIDL compiler makes it (the build runs no AIDL
 * step):
 *   interface IMyAidlInterface {
 *       String handleWebAction(String action, String params, IFunctionAidlInterface functionCallBack);
 *   }
 */
package cn.syvefen.android.miniprogram;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/** Served by the main process: runs an action (request, trackEvent, ...) for a mini program. */
public interface IMyAidlInterface extends IInterface {
    /**
     * The String returned is sent back to the caller in the reply. functionCallBack lets the
     * serving side report a later result through IFunctionAidlInterface.
     */
    String handleWebAction(String action, String params, IFunctionAidlInterface functionCallBack) throws RemoteException;

    abstract class Stub extends Binder implements IMyAidlInterface {
        private static final String DESCRIPTOR = "cn.syvefen.android.miniprogram.IMyAidlInterface";
        /**
         * Same value as the other interface's code. That causes no clash, because each code is
         * only read by its own Stub.
         */
        static final int TRANSACTION_handleWebAction = IBinder.FIRST_CALL_TRANSACTION;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Local callers get the Stub itself. Remote ones get a Proxy that parcels every call.
         */
        public static IMyAidlInterface asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            if (local instanceof IMyAidlInterface) {
                return (IMyAidlInterface) local;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            if (code == TRANSACTION_handleWebAction) {
                // This checks the token the Proxy wrote. The arguments are then read in the order
                // they were written: action, params, callback binder.
                data.enforceInterface(DESCRIPTOR);
                String action = data.readString();
                String params = data.readString();
                // This turns the caller's callback binder into something callable: the object
                // itself if it lives in this process, a Proxy if not. A null binder gives a null
                // callback.
                IFunctionAidlInterface callBack = IFunctionAidlInterface.Stub.asInterface(data.readStrongBinder());
                String result = handleWebAction(action, params, callBack);
                reply.writeNoException();
                // The result follows the no-exception marker, matching the order in which the
                // Proxy reads the reply.
                reply.writeString(result);
                return true;
            }
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements IMyAidlInterface {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public String handleWebAction(String action, String params, IFunctionAidlInterface functionCallBack) throws RemoteException {
                // Two pooled parcels are used, one for the arguments and one for the reply. The
                // finally block recycles both.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(action);
                    data.writeString(params);
                    // A missing callback travels as a null binder, and the serving side sees null.
                    data.writeStrongBinder(functionCallBack != null ? functionCallBack.asBinder() : null);
                    // Synchronous: the calling thread waits here until handleWebAction returns in
                    // the other process.
                    remote.transact(TRANSACTION_handleWebAction, data, reply, 0);
                    reply.readException();
                    // readException first rethrows any remote exception; only on success is the
                    // result string read.
                    return reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
