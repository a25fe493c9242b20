/*
 * Serializable wrapper around a single list of User objects, which may be null.
 */
package cn.syvefen.android.client.component.middle.platform.bean;

import com.quarolor.component.componentlib.service.user.bean.User;

import java.io.Serializable;
import java.util.List;

public class BlackUserResult implements Serializable {

    public List<User> data;

}
