package cn.syvefen.android.miniprogram.core.widget.picker;

/** An item of a WheelView that gives its own text. */
public interface IWheelEntity {
    String getWheelText();
}
