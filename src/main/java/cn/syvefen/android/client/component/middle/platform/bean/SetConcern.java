package cn.syvefen.android.client.component.middle.platform.bean;

import java.io.Serializable;

/** Answer to setting a user as specially concerned: whether it took effect, and a code. */
public class SetConcern implements Serializable {
    private boolean success;
    private int code;

    public boolean isSuccess() {
        return success;
    }

    public int getCode() {
        return code;
    }
}
