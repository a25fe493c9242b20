/*
 * Hosts a camera fragment for taking expressions and guards every way in against an ongoing video
 * chat, an active video match and low memory. The static launch methods run those checks, call
 * initSourceType, then start the screen with extras. onCreate repeats the checks and adds
 * TakeExpressionFragment, passing it the fromVote extra. The screen closes on either subscribed
 * event or on the GIF_FINISH result code, and a 1101 picker result hands the picked paths to
 * addExpression.
 */
package cn.syvefen.lib.sensetime.ui.page.launch_expression;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import cn.quarolor.android.component.RingRouter;
import cn.quarolor.android.component.annotation.Router;
import cn.syvefen.android.audiolib.nls.AsrManager;
import cn.syvefen.android.client.component.middle.platform.base.BaseActivity;
import cn.syvefen.android.client.component.middle.platform.service.MsgService;
import cn.syvefen.android.lib.analyticsV2.IPageParams;
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;
import cn.syvefen.android.lib.common.event.SenseTimeEvent;
import cn.syvefen.lib.basic.annotation.StatusBar;
import cn.syvefen.lib.basic.utils.ActivityUtils;
import cn.syvefen.lib.basic.utils.ListUtils;
import cn.syvefen.lib.basic.utils.SystemUtils;
import cn.syvefen.lib.basic.utils.ToastUtils;
import cn.syvefen.lib.basic.utils.eventbus.MartianEvent;
import cn.syvefen.lib.sensetime.R;
import cn.syvefen.lib.sensetime.StApp;
import cn.syvefen.lib.sensetime.bean.TakeExpressionFinishEvent;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

@Router(path = "/camera/takeExpression")
@StatusBar(show = false)
public class TakeExpressionActivity extends BaseActivity implements IPageParams {
    /**
     * Compared with resultCode, not requestCode, in onActivityResult, so any child result carrying
     * this code closes the screen.
     */
    private final int GIF_FINISH = 2002;

    /**
     * Source-retained, so it only guides callers and tools toward these constants; at runtime
     * mSourceFrom is a plain string.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Function {
        /**
         * 发布图片
         */
        String PUBLISH_PHOTO = "PUBLISH_PHOTO";

        /**
         * 发布动态-表情键盘
         */
        String PUBLISH_EMOJI_KEYBROAD = "PUBLISH_EMOJI_KEYBROAD";

        /**
         * 聊天-表情键盘
         */
        String CHAT_EMOJI_KEYBROAD = "CHAT_EMOJI_KEYBROAD";

        /**
         * 表情管理
         */
        String EMOJI_MANAGER = "EMOJI_MANAGER";

