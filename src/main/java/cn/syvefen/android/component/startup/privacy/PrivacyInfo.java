/*
 * Holds the parsed consent text: the paragraphs in order, the linkable phrases with their URLs,
 * and a version string.
 */
package cn.syvefen.android.component.startup.privacy;

import cn.syvefen.android.chatroom.bean.SpecialWordModel;

import java.io.Serializable;
import java.util.List;

public class PrivacyInfo implements Serializable {
    public String[] noticeContents;
    public List<SpecialWordModel> specialWords;
    public String version;
}
