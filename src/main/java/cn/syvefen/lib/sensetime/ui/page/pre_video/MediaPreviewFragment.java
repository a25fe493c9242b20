/*
 * Plays a looping preview of captured media and offers close, publish, send-or-retake and download
 * actions. initViewsAndEvents reads the argument bundle into fields, hands path and type to the
 * Presenter, styles the controls by proportion and starts a fade-in. initData relies on the
 * isMainHome value set there, so it must run afterwards. Each onResume builds a fresh VideoView
 * behind the bars and starts playback 500 ms later through playRunnable, while onPause and
 * onDestroy release the player and cancel a pending start. The Presenter reads the duration back
 * through getPlayerDuration.
 */
package cn.syvefen.lib.sensetime.ui.page.pre_video;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.syvefen.android.client.component.middle.platform.base.BasePlatformFragment;
import cn.syvefen.android.client.component.middle.platform.utils.Constant;
import cn.syvefen.lib.basic.utils.ScreenUtils;
import cn.syvefen.lib.sensetime.R;
import cn.syvefen.lib.sensetime.StApp;
import cn.syvefen.lib.sensetime.ubt.MultiMediaBizUBTEvents;
import cn.syvefen.android.lib.common.utils.SimpleAnimatorListener;
import cn.syvefen.lib.sensetime.ui.page.launch.LaunchActivity;
import cn.syvefen.lib.sensetime.utils.Tools;
import cn.syvefen.lib.sensetime.view.MediaPlayerManager;
import cn.syvefen.lib.sensetime.view.ScalableTextureView;
import cn.syvefen.lib.sensetime.view.VideoView;
import logging.Logger2;


public class MediaPreviewFragment extends BasePlatformFragment<Presenter> implements IView {

    /**
     * Values of the type argument; any other value maps to ubtType 0.
     */
    public static final String TYPE_PHOTO = "photo";
    public static final String TYPE_VIDEO = "video";
    public static final String TYPE_GIF = "gif";

    /**
     * Analytics values read from the arguments and passed to the UBT events when buttons are
     * clicked.
     */
    private String useFilterName;
    private String punchName;
    private String stickerId;
    private String stickerTag;
    /**
     * 2 for gif, 1 for video and 0 otherwise; sent with the send-to-Ringer event.
     */
    private int ubtType;
    /**
     * Replaced on every onResume and removed from the layout on onPause; playRunnable uses
     * whichever instance is current.
     */
    VideoView player;
    String path;


    private RelativeLayout rootLayout;
    private boolean isMainHome;
    /**
     * Read from the duration argument, which is 0 when absent, and reported to the presenter for
     * the posted event.
     */
    private long duration;

    /**
     * Bound to the looper of the thread that constructs the fragment, and used only to delay the
     * playback start.
     */
    Handler handler = new Handler();

