/*
 * Reports face-tracking outcomes: success, failure after a count limit, or failure past a
 * threshold, whose kind is ROTATION_ANGLE_OVER or IOU_OVER below.
 */
package com.quarolor;

public interface OnFaceTrackCallback {

    /**
     * 人脸追踪成功
     */
    public void onFaceTackSuccess();

    /**
     * 人脸跟踪失败，超过指定次数
     */
    public void onFaceTackFailedForOverCount(int mMaxDetectFailureCount);

    /**
     * 人脸跟踪失败，超过了指定的阈值
     */
    public void onFaceTackFailedForOverThreshold(int detectFaceFailureType);

    public static final int ROTATION_ANGLE_OVER = 0;
    public static final int IOU_OVER = 1;
}
