/*
 * Serializable bundle that holds what is needed to resend a post: the post, its media chain list
 * or audio chain, a post type, and flags for origin. The two constructors choose between media and
 * audio content. Both leave mediaChainList non-null, so readers can iterate it without a null
 * check.
 */
package cn.syvefen.android.square.bean;

import cn.syvefen.android.square.post.bean.Post;

import com.google.common.collect.Lists;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PostResendCash implements Serializable {

    public Post post;
    public ArrayList<PublishChain.MediaChain> mediaChainList;
    public PublishChain.AudioChain audioChain;
    public int postType;
    public boolean resend;
    /**
     * The default "" is overwritten by both constructors with the given value, which may be null.
     */
    public String from = "";
    //来源于帖子详情页的广场页
    public boolean fromTagSquareActivity;

    /**
     * Copies the given list into a new ArrayList, so later changes to the caller's list do not
     * reach this object. A null list becomes an empty list, and audioChain stays null.
     */
    public PostResendCash(Post post, List<PublishChain.MediaChain> list,int postType,boolean resend,String from,boolean fromTagSquareActivity) {
        this.post = post;
        if (list != null) {
            mediaChainList = Lists.newArrayList(list);
        } else {
            mediaChainList = new ArrayList<>();
        }
        this.postType = postType;
        this.resend = resend;
        this.from = from;
        this.fromTagSquareActivity = fromTagSquareActivity;
    }

    /**
     * Audio variant: stores the chain and sets an empty media list.
     */
    public PostResendCash(Post post, PublishChain.AudioChain audioChain,int postType,boolean resend,String from,boolean fromTagSquareActivity) {
        this.post = post;
        this.audioChain = audioChain;
        mediaChainList = new ArrayList<>();
        this.postType = postType;
        this.resend = resend;
        this.from = from;
        this.fromTagSquareActivity = fromTagSquareActivity;
    }
}
