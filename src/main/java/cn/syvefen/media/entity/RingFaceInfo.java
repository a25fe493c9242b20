/*
 * Holds a serializable face result: a score, a front-face flag and a float rectangle. faceRect
 * starts null, and Arrays.toString then prints it as "null".
 */
package cn.syvefen.media.entity;

import java.io.Serializable;
import java.util.Arrays;

/**
 * 人脸信息
 */
public class RingFaceInfo implements Serializable {
    public int faceScore;
    public boolean isFrontFace;
    public float[] faceRect;

    @Override
    public String toString() {
        return "RingFaceInfo{" +
                "faceScore=" + faceScore +
                ", isFrontFace=" + isFrontFace +
                ", faceRect=" + Arrays.toString(faceRect) +
                '}';
    }
}
