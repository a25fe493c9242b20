/*
 * Three public settings, defaulting to false, 0 and false, changed after construction.
 */
package cn.syvefen.android.square.event;

public class ImmerseVideoTabSkinEvent {
    public boolean isBlack = false;
    public int fromSquareSource = 0;
    public boolean isAvatarClick = false;
}
