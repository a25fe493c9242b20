/*
 * Lets share views receive their full item list in one call.
 */
package cn.syvefen.android.square.share.interfaces;

import java.util.List;

public interface IShareBindable <T> {
    void bindData(List<T> shareDataList);
}
