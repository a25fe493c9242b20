/*
 * Serializable holder pairing a chosen publish template and its position with a default text model
 * and tag name.
 */
package cn.syvefen.android.square.bean;

import java.io.Serializable;

public class PublishNewRingerBean implements Serializable {
    public PublishTemplateBean templateDTO;
    public int templatePosition;
    public PublishTextModel defaultText;//默认的文字模板
    public String tagName;//标签名
    public int templateCount = 1;
    public int templateIndex;
}
