/*
 * Carries the values needed to open a user's home page as one Serializable object. Each
 * constructor fills a different subset, and unset fields keep Java defaults (null, false). postId
 * is the exception: it stays -1 unless the eight- or nine-argument constructor supplies it.
 */
package cn.syvefen.android.component.home.user;

import cn.quarolor.android.component.annotation.ClassExposed;
import cn.syvefen.android.client.component.middle.platform.model.api.notice.Notice;
import cn.syvefen.android.square.post.bean.Post;

import java.io.Serializable;

/**
 * 跳转用户主页的公有属性
 */
@ClassExposed
public class UserHomeParams implements Serializable {
    public String userIdEcpt;
    public boolean isRandomMusic;
    public String source;
    public String matchMode;
    public String chatSource;
    public Notice notice;
    public long postId = -1;
    public boolean fromRecommend;
    public String topPostIdEcpt;
    public String cardId;
    public boolean autoDusting;
    public boolean exposure;
    public Post post;


    public UserHomeParams(String userIdEcpt, String source, String matchMode) {
        this.userIdEcpt = userIdEcpt;
        this.source = source;
        this.matchMode = matchMode;
    }

    /**
     * Sets every field except fromRecommend, topPostIdEcpt, cardId, autoDusting and exposure.
     */
    public UserHomeParams(String userIdEcpt, String source, String matchMode, String chatSource, boolean isRandomMusic, Notice notice, long postId, Post post) {
        this.userIdEcpt = userIdEcpt;
        this.source = source;
        this.matchMode = matchMode;
        this.chatSource = chatSource;
        this.isRandomMusic = isRandomMusic;
        this.notice = notice;
        this.postId = postId;
        this.post = post;
    }

    /**
     * Delegates to the eight-argument constructor, then adds autoDusting.
     */
    public UserHomeParams(String userIdEcpt, String source, String matchMode, String chatSource,
                          boolean isRandomMusic, Notice notice, long postId, Post post, boolean autoDusting) {
        this(userIdEcpt, source, matchMode, chatSource, isRandomMusic, notice, postId, post);
        this.autoDusting = autoDusting;
    }

    /**
     * Leaves matchMode null and postId at -1.
     */
    public UserHomeParams(String userIdEcpt, String source, boolean fromRecommend) {
        this.userIdEcpt = userIdEcpt;
        this.source = source;
        this.fromRecommend = fromRecommend;
    }
}
