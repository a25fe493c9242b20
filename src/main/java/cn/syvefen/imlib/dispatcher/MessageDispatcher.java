/*
 * Splits a command group by each command's type value and passes the commands to handlers from the
 * shared provider. Types 2 and 5 are handled one by one during the scan, types 3 and 18 keep one
 * command each, the other listed types are collected into lists, and unknown types are dropped.
 * The collected commands are then handled in a fixed order with type 3 last, inside one try block.
 */
package cn.syvefen.imlib.dispatcher;

import cn.syvefen.imlib.handler.MsgHandlerProvider;
import cn.syvefen.imlib.utils.IMCrashHelper;
import cn.syvefen.imlib.utils.ListUtils;
import cn.syvefen.imlib.utils.LogUtil;

import com.quarolor.im.protos.CommandGroup;
import com.quarolor.im.protos.CommandMessage;

import java.util.ArrayList;
import java.util.List;

public class MessageDispatcher {
    /**
     * The provider singleton is fetched once when the dispatcher is built, and every type value
     * below is resolved through getHandler.
     */
    private final MsgHandlerProvider handlerProvider = MsgHandlerProvider.getInstance();

    /**
     * Works in two passes: a scan that buckets commands, then an ordered dispatch. Within a bucket
     * the group's order is kept, so commands of types 0, 7, 0 give a two-item type 0 list that is
     * handled before the one-item type 7 list.
     */
    private void handleMsg(CommandGroup commandGroup) {
        int count = commandGroup.getCommandsCount();
        // An empty group returns before any list is created or any handler is called.
        if (count == 0) {
            return;
        }
        // Each list stays null until its first command arrives, and the dispatch step passes these
        // possibly null lists to ListUtils.isEmpty.
        List<CommandMessage> type0Messages = null;
        List<CommandMessage> type6Messages = null;
        List<CommandMessage> type7Messages = null;
        List<CommandMessage> type11Messages = null;
        List<CommandMessage> type12Messages = null;
        List<CommandMessage> type14Messages = null;
        List<CommandMessage> type15Messages = null;
        List<CommandMessage> type16Messages = null;
        List<CommandMessage> type17Messages = null;
        List<CommandMessage> type20Messages = null;
        // A later type 3 or 18 command in the same group replaces an earlier one, so only the last
        // of each is handled.
        CommandMessage msg3 = null;
        CommandMessage msg18 = null;

        for (int i = 0; i < count; i++) {
            CommandMessage message = commandGroup.getCommands(i);
            switch (message.getTypeValue()) {
                case 0:
                    if (type0Messages == null) {
                        type0Messages = new ArrayList<>();
                    }
                    type0Messages.add(message);
                    break;
                // 这两种类型直接交给对应处理器
                case 2:
                case 5:
                    // These calls run during the scan and outside the try block, so they come
                    // before all bucketed types, and an exception here escapes handleMsg.
                    handlerProvider.getHandler(message.getTypeValue()).handleMessage(message);
                    break;
                case 3:
                    msg3 = message;
                    break;
                case 6:
                    if (type6Messages == null) {
                        type6Messages = new ArrayList<>();
                    }
                    type6Messages.add(message);
                    break;
                case 7:
                    if (type7Messages == null) {
                        type7Messages = new ArrayList<>();
                    }
                    type7Messages.add(message);
                    break;
                case 11:
                    if (type11Messages == null) {
                        type11Messages = new ArrayList<>();
                    }
                    type11Messages.add(message);
                    break;
                case 12:
                    if (type12Messages == null) {
                        type12Messages = new ArrayList<>();
                    }
                    type12Messages.add(message);
                    break;
                case 14:
                    if (type14Messages == null) {
                        type14Messages = new ArrayList<>();
                    }
                    type14Messages.add(message);
                    break;
                case 15:
                    if (type15Messages == null) {
                        type15Messages = new ArrayList<>();
                    }
                    type15Messages.add(message);
                    break;
                case 16:
                    if (type16Messages == null) {
                        type16Messages = new ArrayList<>();
                    }
                    type16Messages.add(message);
                    break;
                case 17:
                    if (type17Messages == null) {
                        type17Messages = new ArrayList<>();
                    }
                    type17Messages.add(message);
                    break;
                case 18:
                    msg18 = message;
                    break;
                case 20:
                    if (type20Messages == null) {
                        type20Messages = new ArrayList<>();
                    }
                    type20Messages.add(message);
                    break;
                // Any other type value is ignored without logging.
                default://未捕获消息
                    break;
            }
        }
        //串行分发消息
        try {
            // True only when a type 3 command is present and its ack command's type value is 1; it
            // is passed to the type 0 and type 7 handlers.
            boolean useAck = msg3 != null
                    && msg3.getAckCommand().getTypeValue()
                    == 1;

            // The order is fixed at 0, 17, 7, 6, 11, 12, 14, 16, 15, 18, 20 and then 3.
            if (!ListUtils.isEmpty(type0Messages)) {
                handlerProvider.getHandler(0).handleMessages(type0Messages, useAck);
            }
            if (!ListUtils.isEmpty(type17Messages)) {
                handlerProvider.getHandler(17).handleMessages(type17Messages);
            }
            if (!ListUtils.isEmpty(type7Messages)) {
                handlerProvider.getHandler(7).handleMessages(type7Messages, useAck);
            }
            if (!ListUtils.isEmpty(type6Messages)) {
                handlerProvider.getHandler(6).handleMessages(type6Messages);
            }
            if (!ListUtils.isEmpty(type11Messages)) {
                handlerProvider.getHandler(11).handleMessages(type11Messages);
            }
            if (!ListUtils.isEmpty(type12Messages)) {
                handlerProvider.getHandler(12).handleMessages(type12Messages);
            }
            if (!ListUtils.isEmpty(type14Messages)) {
                handlerProvider.getHandler(14).handleMessages(type14Messages);
            }
            if (!ListUtils.isEmpty(type16Messages)) {
                handlerProvider.getHandler(16).handleMessages(type16Messages);
            }
            if (!ListUtils.isEmpty(type15Messages)) {
                handlerProvider.getHandler(15).handleMessages(type15Messages);
            }
            if (msg18 != null) {
                handlerProvider.getHandler(18).handleMessage(msg18);
            }
            if (!ListUtils.isEmpty(type20Messages)) {
                handlerProvider.getHandler(20).handleMessages(type20Messages);
            }
            if (msg3 != null) {
                handlerProvider.getHandler(3).handleMessage(msg3);
            }
        } catch (Exception e) {
            // After a handler throws, the later handlers are skipped for this group, and the
            // exception is reported and logged rather than rethrown.
            IMCrashHelper.processCrashException(e);
            LogUtil.log("消息处理异常：" + e.getMessage());
            e.printStackTrace();
        }
    }

    public void dispathMessage(CommandGroup commandGroup) {
        handleMsg(commandGroup);
    }
}
