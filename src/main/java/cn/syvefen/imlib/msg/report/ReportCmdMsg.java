/*
 * Report command pairing an int type from the nested Type constants (0 for login, 3 for relation
 * reports) with a HashMap of serializable values by key. The main payload lives under the fixed
 * key "MSGCONTENT". It follows the same store-and-cast pattern as OrderCmdMsg.
 */
package cn.syvefen.imlib.msg.report;

import java.io.Serializable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashMap;

public class ReportCmdMsg implements Serializable {
    /**
     * 上报类型
     */
    public int type;
    private HashMap<String, Serializable> maps = new HashMap<>();

    public ReportCmdMsg(int type) {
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
     * A missing key gives null. The cast is unchecked because T is erased, so a value of the wrong
     * class fails with ClassCastException at the caller's use, not in this try.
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
        // 登录上报
        int LOGIN_REPORT = 0;
        // 关系上报
        int RELATION_REPORT = 3;
    }
}
