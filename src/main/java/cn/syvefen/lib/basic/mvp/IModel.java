package cn.syvefen.lib.basic.mvp;

/** Marker of a presenter's data side. */
public interface IModel {
}
