/*
 * Serializable data holder pairing an int sync type with a list of viceIds, exposed only through
 * plain getters and setters for outside readers.
 */
package cn.syvefen.imlib.msg.sync;

import java.io.Serializable;
import java.util.List;

/**
 * desc   :  不能被混淆，提供给外部读取内容
 */
public class SyncCmdMsg implements Serializable {
    private List<String> viceIds;
    private int type;

    public int getType() {
        return type;
    }

    public List<String> getViceIds() {
        return viceIds;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setViceIds(List<String> viceIds) {
        this.viceIds = viceIds;
    }
}
