/*
 * Holds one beauty strength as a float, set by the constructor.
 */
package cn.syvefen.android.mediaedit.entity;

import java.io.Serializable;

public class BeautifyParams implements Serializable {
    public float progress;
    public BeautifyParams(float progress) {
        this.progress = progress;
    }

}
