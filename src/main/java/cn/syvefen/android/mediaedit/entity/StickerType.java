/*
 * Serializable pair of a description and an integer type; the constructor sets only desc, so type
 * stays 0 until assigned.
 */
package cn.syvefen.android.mediaedit.entity;

import java.io.Serializable;

public class StickerType implements Serializable {
    public String desc;
    public int type;

    public StickerType(String desc) {
        this.desc = desc;
    }
}
