/*
 * A Serializable pair of ints, a type index and a filter index, given together to the constructor.
 */
package cn.syvefen.android.mediaedit.entity;

import java.io.Serializable;

public class CameraFilterTypeIndex implements Serializable {
    public int typeIndex;
    public int filterIdex;

    public CameraFilterTypeIndex(int typeIndex, int filterIdex){
        this.typeIndex=typeIndex;
        this.filterIdex=filterIdex;
    }
}
