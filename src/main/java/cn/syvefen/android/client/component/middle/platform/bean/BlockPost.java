/*
 * Request body carrying one target id, set through the class's only constructor.
 */
package cn.syvefen.android.client.component.middle.platform.bean;

import java.io.Serializable;

public class BlockPost implements Serializable {
    public String targetIdEcpt;

    public BlockPost(String targetIdEcpt) {
        this.targetIdEcpt = targetIdEcpt;
    }
}
