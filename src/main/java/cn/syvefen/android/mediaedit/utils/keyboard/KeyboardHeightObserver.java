/*
 * Callback receiving the current keyboard height with the screen orientation.
 */
package cn.syvefen.android.mediaedit.utils.keyboard;

public interface KeyboardHeightObserver {
	
	void onKeyboardHeightChanged(int height, int orientation);
	
}
