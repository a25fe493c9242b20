package cn.syvefen.android.component.login.util;

/**
 * keyBoardShow and keyBoardHide fire only on height changes above 340 px; onViewChanged fires on
 * every global layout.
 */
public interface OnSoftKeyBoardChangeListener {
    /**
     * 键盘弹出
     * @param height 键盘高度
     */
    void keyBoardShow(int height);

    /**
     * 键盘收起
     * @param height 键盘高度的负值
     */
    void keyBoardHide(int height);

    void onViewChanged();
}
