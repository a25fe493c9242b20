/*
 * Pairs an IM Conversation with either a user profile or a group, depending on which constructor
 * is used, and the other reference stays null. It keeps its own copies of the references passed to
 * the superclass and overrides the getters to return them. It also carries the public boolean
 * flags isForbidDisturb and isMpUser.
 */
package cn.syvefen.android.chat.bean;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.syvefen.android.client.component.middle.platform.model.api.user.ImUserBean;
import cn.syvefen.android.square.bean.IImGroupBean;
import cn.syvefen.android.square.bean.IUserConversation;
import cn.syvefen.imlib.Conversation;

public class UserConversation extends IUserConversation {

    public ImUserBean user;
    public Conversation conversation;

    public boolean isForbidDisturb;

    public boolean isMpUser;

    //圈群信息
    public ImGroupBean imGroup;

    public UserConversation(ImUserBean user, Conversation conversation) {
        super(user, conversation);
        this.user = user;
        this.conversation = conversation;
    }

    /**
     * In a group conversation user stays null, so getUser returns null and toString prints
     * user=null; toString never prints the group.
     */
    public UserConversation(ImGroupBean imGroup, Conversation conversation) {
        super(imGroup, conversation);
        this.imGroup = imGroup;
        this.conversation = conversation;
    }


    @NonNull
    @Override
    public Conversation getConversation() {
        return conversation;
    }

    @Override
    public IImGroupBean getImGroup() {
        return imGroup;
    }

    @Nullable
    @Override
    public ImUserBean getUser() {
        return user;
    }

    @Override
    public String toString() {
        return "UserConversation{" +
                "conversation=" + conversation +
                ", user=" + user +
                '}';
    }
}
