/*
 * Sends two kinds of transparent command message to one user through the IM chat manager: one
 * carries a channel name, and the other carries a video on/off flag.
 */
package cn.brarilio.android.match.videoMatch;

import cn.syvefen.imlib.ImManager;
import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.imlib.msg.transcmd.TransCmdMsg;

public class MessageSender {
    public static final String CONNECTING_OUT_STATE = "CONNECTING_OUT_STATE";
    public static final String OPEN_VIDEO_STATE = "OPEN_VIDEO_STATE";

    /**
     * Builds a command whose only parameter is channelName, wraps it for userId and sends it at
     * once.
     */
    public static void sendConnectingOut(String userId,String channelName) {
        TransCmdMsg transCmdMsg = new TransCmdMsg("CONNECTING_OUT_STATE");
        transCmdMsg.putParam("channelName", channelName);
        ImMessage finalMessage = ImMessage.createSendTransCmd(transCmdMsg, userId);
        ImManager.getInstance().getChatManager().sendCmdMessage(finalMessage);
    }

    /**
     * Follows the same path, but with a boolean enableVideo parameter instead.
     */
    public static void sendVideoMatchOpenVideo(String userId, boolean openVideo) {
        TransCmdMsg transCmdMsg = new TransCmdMsg("OPEN_VIDEO_STATE");
        transCmdMsg.putParam("enableVideo", openVideo);
        ImMessage finalMessage = ImMessage.createSendTransCmd(transCmdMsg, userId);
        ImManager.getInstance().getChatManager().sendCmdMessage(finalMessage);
    }
}
