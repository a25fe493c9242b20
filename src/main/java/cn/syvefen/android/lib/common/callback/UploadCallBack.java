/*
 * Callback through which an upload reports its progress as a float.
 */
package cn.syvefen.android.lib.common.callback;

/**
 * 上传文件回调接口
 */
public interface UploadCallBack {
    void onProgress(float progress);
}
