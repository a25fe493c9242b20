/*
 * Wraps a UserFilterConf in a public field, set from the constructor and reassignable afterwards.
 */
package cn.syvefen.android.client.component.middle.platform.event.planet;

import cn.syvefen.android.client.component.middle.platform.bean.UserFilterConf;

public class StartLoveBellFilterEvent{
    public UserFilterConf userFilterConf;

    public StartLoveBellFilterEvent(UserFilterConf userFilterConf){
        this.userFilterConf = userFilterConf;
    }
}
