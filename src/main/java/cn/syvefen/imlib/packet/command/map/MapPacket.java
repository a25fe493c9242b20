/*
 * Builds a MAP command that carries a type string and a string content map taken from a MapMsg.
 */
package cn.syvefen.imlib.packet.command.map;

import cn.syvefen.imlib.msg.map.MapMsg;
import cn.syvefen.imlib.packet.command.CommandPacket;

import com.quarolor.im.protos.CommandMessage;
import com.quarolor.im.protos.MapCommand;

public class MapPacket extends CommandPacket {

    public MapPacket(String to, MapMsg mapMsg, String from) {
        super(from, to);
        // A null message is replaced with a fresh MapMsg, so the field reads below do not
        // dereference null.
        if (mapMsg == null) {
            mapMsg = new MapMsg();
        }
        MapCommand.Builder mapBuilder = MapCommand.newBuilder().setType(mapMsg.type == null ? "" : mapMsg.type);
        // The content map is copied directly, and only when it is non-null and non-empty.
        if (mapMsg.contentMap != null && !mapMsg.contentMap.isEmpty()) {
            mapBuilder.putAllContentMap(mapMsg.contentMap);
        }
        MapCommand mapCommand = mapBuilder.build();
        commandMessage = commandBuilder.setMapCommand(mapCommand).setType(CommandMessage.Type.MAP).build();
    }
}
