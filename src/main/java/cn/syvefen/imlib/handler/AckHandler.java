/*
 * Handles server acks during message sync: it sends the next sync request or a finish packet.
 * Single-chat progress is kept in finStatus and group progress in groupFinStatus, both static and
 * shared by every instance. SYNC and MSG acks drive the single-chat paging loop, while GROUP_SYNC
 * and GROUP_MSG acks drive the group loop. While group sync is DOING, each further group request
 * restarts a 6-second timer that sets DONE.
 */
package cn.syvefen.imlib.handler;

import android.text.TextUtils;

import cn.syvefen.imlib.connection.ConnectionManager;
import cn.syvefen.imlib.packet.command.GroupFinPacket;
import cn.syvefen.imlib.packet.command.MsgFinPacket;
import cn.syvefen.imlib.packet.command.SyncFinPacket;
import cn.syvefen.imlib.packet.command.SyncPacket;
import cn.syvefen.imlib.utils.DelayUtil;
import cn.syvefen.imlib.utils.LogUtil;
import cn.syvefen.imlib.utils.SpUtils;

import com.quarolor.im.protos.AckCommand;
import com.quarolor.im.protos.CommandMessage;
import com.quarolor.im.protos.MsgFin;
import com.quarolor.im.protos.SyncCommand;

/**
 * ACK回复的消息处理
 *
 */
public class AckHandler extends HandlerAdapter {

    /**
     * Single-chat sync progress, reported back to the server in MsgFinPacket when a final MSG ack
     * arrives.
     */
    private static MsgFin.Status finStatus = MsgFin.Status.TODO;
    private static MsgFin.Status groupFinStatus = MsgFin.Status.TODO;
    /**
     * One fixed DelayUtil id for this class, so cancel can find and replace the pending group
     * timeout.
     */
    private static final int delayWhat = DelayUtil.getWhat();

    /**
     * 群消息同步中时，延迟6s将状态置为完成
     */
    public static void doDelayStatusChange() {
        if (groupFinStatus == MsgFin.Status.DOING) {
            int what = AckHandler.delayWhat;
            // Cancelling first keeps at most one timeout queued, so each call restarts the 6000 ms
            // window instead of adding a task.
            DelayUtil.cancel(what);
            DelayUtil.postDelay(() -> groupFinStatus = MsgFin.Status.DONE, 6000L, what);
        }
    }

    public synchronized static void setFinStatus(MsgFin.Status status) {
        finStatus = status;
    }

    /**
     * Setting DOING here also starts the 6-second timeout; any other value is only stored.
     */
    public synchronized static void setGroupFinStatus(MsgFin.Status status) {
        groupFinStatus = status;
        doDelayStatusChange();
    }

    @Override
    public void handleMessage(CommandMessage commandMessage) {
        AckCommand ackCommand = commandMessage.getAckCommand();
        if (ackCommand.getType() == AckCommand.Type.SYNC || ackCommand.getType() == AckCommand.Type.MSG) {
            LogUtil.log("收到消息 ACK " + (ackCommand.getType() == AckCommand.Type.SYNC ? "SYNC" : "MSG") + ", isRemain=" + ackCommand.getRemain()
                    + ", readLastMsgId=" + ackCommand.getReadLastMsgId() + ", timestamp=" + ackCommand.getTimestamp());
            SpUtils.putAckMsgIdAndTime(ackCommand.getReadLastMsgId(), ackCommand.getTimestamp());
            // remain means the server holds more single-chat messages, so the next page is
            // requested from the acked id and timestamp.
            if (ackCommand.getRemain()) {
                ConnectionManager.getInstance().sendPacket(new SyncPacket(ackCommand.getReadLastMsgId(), ackCommand.getTimestamp(), CommandMessage.Type.SYNC, SyncCommand.Type.SINGLECHAT));
                finStatus = MsgFin.Status.DOING;
            } else {
                if (ackCommand.getType() == AckCommand.Type.SYNC) {
                    ConnectionManager.getInstance().sendPacket(new SyncFinPacket(ackCommand.getReadLastMsgId(), ackCommand.getTimestamp()));
                    finStatus = MsgFin.Status.DONE;
                } else {
                    ConnectionManager.getInstance().sendPacket(new MsgFinPacket(ackCommand.getReadLastMsgId(), ackCommand.getTimestamp(), finStatus));
                }
            }
        } else if (ackCommand.getType() == AckCommand.Type.GROUP_SYNC) {
            LogUtil.log("收到消息 ACK GROUP_SYNC, isRemain=" + ackCommand.getRemain());
            if (ackCommand.getRemain()) {
                String timestamp = ackCommand.getTimestamp();
                // With an empty timestamp while group sync is already DOING, no request is sent
                // and the running timeout is left untouched.
                if (TextUtils.isEmpty(timestamp) && groupFinStatus == MsgFin.Status.DOING) {
                    return;
                }
                ConnectionManager.getInstance().sendPacket(new SyncPacket(ackCommand.getReadLastMsgId(), timestamp, CommandMessage.Type.SYNC, SyncCommand.Type.GROUPCHAT));
                doDelayStatusChange();
            }
        } else if (ackCommand.getType() == AckCommand.Type.GROUP_MSG) {
            LogUtil.log("收到消息 ACK GROUP_MSG, isRemain=" + ackCommand.getRemain()
                    + ", readLastMsgId=" + ackCommand.getReadLastMsgId() + ", timestamp=" + ackCommand.getTimestamp());
            String timestamp = ackCommand.getTimestamp();
            String readLastMsgId = ackCommand.getReadLastMsgId();
            // Every GROUP_MSG ack is confirmed with GroupFinPacket, whether or not more messages
            // remain.
            ConnectionManager.getInstance().sendPacket(new GroupFinPacket(readLastMsgId, timestamp));
            if (ackCommand.getRemain()) {
                ConnectionManager.getInstance().sendPacket(new SyncPacket(readLastMsgId, timestamp, CommandMessage.Type.SYNC, SyncCommand.Type.GROUPCHAT));
                doDelayStatusChange();
            } else {
                // This is the last group page, so DONE is set now; a still-pending timeout would
                // only set DONE again.
                groupFinStatus = MsgFin.Status.DONE;
            }
        }
    }
}
