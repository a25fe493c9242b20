package cn.syvefen.android.mediaedit.p2v;

/**
 * 视频生成业务占位符
 */
public final class P2VPlaceholder {
}
