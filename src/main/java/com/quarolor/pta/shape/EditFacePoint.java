package com.quarolor.pta.shape;

import android.graphics.Point;

/**
 * A point of the face-shape editor: a vertex of the avatar's head mesh (index, in mesh) that the
 * user drags, the direction it moves in (0 horizontal, 1 vertical, 2 both), the face-shape
 * (facepup) parameter keys each side of each axis drives, and the values they hold now. x and y
 * are where the vertex lies on screen, set each time the points are projected.
 */
public class EditFacePoint extends Point {

    public int index;
    public int direction;
    public int mesh;

    public String leftKey;
    public String rightKey;
    public String upKey;
    public String downKey;

    public float leftValue;
    public float rightValue;
    public float upValue;
    public float downValue;

    /**
     * Index of the mirrored point on the other half of the face, or -1 where the point has none.
     */
    public int matchIndex = -1;

    public EditFacePoint(int index, int direction, int mesh, String leftKey, String rightKey,
                         String upKey, String downKey) {
        this.index = index;
        this.direction = direction;
        this.mesh = mesh;
        this.leftKey = leftKey;
        this.rightKey = rightKey;
        this.upKey = upKey;
        this.downKey = downKey;
    }

    /**
     * A point is one editor handle whatever its screen position: it keys the editor's
     * progress maps while x and y change with every projection.
     */
    @Override
    public boolean equals(Object o) {
        return this == o;
    }

    @Override
    public int hashCode() {
        return System.identityHashCode(this);
    }
}
