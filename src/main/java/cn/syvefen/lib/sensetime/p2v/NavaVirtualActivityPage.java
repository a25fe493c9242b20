/*
 * Plays a video file passed in through launch and offers close, retry and share-to-moment actions.
 * launch packs the path and text into a nested Bundle; init unpacks it and hands the path to the
 * player, while bindEvent looks up the views, sets up a horizontal share list, click handlers and
 * a tap listener that toggles playback. stateChange keeps the controller overlay tint and the
 * keep-screen-on flag in step with play or pause, and onPause/onResume pause and resume playback
 * with the activity lifecycle. Back or close opens a dialog whose confirm sends the file to the
 * presenter's moment channel and whose cancel finishes the page.
 */
package cn.syvefen.lib.sensetime.p2v;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.quarolor.android.component.RingRouter;
import cn.quarolor.android.widget.image.MateImageView;
import cn.quarolor.lib_dialog.RingDialog;
import cn.quarolor.lib_dialog.util.RingDialogType;
import cn.syvefen.android.client.component.middle.platform.base.BaseActivity;
import cn.syvefen.android.client.component.middle.platform.cons.h5.Const;
import cn.syvefen.android.lib.analyticsV2.IPageParams;
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;
import cn.syvefen.lib.basic.annotation.StatusBar;
import cn.syvefen.lib.basic.app.MartianApp;
import cn.syvefen.lib.sensetime.R;
import cn.syvefen.lib.sensetime.view.TextureVideoPlayer;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import outline.RoundOutlineProvider;

@StatusBar(show = false)
public class NavaVirtualActivityPage extends BaseActivity<NavaVirtualPersenter> implements View.OnClickListener, IPageParams {

    private final String TAG = getClass().getSimpleName();
    /**
     * Keys inside the nested Bundle; launch writes and init reads the same pair, so both must
     * change together.
     */
    private static final String BUNDLE_KEY_PATH = "virtual_target_pag_path";
    private static final String BUNDLE_KEY_TXT = "virtual_target_pag_txt";
    /**
     * Remote image that bindEvent loads into the mivBg background view.
     */
    private static final String BG = "https://img.cdn.example/app-source-prod/app-1/19/img_nawa_newyear_video_bg.png";
    
    private String mBundleTargetPath;
    private String mBundleTargetTxt;
    private View mFlSceneLayout;
    private TextureVideoPlayer mVirtualPlayer;
    private View mVirtualClose;
    /**
     * Set true when a tap pauses playback and false when a tap resumes it.
     */
    private boolean isPausedByUser;

    private View mControllerLayout;
    private ImageView mControllerIconSign;
    private ImageView mControllerIconRetry;
    /**
     * Intent extra name under which launch stores the Bundle and init retrieves it.
     */
    protected static final String bundleExtra = "NavaVirtualCompressExtra";

    /**
     * Puts the values in a Bundle rather than directly on the intent, so readers must go through
     * getBundleExtra(bundleExtra) before reading the keys.
     */
    public static void launch(final Activity activity, String path, String txt) {
        Intent intent = new Intent(activity, NavaVirtualActivityPage.class);
        Bundle bundle = new Bundle();
        bundle.putString(BUNDLE_KEY_PATH, path);
        bundle.putString(BUNDLE_KEY_TXT, txt);
        intent.putExtra(bundleExtra, bundle);
        activity.startActivity(intent);
    }

    /**
     * State 1 means playing, which makes the overlay transparent and keeps the screen on; state 2
     * means paused, which tints the overlay with the pause colour and lets the screen sleep. Any
     * other value changes nothing. The overlay is null-checked but mVirtualPlayer is used
     * directly, so the player must already be bound.
     */
    private void stateChange(int state) {
        switch (state) {
            case 1:
                if (mControllerLayout != null) {
                    mControllerLayout.setBackgroundColor(MartianApp.getInstance().getResources().getColor(R.color.transparent));
                }
                mVirtualPlayer.setKeepScreenOn(true);
                break;
            case 2:
                if (mControllerLayout != null) {
                    mControllerLayout.setBackgroundColor(MartianApp.getInstance().getResources().getColor(R.color.nawa_virtual_newyear_pause));
                }
                mVirtualPlayer.setKeepScreenOn(false);
                break;
        }
    }

