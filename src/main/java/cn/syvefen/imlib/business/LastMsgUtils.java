/*
 * Returns a message digest by passing the message to the static DigestHandler that callers
 * install. Until a handler is set, it returns an empty string.
 */
package cn.syvefen.imlib.business;

import cn.syvefen.imlib.digest.DigestHandler;
import cn.syvefen.imlib.msg.ImMessage;

/**
 * 最新消息摘要获取类
 */
public class LastMsgUtils {

    public static DigestHandler handler;

    /**
     * 获取消息摘要
     */
    public static String getMessageDigest(ImMessage imMessage) {
        if (handler != null) {
            return handler.getMessageDigest(imMessage);
        }
        return "";
    }

}
