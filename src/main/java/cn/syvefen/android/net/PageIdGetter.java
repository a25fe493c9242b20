package cn.syvefen.android.net;

public interface PageIdGetter {
    /**
     * Obtain the current pageId
     * @return The current pageId
     */
    String getCurrentPageId();
}