        /**
         * 聊天-图片
         */
        String CHAT_PHOTO = "CHAT_PHOTO";
    }

    /**
     * Assigned only on a fresh create; after recreation it stays null while the restored fragment
     * lives in the fragment manager.
     */
    private TakeExpressionFragment cameraFragment;

    /**
     * Checks run in order: video chat, video match, then a null or finishing activity (silent
     * return), then low memory. The activity is used only for that check. saveImg is true only for
     * PUBLISH_PHOTO, and a null mSourceFrom throws in equals.
     */
    public static void launch(Activity activity, @TakeExpressionActivity.Function String mSourceFrom) {

        if (RingRouter.instance().service(MsgService.class).isVideoChatting()) {
            ToastUtils.show("正在视频通话");
            return;
        }
        if (StApp.getInstance().getCall().isVideoMatchAlive()) {
            ToastUtils.show("正在脸基尼匹配中");
            return;
        }

        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (isLowMemory()) {
            ToastUtils.show("当前手机内存不足，请清理后再试~");
            return;
        }
        StApp.getInstance().initSourceType();
        ActivityUtils.jump(TakeExpressionActivity.class,
                intent -> {
                    intent.putExtra("saveImg", mSourceFrom.equals(Function.PUBLISH_PHOTO));
                    intent.putExtra("mSourceFrom", mSourceFrom);
                });

    }
    /**
     * Same guards and extras as launch, plus showAlbum.
     */
    public static void launch(Activity activity, @TakeExpressionActivity.Function String mSourceFrom, boolean showAlbum) {

        if (RingRouter.instance().service(MsgService.class).isVideoChatting()) {
            ToastUtils.show("正在视频通话");
            return;
        }
        if (StApp.getInstance().getCall().isVideoMatchAlive()) {
            ToastUtils.show("正在脸基尼匹配中");
            return;
        }

        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (isLowMemory()) {
            ToastUtils.show("当前手机内存不足，请清理后再试~");
            return;
        }
        StApp.getInstance().initSourceType();
        ActivityUtils.jump(TakeExpressionActivity.class,
                intent -> {
                    intent.putExtra("saveImg", mSourceFrom.equals(Function.PUBLISH_PHOTO));
                    intent.putExtra("showAlbum", showAlbum);
                    intent.putExtra("mSourceFrom", mSourceFrom);
                });

    }

    /**
     * Same guards as launch, plus fromVote, which onCreate reads and hands to the fragment.
     */
    public static void launchFromVote(Activity activity, @TakeExpressionActivity.Function String mSourceFrom, boolean fromVote) {

        if (RingRouter.instance().service(MsgService.class).isVideoChatting()) {
            ToastUtils.show("正在视频通话");
            return;
        }
        if (StApp.getInstance().getCall().isVideoMatchAlive()) {
            ToastUtils.show("正在脸基尼匹配中");
            return;
        }

        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (isLowMemory()) {
            ToastUtils.show("当前手机内存不足，请清理后再试~");
            return;
        }
        StApp.getInstance().initSourceType();
        ActivityUtils.jump(TakeExpressionActivity.class,
                intent -> {
                    intent.putExtra("saveImg", mSourceFrom.equals(Function.PUBLISH_PHOTO));
                    intent.putExtra("fromVote", fromVote);
                    intent.putExtra("mSourceFrom", mSourceFrom);
                });

    }

    /**
     * Divides the available memory by 1024 and reports low when the quotient is under 256. For
     * example, 200,000 gives 195, which is low. Any exception counts as not low, so the launch
     * goes ahead.
     */
    private static boolean isLowMemory() {
        try {
            long availableMemory = SystemUtils.getAvailableMemory();
            long kb = availableMemory / 1024;
            return kb < 256;
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish so the bottom-out exit animation replaces the default
        // transition.
        overridePendingTransition(0, R.anim.act_bottom_out);
    }

    @Subscribe
    public void handleEvent(TakeExpressionFinishEvent event) {
        // Any non-null event of this type closes the screen.
        if (event == null) {
            return;
        }
        finish();
    }

    @Subscribe
    public void handleEvent(SenseTimeEvent event) {
        // Handled like TakeExpressionFinishEvent: any non-null event closes the screen.
        if (event == null) {
            return;
        }
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Checked before the RESULT_OK test so a GIF result finishes either way. Since 2002 is not
        // RESULT_OK, the method then returns at the next check.
        if (resultCode == GIF_FINISH) {//gif 处理完不管成功失败都需要finish
            finish();
        }
        if (resultCode != RESULT_OK) {
            return;
        }
        // 1101 is the picker request. A null or empty picker_result list is ignored, and otherwise
        // the paths go to addExpression with false.
        if (requestCode == 1101 && data != null) {
            ArrayList<String> list = data.getStringArrayListExtra("picker_result");
            if (ListUtils.isEmpty(list)) {
                return;
            }
            StApp.getInstance().getCall().addExpression(this, list, false);
        }
    }

    @Override
    protected void init(Bundle savedInstanceState) {
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Set before super.onCreate so the bottom-in enter animation applies to this start.
        overridePendingTransition(R.anim.act_bottom_in, 0);
        super.onCreate(savedInstanceState);

        // The checks are repeated here because the screen can also be opened by its router path
        // without going through launch. Each failed check finishes before any layout is set.
        if (RingRouter.instance().service(MsgService.class).isVideoChatting()) {
            ToastUtils.show("正在视频通话");
            finish();
            return;
        }

        if (StApp.getInstance().getCall().isVideoMatchAlive()) {
            ToastUtils.show("正在脸基尼匹配中");
            finish();
            return;
        }

        if (isLowMemory()) {
            ToastUtils.show("当前手机内存不足，请清理后再试~");
            finish();
            return;
        }
        StApp.getInstance().initSourceType();
        setContentView(R.layout.act_camera);
        // The extra is missing, and so false, unless the screen was opened through launchFromVote.
        boolean fromVote = getIntent().getBooleanExtra("fromVote", false);
        // On recreation the fragment manager restores the earlier fragment, so adding again here
        // would stack a second camera fragment.
        if (savedInstanceState == null) {
            cameraFragment = new TakeExpressionFragment();
            cameraFragment.setFromVote(fromVote);
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.fl_content,
                            cameraFragment)
                    .commit();
        }
    }

    @Override
    protected cn.syvefen.lib.sensetime.ui.page.launch.Presenter createPresenter() {
        return null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Leaves the event bus so the finish handlers stop receiving events, then releases the
        // shared AsrManager instance.
        MartianEvent.unregister(this);
        AsrManager.getInstance().release();
    }

    @Override
    public String id() {
        // The page id that onPageStart reports for this screen. params returns null, so no extra
        // page parameters are sent.
        return "Camera_Main";
    }

    @Override
    public Map<String, Object> params() {
        return null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reports a page start on every resume, using id().
        RingAnalyticsV2.getInstance().onPageStart(this);
    }

    @Override
    protected void bindEvent() {
    }
}
