/*
 * Serializable holder for a single integer exit operation code, set and read through its
 * accessors; it starts at 0 until set.
 */
package cn.syvefen.android.component.group.bean;

import java.io.Serializable;

public class GroupExitCodeBean implements Serializable {

    private int exitOperationCode;

    public int getExitOperationCode() {
        return exitOperationCode;
    }

    public void setExitOperationCode(int exitOperationCode) {
        this.exitOperationCode = exitOperationCode;
    }
}
