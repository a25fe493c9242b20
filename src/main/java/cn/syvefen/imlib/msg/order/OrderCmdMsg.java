/*
 * Order command pairing an int type from the nested Type constants with a HashMap of serializable
 * values by key. setMsgContent and getMsgContent store and read the main payload under the fixed
 * key "MSGCONTENT".
 */
package cn.syvefen.imlib.msg.order;

import java.io.Serializable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashMap;

public class OrderCmdMsg implements Serializable {
    /**
     * 指令类型
     */
    public int type;
    private HashMap<String, Serializable> maps = new HashMap<>();

    public OrderCmdMsg(int type) {
        this.type = type;
    }

    public <T extends Serializable> void setMsgContent(T msg) {
        put("MSGCONTENT", msg);
    }

    public <T extends Serializable> T getMsgContent() {
        return getObj("MSGCONTENT");
    }

    public <T extends Serializable> void put(String key, T t) {
        maps.put(key, t);
    }

    /**
     * A missing key gives null. Because T is erased, the cast does no check here, so a value of
     * the wrong class fails with ClassCastException where the caller uses it, not inside this try.
     */
    public <T> T getObj(String key) {
        T t = null;
        try {
            t = (T) maps.get(key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return t;
    }

    public int getType() {
        return type;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface Type {
        // 踢下线
        int KiCKOUT = 0;
        // 删除
        int DELETE = 1;
    }
}
