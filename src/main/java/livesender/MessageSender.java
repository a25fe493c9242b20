package livesender;

import com.syvefen.live.message.ChatMessage2;

import app.livechat.protocol.MessageCodec;
import app.liveclient.LiveConnectionManager;

/**
 * Sends LiveConnectionManager's command messages on the open live connection. The only command sent
 * through it is the login (cmd 10003) that LiveConnectionManager.sendLoginRequest builds after storing
 * the new values in LiveConstants; this wire's login frame is the LoginMessage that MessageCodec.buildLogin
 * makes from those values, so that frame is what goes out. Other commands have no frame on this wire.
 */
public class MessageSender {

    private static final int CMD_LOGIN = 10003;

    private static final MessageSender INSTANCE = new MessageSender();

    public static MessageSender getInstance() {
        return INSTANCE;
    }

    public void send(ChatMessage2 message) {
        if (message != null && message.cmd == CMD_LOGIN) {
            LiveConnectionManager.getInstance().sendData(MessageCodec.buildLogin());
        }
    }
}
