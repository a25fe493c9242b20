/*
 * Callback reporting the position of a clicked sub-image within the combined image.
 */
package cn.syvefen.android.chatroom.utils.groupAvatarUtil.helper;

public interface OnSubItemClickListener {

    void onSubItemClick(int position);
}
