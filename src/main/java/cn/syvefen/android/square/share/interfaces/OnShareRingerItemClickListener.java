/*
 * Callback receiving the tapped conversation entry and its list position.
 */
package cn.syvefen.android.square.share.interfaces;

import cn.syvefen.android.square.bean.IUserConversation;

public interface OnShareRingerItemClickListener {
    void onShareRingerItemClick(IUserConversation userConversation, int position);
}