    private static class ViewHolder extends BaseViewHolder {

        public ViewHolder(@NonNull View view) {
            super(view);
        }
    }

    /**
     * Binds each MockShare to a row: a positive iconId shows the icon view with that resource and
     * hides the lottie view, otherwise the icon is hidden and the lottie view shown; the label
     * text is set in both cases.
     */
    private static class ShareAdapter extends BaseQuickAdapter<MockShare, ViewHolder> {

        public ShareAdapter(int layoutResId) {
            super(layoutResId);
        }

        public ShareAdapter(int layoutResId, @Nullable List<MockShare> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(@NonNull ViewHolder viewHolder, MockShare share) {
            if (share.iconId > 0) {
                viewHolder.setVisible(R.id.icon, true);
                viewHolder.setVisible(R.id.lottie, false);
                viewHolder.setImageResource(R.id.icon, share.iconId);
            } else {
                viewHolder.setVisible(R.id.icon, false);
                viewHolder.setVisible(R.id.lottie, true);
            }
            viewHolder.setText(R.id.text, share.shareText);
        }
    }

    /**
     * getBundleExtra returns null when the activity is started without the Bundle that launch
     * adds, and data.getString then throws a NullPointerException.
     */
    @Override
    protected void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_nava_virtual_page);
        Bundle data = getIntent().getBundleExtra(bundleExtra);
        mBundleTargetPath = data.getString(BUNDLE_KEY_PATH);
        mBundleTargetTxt = data.getString(BUNDLE_KEY_TXT);

