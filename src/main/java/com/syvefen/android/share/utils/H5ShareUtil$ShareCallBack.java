/*
 * Callback contract with three boolean hooks for the cancel, failure and success outcomes of a
 * share.
 */
package com.syvefen.android.share.utils;

public interface H5ShareUtil$ShareCallBack {
    boolean onCancel();
    boolean onFailed();
    boolean onSuccess();
}
