/*
 * Callback for image processing that receives either the finished output file or a numeric error
 * code with a message.
 */
package cn.syvefen.android.image;

import java.io.File;

public interface IImageHandler {
    void onSuccess(File file);
    void onFailed(int code, String err);
}
