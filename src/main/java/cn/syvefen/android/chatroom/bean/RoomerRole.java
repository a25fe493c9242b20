/*
 * Serializable holder of a show flag, two string arrays of notices and an array of
 * SpecialWordModel entries.
 */
package cn.syvefen.android.chatroom.bean;

import java.io.Serializable;

/**
 * @Description 房管关键字符串、提示、关键字标记模型
 */
public class RoomerRole implements Serializable {
    public boolean noticeShow;
    public String[] noticeContents;
    public String[] highQualityNotice;
    public SpecialWordModel[] specialWords;
}
