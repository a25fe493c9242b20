/*
 * Hosts the media preview screen. The static launcher checks that the file exists, re-initialises
 * the source type and opens this activity with extras describing the media and the screen it was
 * opened from. On creation it plays a slide-in transition and checks the license. init then copies
 * those extras into a bundle for a MediaPreviewFragment, which does all the preview work. Back
 * presses pop the fragment back stack before finishing, finish plays a slide-out animation, and an
 * OperaCameraEvent with close set also finishes it.
 */
package cn.syvefen.lib.sensetime.ui.page.pre_video;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import cn.syvefen.android.client.component.middle.platform.CornerStone;
import cn.syvefen.android.client.component.middle.platform.base.BasePlatformActivity;
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper;
import cn.syvefen.lib.basic.annotation.StatusBar;
import cn.syvefen.lib.basic.app.MartianApp;
import cn.syvefen.lib.basic.utils.ActivityUtils;
import cn.syvefen.lib.basic.utils.ToastUtils;
import cn.syvefen.lib.sensetime.R;
import cn.syvefen.lib.sensetime.StApp;
import cn.syvefen.lib.sensetime.bean.OperaCameraEvent;
import cn.syvefen.lib.sensetime.utils.STLicenseUtils;
import cn.syvefen.lib.storage.helper.FileHelper;

import org.greenrobot.eventbus.Subscribe;

@StatusBar(show = false)
public class MediaPreviewActivity extends BasePlatformActivity<Presenter> {


    public static void launch(String type, String path, int proportion) {

        if (!FileHelper.isFileExists(CornerStone.getContext(), path)) {
            ToastUtils.show("预览文件失败，请重新拍摄或录制");
            return;
        }
        // Runs before the jump, so the source type is re-initialised on each launch.
        StApp.getInstance().initSourceType();
        ActivityUtils.jump(MediaPreviewActivity.class, intent -> {
            // isMainHome is true when either the main activity or the photo picker is on top,
            // while isFromAlbum checks only the photo picker, so a launch from the album sets both
            // flags; both are taken at the moment launch runs.
            intent.putExtra("isMainHome", AppListenerHelper.isMainActivityOnTop()
                    || MartianApp.getInstance().isActivityTop("cn.syvefen.android.ui.photopicker.PhotoPickerActivity"));
            intent.putExtra("type", type);
            intent.putExtra("path", path);
            intent.putExtra("proportion", proportion);
            intent.putExtra("isFromAlbum", MartianApp.getInstance().isActivityTop("cn.syvefen.android.ui.photopicker.PhotoPickerActivity"));
        });
    }

    /**
     * 添加自定义退出动画
     *
     */
    @Override
    public void finish() {
        // Enter animation 0 leaves the revealed screen still while this one slides out to the
        // right.
        overridePendingTransition(0, R.anim.slide_out_to_right);
        super.finish();
    }
    /**
     * Event bus subscriber; only events whose isClose() is true finish the screen, and others are
     * ignored.
     */
    @Subscribe
    public void handleEvent(OperaCameraEvent event){
        if (event.isClose()){
            finish();
        }
    }

    /**
     * The transition is set before super.onCreate so the screen slides in from the right; a failed
     * license check only shows a toast and the screen still loads.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        overridePendingTransition(R.anim.slide_in_from_right, 0);
        super.onCreate(savedInstanceState);
        if (!STLicenseUtils.checkLicense(this)) {
            runOnUiThread(() -> ToastUtils.show("请检查License授权！"));
        }
    }

    /**
     * proportion defaults to 1 and both flags to false when their extras are absent; the fragment
     * is added to R.id.container without a back stack entry.
     */
    @Override
    protected void init(Bundle savedInstanceState) {
        setContentView(R.layout.act_pre_video);

        Bundle bundle = new Bundle();
        bundle.putString("type",  MediaPreviewFragment.TYPE_VIDEO);
        bundle.putString("path", getIntent().getStringExtra("path"));
        bundle.putInt("proportion", getIntent().getIntExtra("proportion", 1));
        bundle.putBoolean("isFromAlbum", getIntent().getBooleanExtra("isFromAlbum", false));
        bundle.putBoolean("isMainHome", getIntent().getBooleanExtra("isMainHome", false));
        bundle.putString("stickerTag",getIntent().getStringExtra("stickerTag"));
        MediaPreviewFragment fragment = MediaPreviewFragment.newInstance(bundle);
        getSupportFragmentManager().beginTransaction().add(R.id.container, fragment).commit();
    }

    /**
     * Popping a back-stacked fragment takes priority; only an empty back stack makes back finish
     * the activity, with its exit animation.
     */
    @Override
    public void onBackPressed() {
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
            return;
        }
        finish();
    }

    @Override
    protected void bindEvent() {

    }

    /**
     * This presenter has no view; the fragment creates its own presenter bound to itself.
     */
    @Override
    protected Presenter createPresenter() {
        return new Presenter(null);
    }
}
