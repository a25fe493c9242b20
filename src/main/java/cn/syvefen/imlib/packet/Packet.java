package cn.syvefen.imlib.packet;

public interface Packet {

    /**
     * 获取消息headerByte数组
     */
    byte[] getHeader(int bodyLength);

    /**
     * 获取Body的Byte数组
     */
    byte[] getBody();

    /**
     * 获取消息ID
     *
     * @return 消息ID
     */
    String getMsgId();

    /**
     * 转换成jsonstr
     *
     * @return String
     */
    String toJson();

    /**
     * 上报错误日志
     *
     * @return String
     */
    String getLogMsg();

    /**
     * 上报错误
     * 消息类型
     *
     * @return int
     */
    int getMsgType();

    int getMsgSubType();

}
