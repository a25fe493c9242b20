/*
 * Slides in from the bottom and hosts one CameraPreviewFragment in R.id.flContent, passing
 * lifecycle steps to it: it is enabled on each resume, exits the camera on back, and the activity
 * slides out on finish.
 */
package cn.syvefen.lib.sensetime.ui;

import android.os.Bundle;

import androidx.annotation.Nullable;

import cn.quarolor.android.component.annotation.Router;
import cn.syvefen.android.client.component.middle.platform.base.BaseActivity;
import cn.syvefen.lib.basic.annotation.StatusBar;
import cn.syvefen.lib.sensetime.R;
import cn.syvefen.lib.sensetime.ui.page.launch.Presenter;
import cn.syvefen.lib.sensetime.ui.page.square.CameraPreviewFragment;

/**
 * The square camera ("/square/camera", "/camera/squareCameraActivity"; SquareCameraIntercepter
 * checks the native libraries first): hosts CameraPreviewFragment, with the intent's extras
 * (KEY_QUICK_STICKER, keyTabState ...) as its arguments.
 */
@Router(path = "/camera/squareCameraActivity")
@StatusBar(show = false)
public class SquareCameraActivity extends BaseActivity<Presenter> {

    private CameraPreviewFragment cameraFragment;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        overridePendingTransition(R.anim.act_bottom_in, 0);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_camera);
        // Only a fresh start adds the fragment; after recreation the fragment manager has already
        // restored it, so it is looked up instead of adding a second one.
        if (savedInstanceState == null) {
            cameraFragment = CameraPreviewFragment.newInstance();
            cameraFragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().add(R.id.flContent, cameraFragment).commit();
        } else {
            cameraFragment = (CameraPreviewFragment) getSupportFragmentManager().findFragmentById(R.id.flContent);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (cameraFragment != null) {
            // Called on every resume, including the first, so the fragment is enabled whenever the
            // activity comes back to the foreground.
            cameraFragment.setEnable(true);
        }
    }

    @Override
    public void onBackPressed() {
        if (cameraFragment != null) {
            // The fragment's exitCamera runs before the default back handling.
            cameraFragment.exitCamera();
        }
        super.onBackPressed();
    }

    @Override
    public void finish() {
        super.finish();
        // Set after super.finish so the slide-out replaces the default closing animation.
        overridePendingTransition(0, R.anim.act_bottom_out);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
    }

    @Override
    protected Presenter createPresenter() {
        // No presenter is used; the page's work lives in the fragment.
        return null;
    }

    @Override
    protected void bindEvent() {
    }
}
