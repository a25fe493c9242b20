/*
 * Pairs a type index with a filter index inside that type; the constructor sets both.
 */
package cn.syvefen.lib.sensetime.bean;

/**
 * 当前滤镜类型index
 */
public class CameraFilterTypeIndex {

    public int typeIndex;
    public int filterIdex;

    public CameraFilterTypeIndex(int typeIndex, int filterIdex) {
        this.typeIndex = typeIndex;
        this.filterIdex = filterIdex;
    }
}
