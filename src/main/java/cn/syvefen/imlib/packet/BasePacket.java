/*
 * Default Packet implementation that subclasses specialise. Its constructor prepares a protobuf
 * CommandMessage builder stamped with a generated command id. Every other method returns a
 * placeholder: id "0", null JSON and header, empty body, empty log text, and type -1. getHeader
 * only forwards to processHeader, so a subclass can supply just processHeader.
 */
package cn.syvefen.imlib.packet;

import cn.syvefen.imlib.utils.DataUtils;

import com.quarolor.im.protos.CommandMessage;

public class BasePacket implements Packet {

    public static final byte PACKET_TYPE_PING = 0;
    public static final byte PACKET_TYPE_SAUTH = 1;
    public static final byte PACKET_TYPE_COMMAND = 2;
    /**
     * 加密方式，0不加密，1DES加密
     */
    public static final byte ENCRY_NO = 0;
    public static final byte ENCRY_DES = 1;
    /**
     * Not final, so header builders read its current value each time; changing it alters every
     * later packet header.
     */
    public static byte PACKET_VERSION = 13;
    /**
     * 客户端类型，android 为 2
     */
    public static final byte ANDROID_CLIENT_TYPE = 2;
    /**
     * 客户端协议版本，默认为1
     */
    public static final short CLIENT_VERSION = 1;
    /**
     * protobuff数据
     */
    protected CommandMessage commandMessage;
    protected CommandMessage.Builder commandBuilder;

    public BasePacket() {
        commandBuilder = CommandMessage.newBuilder();
        commandBuilder.setCmdId(DataUtils.generateMsgId());
    }

    @Override
    public String getMsgId() {
        return "0";
    }

    @Override
    public String toJson() {
        return null;
    }

    @Override
    public byte[] getHeader(int bodyLength) {
        return processHeader(bodyLength);
    }

    public byte[] processHeader(int length) {
        return null;
    }

    @Override
    public byte[] getBody() {
        return new byte[0];
    }

    @Override
    public String getLogMsg() {
        return "";
    }

    @Override
    public int getMsgType() {
        return -1;
    }

    @Override
    public int getMsgSubType() {
        return -1;
    }
}
