/*
 * Shows a GIF from the "path" argument and lets the user add a one-line caption before finishing
 * or saving. The caption is typed in an EditText that appears over a gray overlay when the preview
 * TextView is tapped. Tapping the overlay copies the typed text back into the preview and hides
 * the keyboard. Confirm hands the GIF to onGifSaveSuccess: the original path when the EditText is
 * empty, or, through the presenter, a re-encoded copy with the text drawn on every frame. Download
 * asks the presenter for the same captioned copy without that callback, and back fades the bottom
 * layout out before leaving.
 */
package cn.syvefen.lib.sensetime.ui.page.launch_expression;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import cn.syvefen.android.client.component.middle.platform.base.BasePlatformFragment;
import cn.syvefen.lib.basic.utils.ScreenUtils;
import cn.syvefen.lib.sensetime.R;
import cn.syvefen.lib.sensetime.StApp;
import cn.syvefen.lib.sensetime.bean.StickerParams;
import cn.syvefen.lib.sensetime.ubt.MultiMediaBizUBTEvents;
import cn.syvefen.lib.sensetime.utils.Tools;
import cn.syvefen.lib.sensetime.view.GifLoadingDialog;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import org.apache.commons.lang3.StringUtils;

/**
 * 表情添加文字页面
 */
public class EditExpressionFragment extends BasePlatformFragment<Presenter> implements IView {

    private FrameLayout flGray;
    private TextView tvGifAddText;
    private String content;
    private boolean fromVote;
    private GifLoadingDialog dialog;
    private String mSourceFrom;
    private String useFilterName;
    private StickerParams stickerParams;


