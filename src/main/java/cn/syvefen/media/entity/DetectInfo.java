/*
 * Pairs one face result and one body result; both fields start as new, non-null objects.
 */
package cn.syvefen.media.entity;

import java.io.Serializable;

public class DetectInfo implements Serializable {
    public RingFaceInfo faceInfo = new RingFaceInfo();
    public RingBodyInfo bodyInfo = new RingBodyInfo();
}
