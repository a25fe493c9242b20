package cn.syvefen.android.client.component.middle.platform.event.planet;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Holds an ATTACH or DETACH action that cannot change after construction and is read through
 * getAction().
 */
public class LoveBellViewEvent {
    public static final int DETACH = 0;
    public static final int ATTACH = 1;
    private int mAction;

    @IntDef({ATTACH, DETACH})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Action {
    }


    public LoveBellViewEvent(@Action int action) {
        mAction = action;
    }

    public @Action
    int getAction() {
        return mAction;
    }
}
