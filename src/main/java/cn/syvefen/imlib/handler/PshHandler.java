/*
 * Reacts to a PSH command only when its type value is 1, by disconnecting; every other type is
 * ignored.
 */
package cn.syvefen.imlib.handler;

import cn.syvefen.imlib.connection.ConnectionManager;
import cn.syvefen.imlib.utils.LogUtil;

import com.quarolor.im.protos.CommandMessage;

public class PshHandler extends HandlerAdapter {

    @Override
    public void handleMessage(CommandMessage packet) {
        if (packet.getPshCommand().getTypeValue() == 1) {
            LogUtil.log("收到消息 PSH, 被踢出登录");
            ConnectionManager.getInstance().disConnect();
        }
    }

}
