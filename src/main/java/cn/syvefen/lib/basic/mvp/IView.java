package cn.syvefen.lib.basic.mvp;

/** Marker of a presenter's view side. */
public interface IView {
}
