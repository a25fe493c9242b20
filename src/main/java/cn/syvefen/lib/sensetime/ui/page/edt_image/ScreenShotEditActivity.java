/*
 * Starts a screen for a media file only after confirming the file exists, passing the type and
 * path as the "type" and "path" intent extras. When created, the screen sets its layout and
 * commits a fragment transaction through the manager it obtained at construction.
 */
package cn.syvefen.lib.sensetime.ui.page.edt_image;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import cn.syvefen.android.client.component.middle.platform.CornerStone;
import cn.syvefen.android.client.component.middle.platform.base.BaseActivity;
import cn.syvefen.lib.basic.mvp.IPresenter;
import cn.syvefen.lib.basic.utils.ToastUtils;
import cn.syvefen.lib.sensetime.R;
import cn.syvefen.lib.storage.helper.FileHelper;

public class ScreenShotEditActivity extends BaseActivity {

    public static final String TYPE_PHOTO = "photo";

    public static final String KEY_RESULT_PATH = "path";
    public static final String KEY_RESULT_USE_PATH = "userPath";
    public static final String KEY_RESULT_USE_FILTER_NAME = "useFilterName";

    final FragmentManager fm = getSupportFragmentManager();

    /**
     * A missing file shows a toast and returns without starting anything; otherwise the screen
     * starts normally.
     */
    public static void launch(Context activity, String type, String path) {
        if (!FileHelper.isFileExists(CornerStone.getContext(), path)) {
            ToastUtils.show("\u9884\u89c8\u6587\u4ef6\u5931\u8d25\uff0c\u8bf7\u91cd\u65b0\u62cd\u6444\u6216\u5f55\u5236");
            return;
        }
        Intent intent = new Intent(activity, ScreenShotEditActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("path", path);
        activity.startActivity(intent);
    }

    /**
     * Same existence check, but started for a result, so the caller receives requestCode in
     * onActivityResult.
     */
    public static void launchForResult(int requestCode, Activity activity, String type, String path) {
        if (!FileHelper.isFileExists(CornerStone.getContext(), path)) {
            ToastUtils.show("\u9884\u89c8\u6587\u4ef6\u5931\u8d25\uff0c\u8bf7\u91cd\u65b0\u62cd\u6444\u6216\u5f55\u5236");
            return;
        }
        Intent intent = new Intent(activity, ScreenShotEditActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("path", path);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * No presenter is used by this screen.
     */
    @Override
    protected IPresenter createPresenter() {
        return null;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setContentView(R.layout.act_screen_shot_edit);
        fm.beginTransaction().commitAllowingStateLoss();
    }

    @Override
    protected void bindEvent() {

    }
}
