/*
 * A count and a list of users; blocksCount is its own field and is not derived from the list's
 * size.
 */
package cn.syvefen.android.client.component.middle.platform.bean;

import com.quarolor.component.componentlib.service.user.bean.User;

import java.io.Serializable;
import java.util.List;

public class BlockedUserList implements Serializable {

    public int blocksCount;
    public List<User> blocks;

}
