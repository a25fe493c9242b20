package cn.syvefen.lib.widget.floatlayer.viewer;

/** Told when the float layer's content is tapped. */
public interface OnFloatLayerClick {
    void onClick();
}
