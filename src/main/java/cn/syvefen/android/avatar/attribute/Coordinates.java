/*
 * Named parameter holding up to four float components plus an object name that defaults lazily to
 * "Default"; values are read back as new 2, 3 or 4 element arrays.
 */
package cn.syvefen.android.avatar.attribute;

import android.text.TextUtils;

import java.io.Serializable;

public class Coordinates implements Serializable {
    private static final String TAG = "Coordinates";
    private String objectName;
    public String paramName;
    public float x;
    public float y;
    public float z;
    public float w;

    public Coordinates(String paramName) {
        this.paramName = paramName;
    }


    public String getObjectName() {
        // Null or empty names are replaced and stored, so later toString calls show "Default" too.
        if (TextUtils.isEmpty(objectName)) {
            objectName = ConstantObjectName.DEFAULT;
        }
        return objectName;
    }

    public void setObjectName(String objectName) {
        this.objectName = objectName;
    }

    @Override
    public String toString() {
        // Reads the field directly, so it prints null until getObjectName or setObjectName has
        // run.
        return "Position{" +
                "paramName='" + paramName + '\'' +
                "objectName=" + objectName +
                ", x=" + x +
                ", y=" + y +
                ", z=" + z +
                ", w=" + w +
                '}';
    }

    /**
     * Arrays shorter than two are ignored; num selects whether z and w are copied and must not
     * exceed ary.length. E.g. {1,2,3} with num 2 sets x=1, y=2 and keeps the old z.
     */
    public void setCoordinates(float[] ary, int num) {
        if (null == ary) {
            return;
        }
        if (ary.length < 2) {
            return;
        }

        x = ary[0];
        y = ary[1];
        if (num >= 3) {
            z = ary[2];
        }
        if (num >= 4) {
            w = ary[3];
        }
    }

    public void setCoordinates(float x, float y, float z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public float[] getPosition2f() {
        return new float[]{x, y};
    }

    public float[] getPosition3f() {
        return new float[]{x, y, z};
    }

    public float[] getPosition4f() {
        return new float[]{x, y, z, w};
    }
}
