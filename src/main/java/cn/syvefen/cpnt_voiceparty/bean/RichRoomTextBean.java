/*
 * Serializable rich text: a content string plus the ids of the users it mentions.
 */
package cn.syvefen.cpnt_voiceparty.bean;

import java.io.Serializable;
import java.util.List;

public class RichRoomTextBean implements Serializable {

    /**
     * 文本
     */
    public String content;

    /**
     * @ 用户 id 列表
     */
    public List<String> userIdList;
}
