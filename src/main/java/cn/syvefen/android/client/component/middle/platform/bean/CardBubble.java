/*
 * Pairs a top context text with a user list; the list is not initialized and may be null.
 */
package cn.syvefen.android.client.component.middle.platform.bean;

import com.quarolor.component.componentlib.service.user.bean.User;

import java.io.Serializable;
import java.util.List;

/**
 * 该用户也聊过
 *
 */
public class CardBubble implements Serializable {

    public String topContext;
    public List<User> topUserList;

}
