package cn.syvefen.android.mediaedit.views;

/**
 * 视频编辑占位类.
 */
public final class MediaEditPlaceholder {
}
