/*
 * Holds a group message in plain public fields that callers read and write directly. The static
 * convert builds a new instance from a protobuf GroupCommand, copying its scalar fields, adding
 * the command's entries to the two maps and taking its uid lists. The command's offline-push enum
 * is translated into the int constants of OfflinePushType. The nested annotations only group int
 * constants and are dropped after compilation, so nothing checks that type, offlinePushType or
 * showType hold one of them.
 */
package cn.syvefen.imlib.msg.group;

import com.quarolor.im.protos.GroupCommand;

import java.io.Serializable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GroupMsg implements Serializable {

    public static int TYPE_TEXT = 0x01;
    public static int TYPE_GAP = 10001;// 跳号
    public static int TYPE_RECALL = 1008;// 撤回

    public String text;
    public String groupId;
    public String userId;
    public int type; // 1: text
    /**
     * Defaults to true for instances built by hand; convert always overwrites it with the
     * command's savedb flag.
     */
    public boolean saveDb = true;

    /**
     * Both maps start as empty HashMaps, so convert adds the command's entries to these instances
     * instead of replacing them.
     */
    public Map<String, String> dataMap = new HashMap<>();
    public Map<String, String> userInfoMap = new HashMap<>();
    public int offlinePushType;
    public List<String> toUids;

    public List<String> excludeUids;
    public int showType; //SHOW_ALL 全部显示, SHOW_DETAIL_ONLY 仅在详情显示

    public static GroupMsg convert(GroupCommand command) {
        GroupMsg msg = new GroupMsg();
        msg.type = command.getType();
        msg.groupId = command.getGroupId();
        msg.saveDb = command.getSavedb();
        msg.text = command.getText();
        msg.userId = command.getUserId();
        if (msg.dataMap != null) {
            msg.dataMap.putAll(command.getDataMapMap());
        }
        if (msg.userInfoMap != null) {
            msg.userInfoMap.putAll(command.getUserInfoMapMap());
        }
        // An UNRECOGNIZED or unlisted value leaves offlinePushType at the int default 0, which is
        // the same number as PUSH_AND_MARK.
        switch (command.getOfflinePush()) {
            case PushAndMark:
                msg.offlinePushType = OfflinePushType.PUSH_AND_MARK;
                break;
            case NonePushMark:
                msg.offlinePushType = OfflinePushType.NONE_PUSH_MARK;
                break;
            case PushNoneMark:
                msg.offlinePushType = OfflinePushType.PUSH_NONE_MARK;
                break;
            case UNRECOGNIZED:
            default:
                break;
        }
        msg.toUids = command.getToUidsList();
        msg.excludeUids = command.getExcludeUidsList();
        msg.showType = command.getShowType();
        return msg;
    }

    /**
     * SOURCE retention means this annotation is gone after compilation; it serves only as a holder
     * for the int values stored in offlinePushType.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface OfflinePushType {
        /**
         * 离线推送并标记
         */
        int PUSH_AND_MARK = 0;
        /**
         * 离线推送不做标记
         */
        int PUSH_NONE_MARK = 1;
        /**
         * 不进行离线推送
         */
        int NONE_PUSH_MARK = 2;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface ShowType {

        /**
         * 全部显示
         */
        int SHOW_ALL = 0;

        /**
         * 仅在详情显示
         */
        int SHOW_DETAIL_ONLY = 1;
    }
}
