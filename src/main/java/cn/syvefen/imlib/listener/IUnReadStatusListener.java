/*
 * Single callback signalling the end of a database update.
 */
package cn.syvefen.imlib.listener;

public interface IUnReadStatusListener {

    /**
     * 消息存入数据库以后通知
     */
    void updateDbFinish();
}
