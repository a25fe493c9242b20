/*
 * Defines a callback that hands one int chain code to chainNext, where an IntDef annotation limits
 * the allowed codes to the fixed constants declared here.
 */
package cn.syvefen.lib.widget.floatlayer.viewer;

import androidx.annotation.IntDef;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

public interface ForeverGoneCallback {

    /**
     * The codes are the distinct values 0 to 7; a new code must also be added to the IntDef list,
     * or lint flags it where ChainType is expected.
     */
    int CHAIN_TYPE_AGAIN = 0;
    int CHAIN_TYPE_CLICK = 1;
    int CHAIN_TYPE_DISMISS_FOREVER = 2;
    int CHAIN_TYPE_NOSHOW_FOREVER = 3;
    int CHAIN_TYPE_TEMP_JUMP = 4;
    int CHAIN_TYPE_CANT_SHOW = 5;
    int CHAIN_TYPE_DUPLICATED = 6;
    int CHAIN_TYPE_LOCATION_SIZE_CHANGED = 7;

    /**
     * CLASS retention keeps the annotation for lint and compile checks only, so it costs nothing
     * at runtime.
     */
    @IntDef({CHAIN_TYPE_AGAIN, CHAIN_TYPE_CLICK, CHAIN_TYPE_DISMISS_FOREVER, CHAIN_TYPE_NOSHOW_FOREVER, CHAIN_TYPE_CANT_SHOW, CHAIN_TYPE_TEMP_JUMP,
            CHAIN_TYPE_LOCATION_SIZE_CHANGED, CHAIN_TYPE_DUPLICATED})
    @Retention(RetentionPolicy.CLASS)
    @Target({ElementType.PARAMETER, ElementType.FIELD})
    @interface ChainType {
    }


    void chainNext(@ChainType int type);



}
