/*
 * Holds one navigation request: a path, a Uri, a Bundle of extras, Intent flags and whether a
 * result is wanted. The with* calls fill it, and each returns this for chaining. Every navigate
 * overload ends in RingRouter.instance().navigate. Plain navigation passes requestCode -1, while
 * the requestCode forms first set startForResult.
 */
package cn.quarolor.android.component;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * RingKhala Navigator.
 *
 * 制导：一次导航的目的地路径和参数，由 RingRouter.build(...) 创建，navigate(...) 发起导航。
 */
public class Navigator {

    String path;
    Uri uri;
    Bundle bundle = new Bundle();
    /** 0 表示未设置 */
    int flags;
    boolean startForResult;

    Navigator(Uri uri) {
        this.uri = uri;
        // A null Uri leaves path null too. Otherwise path is only the Uri's path part, without
        // scheme, host or query.
        this.path = uri == null ? null : uri.getPath();
    }

    Navigator(String path) {
        this.path = path;
    }

    public Uri getUri() {
        return uri;
    }

    public Bundle getBundle() {
        return bundle;
    }

    public Navigator withString(String key, String value) {
        bundle.putString(key, value);
        return this;
    }

    public Navigator withInt(String key, int value) {
        bundle.putInt(key, value);
        return this;
    }

    public Navigator withLong(String key, long value) {
        bundle.putLong(key, value);
        return this;
    }

    public Navigator withFloat(String key, float value) {
        bundle.putFloat(key, value);
        return this;
    }

    public Navigator withDouble(String key, double value) {
        bundle.putDouble(key, value);
        return this;
    }

    public Navigator withBoolean(String key, boolean value) {
        bundle.putBoolean(key, value);
        return this;
    }

    public Navigator withSerializable(String key, Serializable value) {
        bundle.putSerializable(key, value);
        return this;
    }

    public Navigator withParcelable(String key, Parcelable value) {
        bundle.putParcelable(key, value);
        return this;
    }

    /** The callers' form for Serializable values (beans passed as "parcelable" extras): put as Serializable. */
    public Navigator withParcelable(String key, Serializable value) {
        bundle.putSerializable(key, value);
        return this;
    }

    public Navigator withStringArrayList(String key, ArrayList<String> value) {
        bundle.putStringArrayList(key, value);
        return this;
    }

    /**
     * 合并一组参数，null 时不变
     */
    public Navigator withBundle(Bundle value) {
        if (value != null) {
            // putAll overwrites keys already present, so the merged values win on a clash.
            bundle.putAll(value);
        }
        return this;
    }

    /**
     * 设置（替换）Intent flags
     */
    public Navigator withFlags(int flags) {
        // Flags are replaced, not combined: withFlags(A) then withFlags(B) leaves only B.
        this.flags = flags;
        return this;
    }

    public Object navigate() {
        // The Context cast selects the one-argument overload, and the null context is passed on to
        // RingRouter.
        return navigate((Context) null);
    }

    public Object navigate(Context context) {
        return navigate(context, null);
    }

    public Object navigate(Context context, RingRouter.NavigateCallback callback) {
        return RingRouter.instance().navigate(-1, context, this, callback);
    }

    /**
     * 以 startActivityForResult 打开，context 须为 Activity
     */
    public Object navigate(int requestCode, Context context) {
        return navigate(requestCode, context, null);
    }

    public Object navigate(int requestCode, Context context, RingRouter.NavigateCallback callback) {
        // The flag is set before the router call so RingRouter sees it when it reads this
        // Navigator.
        startForResult = true;
        return RingRouter.instance().navigate(requestCode, context, this, callback);
    }
}
