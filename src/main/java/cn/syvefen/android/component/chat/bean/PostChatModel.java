/*
 * Serializable chat options: a validity limit that defaults to 72, and a flag for arriving from a
 * post.
 */
package cn.syvefen.android.component.chat.bean;

import java.io.Serializable;

public class PostChatModel implements Serializable {
    public PostChatModel() {
    }
    public int lastTimeLimit = 72; //有效时间
    public boolean postFlag; //是否从动态过来的
}
