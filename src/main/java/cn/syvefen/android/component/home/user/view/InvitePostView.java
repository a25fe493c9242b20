/*
 * Footer item for a RecyclerArrayAdapter that shows either a plain "no more" line or an invite
 * prompt with an icon and clickable text. The adapter calls onCreateView, which inflates the
 * layout and caches the icon and text views, and then onBindView, which reapplies the stored mode.
 * setMode records the mode even before inflation, so the first bind picks it up. Clicks on the
 * text reach the Callback only in the modes that register this object as the text's listener.
 */
package cn.syvefen.android.component.home.user.view;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.quarolor.android.component.annotation.ClassExposed;
import cn.syvefen.android.component.home.R;
import cn.syvefen.lib.basic.app.MartianApp;
import cn.syvefen.lib.basic.utils.Dp2pxUtils;
import cn.syvefen.lib.basic.utils.ViewTools;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class InvitePostView implements View.OnClickListener, RecyclerArrayAdapter.ItemView {

    public static final int MODE_EMPTY = 2;
    public static final int MODE_UNDEFINED = -999;
    public static final int MODE_NORMAL = 1;
    public static final int MODE_NEED_NOT = -1;
    public static final int NEED_NOT_POST_COUNT = 5;
    /**
     * Pixel sizes are computed once, when the class loads, from the application instance's display
     * density.
     */
    private static final int PX_16_DP = Dp2pxUtils.dip2px(MartianApp.getInstance(), 16);
    private static final int PX_20_DP = Dp2pxUtils.dip2px(MartianApp.getInstance(), 20);
    private static final int PX_10_DP = Dp2pxUtils.dip2px(MartianApp.getInstance(), 10);
    private static final int PX_58_DP = Dp2pxUtils.dip2px(MartianApp.getInstance(), 58);
    private static final int PX_43_DP = Dp2pxUtils.dip2px(MartianApp.getInstance(), 43);
    private static final int PX_37_DP = Dp2pxUtils.dip2px(MartianApp.getInstance(), 37);
    private static final int IMG_LEVEL_NO_MORE = 1;
    private static final int IMG_LEVEL_EMPTY = 2;
    protected LinearLayout contentLayout;
    /**
     * MODE_UNDEFINED matches no case in setMode, so binding before any mode is set leaves the
     * inflated layout as the XML defines it.
     */
    protected int currentMode = MODE_UNDEFINED;
    private TextView bottomTv;
    private Context context;
    private ImageView tipsIconIv;
    private Callback callback;

    public InvitePostView(Context context, Callback callback) {
        this.context = context;
        this.callback = callback;
    }

    public View getBottomTv() {
        return bottomTv;
    }

    public int getCurrentMode() {
        return currentMode;
    }

    public View getRootView() {
        return contentLayout;
    }

    public boolean isVisible() {
        return ViewTools.viewIsShowing(contentLayout);
    }

    @Override
    public void onBindView(View headerView) {
        // Restyles the views on every bind from currentMode, which may have been set while the
        // views did not yet exist.
        setMode(currentMode);
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        // Only the bottom text uses this listener, and only MODE_NORMAL and MODE_EMPTY register
        // it.
        if (i == R.id.tv_bottom) {
            if (callback != null) {
                callback.onInviteBtnClick();
            }

        }
    }

    @Override
    public View onCreateView(ViewGroup parent) {
        // Inflated with a null root, so the layout_* attributes on the XML root are not applied by
        // inflation.
        contentLayout = (LinearLayout) View.inflate(context, R.layout.c_usr_layout_view_user_invite_post, null);
        tipsIconIv = contentLayout.findViewById(R.id.iv_tips_icon);
        bottomTv = contentLayout.findViewById(R.id.tv_bottom);
        return contentLayout;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void setMode(int mode) {
        this.currentMode = mode;
        // Before inflation only the mode is stored; the next onBindView applies it.
        if (contentLayout == null) {
            return;
        }
        switch (mode) {
            // Hides the icon and shows a non-clickable "no more" text with no drawable; clearing
            // the listener stops clicks from an earlier invite mode. The top margin a previous
            // mode set is left unchanged.
            case MODE_NEED_NOT:
                ViewTools.viewShowHideSwitch(tipsIconIv, false);
                ViewTools.viewShowHideSwitch(bottomTv, true);
                contentLayout.setPadding(0, PX_16_DP, 0, PX_37_DP);
                bottomTv.setOnClickListener(null);
                bottomTv.setText(R.string.no_more);
                bottomTv.setTextColor(ViewTools.getResourceColor(R.color.color_s_06));
                bottomTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                bottomTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                return;
            // Invite prompt below existing content: icon at level 1, 16dp/37dp vertical padding,
            // 10dp above the text, a right arrow, 14sp.
            case MODE_NORMAL:
                ViewTools.viewShowHideSwitch(tipsIconIv, true);
                ViewTools.viewShowHideSwitch(bottomTv, true);
                contentLayout.setPadding(0, PX_16_DP, 0, PX_37_DP);
                tipsIconIv.setImageLevel(IMG_LEVEL_NO_MORE);
                // The cast requires the text view's layout params to be LinearLayout params.
                LinearLayout.LayoutParams objForNormal = (LinearLayout.LayoutParams) bottomTv.getLayoutParams();
                objForNormal.topMargin = PX_10_DP;
                bottomTv.setLayoutParams(objForNormal);
                bottomTv.setText(R.string.c_usr_html_invite_user_post_moment);
                bottomTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.c_usr_icon_invite_into_arrow, 0);
                bottomTv.setTextColor(ViewTools.getResourceColor(R.color.color_94C4C1));
                bottomTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                bottomTv.setOnClickListener(this);
                return;
            // Same text and click as MODE_NORMAL, but the taller empty-state spacing (58dp/43dp
            // padding, 20dp above the text) and icon level 2.
            case MODE_EMPTY:
                ViewTools.viewShowHideSwitch(tipsIconIv, true);
                ViewTools.viewShowHideSwitch(bottomTv, true);
                contentLayout.setPadding(0, PX_58_DP, 0, PX_43_DP);
                tipsIconIv.setImageLevel(IMG_LEVEL_EMPTY);
                LinearLayout.LayoutParams objForEmpty = (LinearLayout.LayoutParams) bottomTv.getLayoutParams();
                objForEmpty.topMargin = PX_20_DP;
                bottomTv.setLayoutParams(objForEmpty);
                bottomTv.setTextColor(ViewTools.getResourceColor(R.color.color_94C4C1));
                bottomTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                bottomTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.c_usr_icon_invite_into_arrow, 0);
                bottomTv.setText(R.string.c_usr_html_invite_user_post_moment);
                bottomTv.setOnClickListener(this);
                return;
        }
    }

    /**
     * Shows or hides the whole root; isVisible reads the same view.
     */
    public void showHide(boolean show) {
        ViewTools.viewShowHideSwitch(contentLayout, show);
    }

    @ClassExposed
    public interface Callback {
        void onInviteBtnClick();
    }

}
