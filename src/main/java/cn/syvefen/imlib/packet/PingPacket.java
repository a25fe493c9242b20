/*
 * Keep-alive packet whose two-byte header holds the version, then zero, equal to PACKET_TYPE_PING;
 * it has no body.
 */
package cn.syvefen.imlib.packet;

public class PingPacket extends BasePacket {

    @Override
    public byte[] getHeader(int bodyLength) {
        byte[] headerByte = new byte[2];
        headerByte[0] = PACKET_VERSION;
        return headerByte;
    }

    @Override
    public byte[] getBody() {
        return null;
    }

    @Override
    public String toJson() {
        return null;
    }

}
