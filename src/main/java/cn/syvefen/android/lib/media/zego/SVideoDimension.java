package cn.syvefen.android.lib.media.zego;

public enum SVideoDimension {
    // 180*180 分辨率
    SVD_180x180,
    // 640x480 分辨率
    SVD_640x480,
    // 360x360
    SVD_360x360,
    // 480x480
    SVD_480x480,
    // 320x180
    SVD_320x180;
}
