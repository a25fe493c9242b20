/*
 * A mutable pair of integer coordinates; the no-argument constructor leaves both at 0, and each
 * setter changes one axis in place.
 */
package cn.syvefen.lib.widget.floatlayer.entity;

/** A position in px. */
public class MatePoint {
    private int x;
    private int y;

    public MatePoint() {
    }

    public MatePoint(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public int getX() {
        return x;
    }

    public void setX(int x) {
        this.x = x;
    }

    public int getY() {
        return y;
    }

    public void setY(int y) {
        this.y = y;
    }
}