    /**
     * initViewsAndEvents reads "content", "source", "path", "filterName", "fromVote" and
     * "stickerParams" from the arguments without a null check, so the fragment must be built with
     * a bundle.
     */
    public static EditExpressionFragment newInstance(Bundle bundle) {
        EditExpressionFragment fragment = new EditExpressionFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
    /**
     * Fades the bottom layout from opaque to transparent over 300 ms. onBackPressed is called only
     * when the animation ends, and is skipped if activity is already null by then.
     */
    private void animatorBack() {
        ObjectAnimator animator = ObjectAnimator.ofFloat(vh.getView(R.id.bottomLayout), "alpha", 1.0f, 0f).setDuration(300);
        ObjectAnimator ani2 = ObjectAnimator.ofFloat(vh.getView(R.id.bottomLayout), "alpha", 1.0f, 0f).setDuration(300);
        AnimatorSet set = new AnimatorSet();
        set.play(animator).with(ani2);
        set.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (activity != null) {
                    activity.onBackPressed();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        set.start();
    }

    @Override
    protected Presenter createPresenter() {
        return new Presenter(this);
    }

    @Override
    protected void initData() {

    }

    /**
     * Entry fade-in, run as the last step of initViewsAndEvents: the top and bottom layouts go
     * from transparent to opaque together over 200 ms.
     */
    private void pendingTransition() {
        View topLayout = vh.getView(R.id.topLayout);
        View bottomLayout = vh.getView(R.id.bottomLayout);
        ObjectAnimator animator = ObjectAnimator.ofFloat(topLayout, "alpha", 0f, 1f).setDuration(200);
        ObjectAnimator ani2 = ObjectAnimator.ofFloat(bottomLayout, "alpha", 0f, 1f).setDuration(200);
        AnimatorSet set = new AnimatorSet();
        set.play(animator).with(ani2);
        set.start();
    }

    @Override
    protected int getRootLayoutRes() {
        return R.layout.act_edit_expression;
    }

    @Override
    protected void initViewsAndEvents(View view) {
        // A missing "content" becomes an empty string, which leaves both caption views untouched
        // below.
        content = getArguments().getString("content", "");
        // The cast requires bottomLayout's parent to be a ConstraintLayout. Its top margin is set
        // to the status bar height so the layout starts below the status bar.
        ViewGroup.MarginLayoutParams params = (ConstraintLayout.LayoutParams) vh.getView(R.id.bottomLayout).getLayoutParams();
        params.setMargins(0, ScreenUtils.getStatusBarHeight(), 0, 0);
        vh.getView(R.id.bottomLayout).setLayoutParams(params);

        tvGifAddText = vh.getView(R.id.tvGifAddText);
        flGray = vh.getView(R.id.flGray);

        if (!StringUtils.isEmpty(content)) {
            tvGifAddText.setText(content);
            vh.setText(R.id.etGifAddText, content);
        }
        vh.setVisible(R.id.gifLayout, true);
        mSourceFrom = getArguments().getString("source", "");
        // The button label depends on the caller. Source "CHAT_PHOTO" shows 发送 (send), and any
        // other value, including the empty default, shows 完成 (done).
        vh.setText(R.id.tv_confirm, "CHAT_PHOTO".equals(mSourceFrom) ? "发送" : "完成");

        String path = getArguments().getString("path", "");
        // The filter name, "-100" when absent, is only forwarded to the analytics events below
        // together with stickerId.
        useFilterName = getArguments().getString("filterName", "-100");
        fromVote = getArguments().getBoolean("fromVote", false);
        // stickerParams stays null unless the bundle carries it.
        if (getArguments().getSerializable("stickerParams") != null) {
            stickerParams = (StickerParams) getArguments().getSerializable("stickerParams");
        }

        Glide.with(this).asDrawable().transition(DrawableTransitionOptions.withCrossFade()).load(path).into((ImageView) vh.getView(R.id.gif));

        // Back logs an analytics event and, while attached to an activity, fades out before
        // leaving.
        $clicks(R.id.back, v -> {
            MultiMediaBizUBTEvents.mobCameraMainReReord();
            if (getActivity() != null) {
                animatorBack();
            }
        });

        // Confirm reads the EditText, not the preview TextView, so text typed but not yet
        // committed through the overlay still counts. Empty text skips re-encoding and passes the
        // source path straight through. Otherwise the presenter draws the text on every frame and
        // later calls onGifSaveSuccess with the new file. The chat and publish flags come from the
        // StApp singleton.
        $clicks(R.id.tv_confirm, v -> {
            MultiMediaBizUBTEvents.mobCameraMainSubmit(stickerId, useFilterName);
            EditText et = vh.getView(R.id.etGifAddText);
            if (et.getText().length() <= 0) {
                onGifSaveSuccess(path, StApp.getInstance().isFromChat(), StApp.getInstance().isFromPublish());
            } else {
                presenter.genNewGifAndSave(path, et.getText().toString(), StApp.getInstance().isFromChat(), StApp.getInstance().isFromPublish());
            }
        });

        $clicks(R.id.tvGifAddText, v -> {
            flGray.setVisibility(View.VISIBLE);
            vh.setVisible(R.id.etGifAddText, true);
            vh.setVisible(R.id.tvGifAddText, false);

            EditText et = vh.getView(R.id.etGifAddText);
            // Focus and the soft keyboard are requested 300 ms after the views are swapped, posted
            // on the EditText itself.
            et.postDelayed(() -> {
                et.requestFocus();
                Tools.showSoftInput(getActivity(), true);
            }, 300L);
        });

        $clicks(R.id.flGray, v -> {
            flGray.setVisibility(View.INVISIBLE);
            vh.setVisible(R.id.etGifAddText, false);
            vh.setVisible(R.id.tvGifAddText, true);

            EditText et = vh.getView(R.id.etGifAddText);
            // Commits the edit: the preview shows whatever was typed, even an empty string.
            tvGifAddText.setText(et.getText().toString());
            Tools.showSoftInput(et, false);
        });

        $clicks(R.id.download_to_col, v -> {
            MultiMediaBizUBTEvents.mobCameraMainDownload(stickerId, useFilterName);
            EditText et = vh.getView(R.id.etGifAddText);
            // With an empty EditText the tap only logs the event and nothing is saved. The source
            // path is read from the arguments again, and both flags are passed as false.
            if (et.getText().length() > 0) {
                presenter.genNewGifAndSaveToLocal(getArguments().getString("path"), et.getText().toString(), false, false);
            }
        });

        pendingTransition();
    }

    private final int GIF_FINISH = 2002;


    @Override
    public void onGifSaveSuccess(String path, boolean fromChat, boolean fromPublish) {

    }

    private String punchName = "无";
    /**
     * Never reassigned here, so the analytics events always receive "-100".
     */
    private String stickerId = "-100";
    private int ubtType = 2;
}
