/*
 * Mutable pair of float x and y coordinates.
 */
package cn.syvefen.android.lib.common.location.bean;

public class Point {
    public float x;

    public float y;
}
