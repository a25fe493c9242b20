package cn.syvefen.lib.widget.floatlayer.entity;

/** Colour scheme of float tips. */
public class LayerShowModel {
    public static final int LIGHT_MODEL = 0;
    public static final int DARK_MODEL = 1;
}