    /**
     * The bundle becomes the fragment's arguments, which initViewsAndEvents, pendingTransition and
     * onResume all read.
     */
    public static MediaPreviewFragment newInstance(Bundle bundle) {

        MediaPreviewFragment fragment = new MediaPreviewFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public long getPlayerDuration() {
        return duration;
    }

    @Override
    protected void initData() {
        initFromMainHome();
    }

    @Override
    protected int getRootLayoutRes() {
        return R.layout.frag_pre_video;
    }

    @Override
    protected Presenter createPresenter() {
        return new Presenter(this);
    }

    @Override
    protected void initViewsAndEvents(View view) {
        Bundle args = getArguments();
        // Arguments are required: with none, no field, button or animation is set up.
        if (args == null) {
            return;
        }

        // Pushes the bottom bar down by the status-bar height; the cast expects its parent to be a
        // RelativeLayout.
        ViewGroup.MarginLayoutParams lp = (RelativeLayout.LayoutParams) vh.getView(R.id.bottomLayout).getLayoutParams();
        lp.setMargins(0, ScreenUtils.getStatusBarHeight(), 0, 0);
        vh.getView(R.id.bottomLayout).setLayoutParams(lp);

        rootLayout = (RelativeLayout) vh.getView(R.id.activity_main);
        String type = args.getString("type");
        if (TextUtils.equals(type, TYPE_GIF)) {
            ubtType = 2;
        } else if (TextUtils.equals(type, TYPE_VIDEO)) {
            ubtType = 1;
        } else {
            ubtType = 0;
        }
        path = args.getString("path");
        stickerTag = args.getString("stickerTag");
        isMainHome = args.getBoolean("isMainHome", false);
        duration = args.getLong("duration");
        useFilterName = args.getString("filterName");
        punchName = args.getString("punchName");
        stickerId = args.getString("stickerId");
        // Path and type reach the presenter's model before any click handler can call toPostRes or
        // downLoad.
        presenter.setPath(path);
        presenter.setType(type);
        // A missing proportion is -1, which matches neither 1 nor 2, so it gets light-gray text,
        // the _b share and download icons and a white close icon.
        setUIByProportion(args.getInt("proportion", -1));

        // Inside LaunchActivity close finishes at once; elsewhere the bars fade out first and the
        // activity's back handling runs afterwards.
        $clicks(R.id.close, view1 -> {
            if (getActivity() instanceof LaunchActivity) {
                finish();
            } else if (getActivity() != null) {
                animatorBack();
            }
        });

        $clicks(R.id.iv_to_publish, view1 -> {
            MultiMediaBizUBTEvents.mobCameraMainSubmit(stickerId,useFilterName);
            presenter.toPostRes(true,stickerTag);

        });

        // On the main home this sends to Ringer through toPostRes(false); otherwise the same
        // button acts as retake and goes back with the fade.
        $clicks(R.id.share_to_ringer, view1 -> {
            if (isMainHome) {
                MultiMediaBizUBTEvents.mobCameraMainSendtoRinger(ubtType,stickerId,useFilterName, punchName, "");
                presenter.toPostRes(false,stickerTag);
            } else {
                MultiMediaBizUBTEvents.mobCameraMainReReord();
                if (getActivity() != null) {
                    animatorBack();
                }
            }
        });

        // The presenter skips photos, and it also skips repeated taps while a download is still
        // running.
        $clicks(R.id.download_to_col, view1 -> {
            MultiMediaBizUBTEvents.mobCameraMainDownload(stickerId,useFilterName);
            presenter.downLoad(false);
        });

        // The fade-in starts last, after every control has been styled.
        pendingTransition();
    }

    /**
     * The top and bottom bars fade over 300 ms; back is triggered only when the set ends.
     */
    private void animatorBack() {
        int duration = 300;
        ObjectAnimator translationY = ObjectAnimator.ofFloat(vh.getView(R.id.topLayout), "alpha", 1f,0f).setDuration(duration);
        ObjectAnimator radiusA = ObjectAnimator.ofFloat(vh.getView(R.id.bottomLayout), "alpha", 1f, 0f).setDuration(duration);
        AnimatorSet set = new AnimatorSet();
        set.play(translationY).with(radiusA);
        set.start();
        // onAnimationEnd routes through the activity's onBackPressed, so MediaPreviewActivity
        // either pops a back-stacked fragment or finishes.
        set.addListener(new SimpleAnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (getActivity() != null) getActivity().onBackPressed();
            }
        });
    }

    /**
     * Off the main home the two side buttons switch to right-to-left layout and the label reads
     * complete rather than publish; a chat origin overrides the label with one of two send texts,
     * picked by Constant.chatCameraBar.
     */
    private void initFromMainHome() {
        if (!isMainHome) {
            vh.getView(R.id.share_to_ringer).setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
            vh.getView(R.id.download_to_col).setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        }
        vh.setImageResource(R.id.iv_to_publish, this.isMainHome ? R.drawable.icon_camera_release : R.drawable.icon_camera_finish);
        vh.setText(R.id.to_publish, this.isMainHome ? getString(R.string.square_publish) : getString(R.string.complete_only));
        if (StApp.getInstance().isFromChat()){
            vh.setText(R.id.to_publish, Constant.chatCameraBar?getString(R.string.square_send_photo):getString(R.string.square_send));
        }
    }

    /**
     * Both bars fade in over 200 ms. Unless isArriveTop is set, a 300 ms animation in the same set
     * shrinks the circle from 71 dp to 54 dp and then hides circleLayout; with isArriveTop the
     * circle is hidden at once.
     */
    private void pendingTransition() {
        View root = vh.getView(R.id.topLayout);
        View bottom = vh.getView(R.id.bottomLayout);
        View circle = vh.getView(R.id.circle);

        ObjectAnimator radius = ObjectAnimator.ofFloat(root, "alpha", 0f, 1f).setDuration(200);
        ObjectAnimator radius2 = ObjectAnimator.ofFloat(bottom, "alpha", 0f, 1f).setDuration(200);

        AnimatorSet radiusAnimatorSet = new AnimatorSet();
        AnimatorSet.Builder builder = radiusAnimatorSet.play(radius).with(radius2);

        if (!getArguments().getBoolean("isArriveTop")) {
            // Values are pixels, and each update writes the same value to width and height, so the
            // circle stays square while it shrinks.
            ValueAnimator anim = ValueAnimator.ofInt((int) ScreenUtils.dpToPx(71f), (int) ScreenUtils.dpToPx(54f)).setDuration(300);
            anim.addUpdateListener(valueAnimator -> {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) circle.getLayoutParams();
                layoutParams.width = (Integer) valueAnimator.getAnimatedValue();
                layoutParams.height = (Integer) valueAnimator.getAnimatedValue();
                circle.setLayoutParams(layoutParams);
            });
            anim.addListener(new SimpleAnimatorListener() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    vh.setVisible(R.id.circleLayout, false);
                }
            });

            builder.with(anim);
        } else {
            vh.setVisible(R.id.circleLayout, false);
        }
        radiusAnimatorSet.start();
    }

    /**
     * Proportion 1 selects white text and the _w download and share icons, and any other value
     * selects light gray and the _b icons; only proportion 2 gets the _b close icon.
     */
    private void setUIByProportion(int proportion) {
        boolean isProportionOne = proportion == 1;
        boolean isProportionTwo = proportion == 2;
        vh.setTextColorRes(R.id.download_to_col, isProportionOne ? R.color.white : R.color.light_gray);
        vh.setTextColorRes(R.id.share_to_ringer, isProportionOne ? R.color.white : R.color.light_gray);
        vh.setTextColorRes(R.id.to_publish, isProportionOne ? R.color.white : R.color.light_gray);
        Drawable drawable = getResources().getDrawable(isProportionOne ? R.drawable.icon_camera_download_w : R.drawable.icon_camera_download_b);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        ((TextView) vh.getView(R.id.download_to_col)).setCompoundDrawables(null, drawable, null, null);
        drawable = getResources().getDrawable(isProportionOne ? R.drawable.icon_camera_share_w : R.drawable.icon_camera_share_b);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        ((TextView) vh.getView(R.id.share_to_ringer)).setCompoundDrawables(null, drawable, null, null);

        vh.setImageResource(R.id.close, isProportionTwo ? R.drawable.icon_camera_close_b : R.drawable.icon_camera_close_w);

        // Off the main home the share button becomes retake, with its own icon and label, and a
        // chat origin sets the send label as in initFromMainHome; on the main home the close icon
        // becomes a back icon.
        if (!isMainHome) {
            vh.setImageResource(R.id.close, isProportionTwo ? R.drawable.icon_camera_close_b : R.drawable.icon_camera_close_w);
            drawable = getResources().getDrawable(isProportionOne ? R.drawable.icon_camera_again_w : R.drawable.icon_camera_again_b);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            ((TextView) vh.getView(R.id.share_to_ringer)).setCompoundDrawables(null, drawable, null, null);
            vh.setText(R.id.share_to_ringer, getString(R.string.rephoto));
            if (StApp.getInstance().isFromChat()){
                vh.setText(R.id.to_publish, Constant.chatCameraBar?getString(R.string.square_send_photo):getString(R.string.square_send));
            }
        } else {
            vh.setImageResource(R.id.close, isProportionTwo ? R.drawable.icon_camera_back2_b : R.drawable.icon_camera_back2_w);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Exceptions during teardown are ignored, so destruction always completes.
        try {
            MediaPlayerManager.releasePlayer();
            handler.removeCallbacks(playRunnable);
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // Cancelling the delayed start here stops playRunnable from playing into a view that was
        // just removed; a null rootLayout, when there were no arguments, lands in the catch.
        try {
            MediaPlayerManager.releasePlayer();
            rootLayout.removeView(player);
            handler.removeCallbacks(playRunnable);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Tools.showSoftInput(getActivity(), false);
        try {
            // Inserted at index 0 so it draws beneath the bars. Any given proportion makes it
            // non-opaque, and proportion 1 uses CAMERA scaling while every other value uses FILL.
            player = new VideoView(getContext(), true);
            rootLayout.addView(player, 0, new RelativeLayout.LayoutParams(-1, -1));
            if (getArguments().getInt("proportion", -1) != -1) {
                player.setOpaque(false);
            }
            player.setScaleType(getArguments().getInt("proportion", -1) == 1 ? ScalableTextureView.ScaleType.CAMERA : ScalableTextureView.ScaleType.FILL);
            handler.postDelayed(playRunnable, 500);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loops the video at path; the logged value comes from the player and is separate from the
     * duration field.
     */
    private Runnable playRunnable = () -> {
        player.setLoop(true);
        Logger2.d("duration = " + player.getDuration());
        player.playVideo(path);
    };

}
