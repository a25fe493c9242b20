/*
 * Registry that maps a numeric command type to one shared handler instance; getHandler returns
 * null for a type that is not registered.
 */
package cn.syvefen.imlib.handler;

import androidx.collection.ArrayMap;

public class MsgHandlerProvider {
    private ArrayMap<Integer, MessageHandler> handlers = new ArrayMap<>();

    public static MsgHandlerProvider getInstance() {
        return SingletonHolder.instance;
    }

    public MessageHandler getHandler(int type) {
        return handlers.get(type);
    }

    /**
     * Each handler is built once and kept, so state such as GroupRoamHandler's pending requests is
     * shared by all callers.
     */
    private MsgHandlerProvider() {
        handlers.put(3, new AckHandler());
        handlers.put(0, new ChatHandler());
        handlers.put(6, new NotifyHandler());
        handlers.put(2, new PshHandler());
        handlers.put(5, new RespHandler());
        handlers.put(7, new PushHandler());
        handlers.put(11, new TransCmdHandler());
        handlers.put(12, new ReportHandler());
        handlers.put(14, new ChatRoomHandler());
        handlers.put(16, new RoamHandler());
        handlers.put(15, new MapHandler());
        handlers.put(17, new ChatGroupHandler());
        handlers.put(18, new GroupSyncHandler());
        handlers.put(20, new GroupRoamHandler());
    }

    /**
     * The holder class builds the instance on the first getInstance call, and JVM class
     * initialisation ensures it is built only once.
     */
    private static class SingletonHolder {
        static MsgHandlerProvider instance = new MsgHandlerProvider();
    }
}
