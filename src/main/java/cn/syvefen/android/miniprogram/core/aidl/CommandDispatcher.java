/*
 * Process-wide singleton that keeps a proxy to the remote IMyAidlInterface and forwards web
 * actions through it. initAidlConnect has to complete before execSync can return anything but an
 * empty string. On its first call it fetches binder code 1 from RemoteWebBinderPool on a new
 * thread, stores the proxy, then runs the given action on the UI thread. Later calls run the
 * action straight away on the caller's thread. unBind releases the pool's connection.
 */
package cn.syvefen.android.miniprogram.core.aidl;

import android.content.Context;
import android.os.IBinder;
import android.os.RemoteException;

import cn.syvefen.android.miniprogram.IFunctionAidlInterface;
import cn.syvefen.android.miniprogram.IMyAidlInterface;
import cn.syvefen.android.miniprogram.core.aidl.interfaces.Action;
import cn.syvefen.android.net.utils.rxjava.RxUtils;

import com.google.gson.Gson;

/**
 * 命令调动
 */
public class CommandDispatcher {

    private static CommandDispatcher instance;
    protected IMyAidlInterface aidlInterface;
    private Gson gson = new Gson();
    RemoteWebBinderPool binderPool;
    boolean init = false;

    private CommandDispatcher() {

    }

    /**
     * Double-checked creation, so concurrent first calls build at most one dispatcher.
     */
    public static CommandDispatcher getInstance() {
        if (instance == null) {
            synchronized (CommandDispatcher.class) {
                if (instance == null) {
                    instance = new CommandDispatcher();
                }
            }
        }
        return instance;
    }

    /**
     * 同步请求的api执行
     *
     * @param action           行为
     * @param params           参数
     * @param functionCallBack 结果回调
     * @return 返回值
     */
    public String execSync(String action, String params, IFunctionAidlInterface functionCallBack) {
        try {
            if (aidlInterface != null) {
                return aidlInterface.handleWebAction(action, params, functionCallBack);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Also reached when the connection has not been made yet or the remote call threw, so
        // callers cannot tell an empty result from a failure.
        return "";

    }


    public void initAidlConnect(Context context, Action action) throws RemoteException {
        // Already connected: the action runs synchronously here on the calling thread, not posted
        // to the UI thread.
        if (aidlInterface != null) {
            if (action != null) {
                action.call(aidlInterface);
            }
            return;
        }
        // The pool lookup and binder query run on a fresh worker thread, and the action is posted
        // back to the UI thread once the proxy is stored.
        new Thread(() -> {
            binderPool = RemoteWebBinderPool.getInstance(context);
            IBinder iBinder = binderPool.queryBinder(1);
            aidlInterface = (IMyAidlInterface.Stub.asInterface(iBinder));
            if (action != null) {
                RxUtils.runOnUiThread(v -> {
                    try {
                        action.call(aidlInterface);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                });
            }
        }).start();
    }

    public void unBind() {
        binderPool.unBind();
    }

}
