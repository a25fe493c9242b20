package cn.syvefen.android.mediaedit.utils.keyboard;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.PopupWindow;

import cn.syvefen.android.mediaedit.R;

/**
 * A zero-width, full-height popup resized by the soft keyboard. The bottom of its visible frame
 * gives the keyboard height.
 */
public class KeyboardHeightProvider extends PopupWindow {

	/**
	 * The root activity that uses this KeyboardHeightProvider
	 */
	private Activity activity;

	/**
	 * The keyboard height observer
	 */
	private KeyboardHeightObserver observer;

	/**
	 * To track if started successfully
	 */
	private boolean started;

	/**
	 * PopupWindow contents (rootview of R.layout.keyboard_popup_window)
	 */
	private View popupView;

	/**
	 * The {@link android.view.View} underneath the {@link android.widget.PopupWindow}.
	 */
	private View parentView;

	/**
	 * Last amount by which the frame bottom exceeded the display height. It is added to every
	 * later nonzero height.
	 */
	private int mNegativeHiddenHeight;

	/**
	 * Construct a new KeyboardHeightProvider
	 *
	 * @param activity The parent activity
	 */
	public KeyboardHeightProvider(Activity activity) {
		super(activity);
		this.activity = activity;

		LayoutInflater inflator = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		this.popupView = inflator.inflate(R.layout.keyboard_popup_window, null, false);
		setContentView(popupView);
		// ADJUST_RESIZE lets the keyboard shrink this popup's window, which is what the visible
		// frame measures.
		setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE |
						WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);

		parentView = activity.findViewById(android.R.id.content);

		// Zero width keeps the popup out of sight, while the full height lets it follow vertical
		// resizing.
		setWidth(0);
		setHeight(WindowManager.LayoutParams.MATCH_PARENT);

		popupView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				if (popupView != null) {
					handleOnGlobalLayout();
				}
			}
		});
	}

	/**
	 * Get screen orientation
	 *
	 * @return screen orientation
	 */
	private int getScreenOrientation() {
		return activity.getResources().getConfiguration().orientation;
	}

	/**
	 * Popup window itself is as big as the window of the Activity.
	 * The keyboard can then be calculated by extracting the popup view bottom
	 * from the activity window height.
	 */
	private void handleOnGlobalLayout() {

		Point screenSize = new Point();
		activity.getWindowManager().getDefaultDisplay().getSize(screenSize);

		Rect rect = new Rect();
		popupView.getWindowVisibleDisplayFrame(rect);

		int orientation = getScreenOrientation();
		// E.g. a display height of 2340 and a frame bottom of 1540 give 800.
		int keyboardHeight = screenSize.y - (rect.bottom);
        // A negative value means the frame ends below the display size. That overflow is
        // remembered and 0 is reported.
        if (keyboardHeight < 0) {
            mNegativeHiddenHeight = -keyboardHeight;
            keyboardHeight = 0;
        }
		if (keyboardHeight == 0) {
			notifyKeyboardHeightChanged(0, orientation);
		} else {
			notifyKeyboardHeightChanged(keyboardHeight + mNegativeHiddenHeight, orientation);
		}
	}

	private void notifyKeyboardHeightChanged(int height, int orientation) {
		if (observer != null) {
			observer.onKeyboardHeightChanged(height, orientation);
		}
	}

	/**
	 * Clears the observer first so layouts during dismissal notify no one.
	 */
	public void close() {
		this.observer = null;
		dismiss();
	}

	public boolean isStarted() {
		return started;
	}

	/**
	 * @param observer The callback to be observed
	 */
	public void setKeyboardHeightObserver(KeyboardHeightObserver observer) {
		this.observer = observer;
	}

	/**
	 * Shows only once the content view has a window token, so call again later if not. started
	 * stays false if showing throws.
	 */
	public void start() {
		if (!isShowing() && activity != null){
			if (parentView.getWindowToken() != null) {
				try{
					setBackgroundDrawable(new ColorDrawable(0));
					showAtLocation(parentView, Gravity.NO_GRAVITY, 0, 0);
					started = true;
				}catch (Exception e){
					e.printStackTrace();
				}

			}
		}
	}
}
