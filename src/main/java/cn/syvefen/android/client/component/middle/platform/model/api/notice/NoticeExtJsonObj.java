/*
 * Holds an avatar-jump flag and a like type; no toString override.
 */
package cn.syvefen.android.client.component.middle.platform.model.api.notice;

import java.io.Serializable;

public class NoticeExtJsonObj implements Serializable {
    public boolean enableAvatarJump;
    public int likeType;
}
