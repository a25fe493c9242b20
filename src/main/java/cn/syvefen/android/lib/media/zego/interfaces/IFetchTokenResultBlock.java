/*
 * Single-method callback that hands a requested token back.
 */
package cn.syvefen.android.lib.media.zego.interfaces;

public interface IFetchTokenResultBlock {
    void fetchTokenResult(String token);
}
