/*
 * Single callback invoked when a delete operation succeeds.
 */
package cn.syvefen.imlib.listener;

public interface DeleteCallBack {

    void onDeleteSuccess();
}
