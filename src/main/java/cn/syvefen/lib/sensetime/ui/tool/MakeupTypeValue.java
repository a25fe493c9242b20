/*
 * Pairs a makeup entry's current intensity with the default that checkResetMakeup compares it
 * against.
 */
package cn.syvefen.lib.sensetime.ui.tool;

import java.io.Serializable;

public class MakeupTypeValue implements Serializable {
    public int value;
    public int deValue;

    public MakeupTypeValue(int value, int deValue) {
        this.value = value;
        this.deValue = deValue;
    }
}
