package cn.syvefen.lib.widget.floatlayer.viewer;

/**
 * Told when the user touches a shown tip's float layer (TipFloatWindow.Builder.floatLayerTouch).
 */
public interface OnFloatLayerTouch {
    void onTouch();
}
