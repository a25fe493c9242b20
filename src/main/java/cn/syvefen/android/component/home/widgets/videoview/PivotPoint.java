package cn.syvefen.android.component.home.widgets.videoview;

/**
 * Nine anchor positions, named as horizontal position then vertical position.
 */
public enum PivotPoint {
    LEFT_TOP,//左上
    LEFT_CENTER,//左中
    LEFT_BOTTOM,//左下
    CENTER_TOP,//中上
    CENTER,//中
    CENTER_BOTTOM,//中下
    RIGHT_TOP,//右上
    RIGHT_CENTER,//右中
    RIGHT_BOTTOM,//右下
}
