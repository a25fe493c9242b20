package cn.syvefen.android.client.component.middle.platform.view;

/**
 * The switch (swap of the large and small previews) of NewSACallView is done by the view itself
 * (switchPreview, then setPreview); a screen passes its action listener here from onSwitchClick.
 * Like SACallViewUtils.bindActionListener, the listener is accepted but neither stored nor called:
 * the one-to-one video chat has no placeholder views to rebuild on a swap (the match screens do
 * that themselves in switchCameraPosition).
 */
public final class SwitchClickHelper {

    private SwitchClickHelper() {
    }

    public static void onSwitchClick(NewSACallView.OnActionListener listener) {
        // nothing to redo for the one-to-one video chat
    }
}
