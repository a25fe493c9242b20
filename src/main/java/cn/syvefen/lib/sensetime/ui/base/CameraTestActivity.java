/*
 * Test-only activity that hosts a PublishCameraFragment in R.id.container and passes it the
 * sticker and filter advice from StickersUtil as serializable arguments. Back presses go to the
 * fragment's finish and never reach the default handler.
 */
package cn.syvefen.lib.sensetime.ui.base;

import android.os.Bundle;

import cn.syvefen.android.client.component.middle.platform.base.BaseActivity;
import cn.syvefen.lib.basic.annotation.StatusBar;
import cn.syvefen.lib.basic.mvp.IPresenter;
import cn.syvefen.lib.sensetime.R;
import cn.syvefen.lib.sensetime.ui.PublishCameraFragment;
import cn.syvefen.lib.sensetime.utils.StickersUtil;

/**
 * 该activity仅做测试使用
 */
@StatusBar(show = false)
public class CameraTestActivity extends BaseActivity {

    CameraBaseFragment<?> ringCameraFragment;

    @Override
    public void onBackPressed() {
        // super.onBackPressed is never called, so when the fragment is null a back press does
        // nothing.
        if (ringCameraFragment != null) {
            ringCameraFragment.finish();
        }
    }

    @Override
    protected void init(Bundle savedInstanceState) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Sets the slide-in-from-left enter transition, with no exit animation.
        overridePendingTransition(R.anim.slide_in_from_left, 0);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_test);
        ringCameraFragment = new PublishCameraFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("adviceSticker", StickersUtil.getAdviceParam());
        bundle.putSerializable("adviceFilter", StickersUtil.getAdviceFilter());
        ringCameraFragment.setArguments(bundle);
        // commitAllowingStateLoss avoids an IllegalStateException if state was already saved, but
        // the transaction may then be lost on restore.
        getSupportFragmentManager().beginTransaction().add(R.id.container, ringCameraFragment).commitAllowingStateLoss();

    }

    @Override
    protected IPresenter createPresenter() {
        return null;
    }

    @Override
    protected void bindEvent() {

    }
}
