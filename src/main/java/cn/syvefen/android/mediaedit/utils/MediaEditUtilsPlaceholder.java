package cn.syvefen.android.mediaedit.utils;

/**
 * 占位
 */
public final class MediaEditUtilsPlaceholder {
}
