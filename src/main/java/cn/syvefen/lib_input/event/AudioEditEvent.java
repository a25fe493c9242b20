/*
 * Event carrying a Coauthor and a flag choosing whether the receiver opens publishing or drafts.
 */
package cn.syvefen.lib_input.event;

import cn.syvefen.lib_input.bean.Coauthor;

public class AudioEditEvent {
    public boolean isToPublish;//true:跳转发布；false：跳转草稿箱
    public Coauthor coauthor;

    public AudioEditEvent(Coauthor coauthor, boolean isToPublish) {
        this.coauthor = coauthor;
        this.isToPublish = isToPublish;
    }
}
