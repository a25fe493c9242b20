/*
 * Callback receiving the ShareType code of the tapped share cell.
 */
package cn.syvefen.android.square.share.interfaces;

import cn.syvefen.android.square.share.bean.ShareType;

public interface OnShareItemClickListener {
    void onShareItemClick(@ShareType int shareType);
}