        mVirtualPlayer.setKeepScreenOn(true);
        mVirtualPlayer.setAsyncPrepare(true);
        mVirtualPlayer.setPlayPath(mBundleTargetPath);
    }

    @Override
    protected void bindEvent() {
        // These lookups fill every view field that stateChange, onPause, onResume and the click
        // handlers later use.
        mFlSceneLayout = vh.getView(R.id.fl_scene_layout);
        mVirtualPlayer = vh.getView(R.id.virtual_player);
        mVirtualClose = vh.getView(R.id.iv_channel_share_close);

        mControllerLayout = vh.getView(R.id.virual_controller_layout);
        mControllerIconSign = vh.getView(R.id.iv_virtural_player_sign);
        mControllerIconRetry = vh.getView(R.id.iv_channel_share_retry);

        MateImageView mivBg = vh.getView(R.id.mivBg);
        mivBg.load(BG);
        RecyclerView rvShare = vh.getView(R.id.ll_share_channel);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        rvShare.setLayoutManager(linearLayoutManager);

       // The list starts empty and is shared with the item click listener, which looks items up by
       // position in this same list.
       final List<MockShare> shares = new ArrayList<>();
        BaseQuickAdapter<MockShare, ViewHolder> adapter = new ShareAdapter(R.layout.c_pt_item_new_year_share, shares);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                NavaVirtualPersenter presenter = (NavaVirtualPersenter) NavaVirtualActivityPage.this.presenter;
                MockShare item = shares.get(position);
            }
        });
        rvShare.setAdapter(adapter);
        mVirtualClose.setOnClickListener(this);
        mControllerIconRetry.setOnClickListener(this);

        // A touch toggles playback: a paused video resumes and a playing one pauses, each with a
        // matching stateChange call and isPausedByUser update. Every branch returns false, so the
        // touch is not consumed by this listener.
        mFlSceneLayout.setOnTouchListener((view, motionEvent) -> {
            if (mVirtualPlayer == null) {
                return false;
            }
            if (mVirtualPlayer.getVideoState() == TextureVideoPlayer.VideoState.pause) {
                isPausedByUser = false;
                mVirtualPlayer.resume();
                stateChange(1);
                return false;
            }

            if (mVirtualPlayer.getVideoState() == TextureVideoPlayer.VideoState.palying) {
                isPausedByUser = true;
                mVirtualPlayer.pause();
                stateChange(2);
                return false;
            }

            return false;
        });

        // mVirtualPlayer 需要圆角裁剪
        mVirtualPlayer.setOutlineProvider(new RoundOutlineProvider(36.0F));
        // Without clipToOutline the outline from the provider would only shape the shadow and
        // would not cut the drawn video content.
        mVirtualPlayer.setClipToOutline(true);
    }

    @Override
    protected NavaVirtualPersenter createPresenter() {
        return new  NavaVirtualPersenter();
    }

    /**
     * Back never finishes directly; it always shows a dialog. Confirm logs a share click and asks
     * the presenter to save the video and open the moment posting flow. Cancel is the only choice
     * that finishes the page. Touching outside or the close icon just dismisses the dialog and
     * leaves the page open.
     */
    @Override
    public void onBackPressed() {
        RingDialog.AttributeConfig config = new RingDialog.AttributeConfig();
        config.setDialogType(RingDialogType.P12);
        config.setTitle("是否将视频分享到瞬间");
        config.setConfirmText("分享到瞬间");
        config.setCancelText("退出");
        config.setCancelOnTouchOutside(true);
        config.setShowCloseIcon(true);
        config.setConfirmListener(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                P2vEventUtils.videoShareClk(8);
                ((NavaVirtualPersenter) presenter).handelChannelMoment(NavaVirtualActivityPage.this,  mBundleTargetPath);
                // Function0<Unit> is the Kotlin lambda type, and Java implementations return null
                // where Kotlin would return Unit.
                return null;
            }
        });
        config.setCancelListener(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                finish();
                return null;
            }
        });
        // The dialog is shown through the support FragmentManager with an empty tag.
        RingDialog.build(config).show(getSupportFragmentManager(), "");
    }

    /**
     * Close behaves exactly like Back. Retry logs an again_clk event with an empty parameter map,
     * posts a retry event through the presenter, opens the web route with a URL built from
     * Const.BASE_H5_URL, and then finishes this page.
     */
    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        NavaVirtualPersenter presenter = (NavaVirtualPersenter) this.presenter;
        if (viewId == R.id.iv_channel_share_close) {
            onBackPressed();
        } else if (viewId == R.id.iv_channel_share_retry) {
            HashMap<String, Object> map = new HashMap<>();
            RingAnalyticsV2.getInstance().onEvent("clk", "again_clk", map);
            presenter.handelRetry();
            RingRouter.instance().build("/web/web")
                    .withString("url", Const.BASE_H5_URL +"/activity-v3/nawa-2023?viewport=cover")
                    .navigate();
            finish();
        }
    }

    /**
     * Only a playing video is paused and tinted; a video in any other state is left alone.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (mVirtualPlayer != null             && mVirtualPlayer.getVideoState() == TextureVideoPlayer.VideoState.palying) {
            mVirtualPlayer.pause();
            stateChange(2);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This check reads only the player state, so any paused video resumes here, including one
        // the user paused by tapping.
        if (mVirtualPlayer != null             && mVirtualPlayer.getVideoState() == TextureVideoPlayer.VideoState.pause) {
            mVirtualPlayer.resume();
            stateChange(TextureVideoPlayer.VideoState.palying.ordinal());
        }
        RingAnalyticsV2.getInstance().onPageStart(this);
    }

    /**
     * Returns a new empty map on each call, so no page parameters are supplied.
     */
    @Override
    public Map<String, Object> params() {
        return new HashMap<>();
    }

    @Override
    public String id() {
        return "";
    }
}
