package cn.syvefen.imlib.digest;

import cn.syvefen.imlib.msg.ImMessage;

public interface DigestHandler {

    /**
     * 返回该消息转化为摘要
     * @param msg 需要转化为摘要的消息
     * @return 消息摘要
     */
    String getMessageDigest(ImMessage msg);
}
