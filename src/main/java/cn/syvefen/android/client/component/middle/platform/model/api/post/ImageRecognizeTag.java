/*
 * Carries one image-recognition tag for a post (name, content, post id and last display time), set
 * through the constructor but kept in public fields that can still change.
 */
package cn.syvefen.android.client.component.middle.platform.model.api.post;

import java.io.Serializable;

/**
 * @description 图片识别标签
 */
public class ImageRecognizeTag implements Serializable {
    public String tagName;// 标签名称
    public String content;// 标签内容
    public long postId;// 帖子id
    public long lastShowTime;// 最后一次展示时间

    public ImageRecognizeTag(String tagName, String content,long postId,long lastShowTime){
        this.tagName = tagName;
        this.content = content;
        this.postId = postId;
        this.lastShowTime = lastShowTime;
    }
}
