/*
 * A single-method callback handed an IMyAidlInterface, allowed to throw RemoteException.
 */
package cn.syvefen.android.miniprogram.core.aidl.interfaces;

import android.os.RemoteException;

import cn.syvefen.android.miniprogram.IMyAidlInterface;

public interface Action<T> {
    void call(IMyAidlInterface iMyAidlInterface) throws RemoteException;
}
