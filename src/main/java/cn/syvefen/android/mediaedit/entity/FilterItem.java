/*
 * A Serializable holder for a filter's icon bitmap, name and model string.
 */
package cn.syvefen.android.mediaedit.entity;

import android.graphics.Bitmap;

import java.io.Serializable;

public class FilterItem implements Serializable {
    public Bitmap icon;
    public String name;
    public String model;
}
