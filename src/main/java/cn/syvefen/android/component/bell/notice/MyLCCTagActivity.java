package cn.syvefen.android.component.bell.notice;

import android.os.Bundle;

import cn.quarolor.android.component.annotation.Router;
import cn.syvefen.android.client.component.middle.platform.base.BaseActivity;
import cn.syvefen.lib.basic.mvp.MartianPresenter;

/**
 * Full screen page of the user's own interaction records (liked, commented, collected, voted,
 * viewed posts): hosts MyLCCTagFragment for the "type" extra (0 to 4, default 0).
 */
@Router(path = "/bell/noticeTag")
public class MyLCCTagActivity extends BaseActivity {

    public static final String KEY_OFFICIAL_TAG = "officialTag";
    public static final String KEY_TYPE = "type";

    @Override
    protected void init(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            return;
        }
        int officialTag = getIntent().getIntExtra(KEY_OFFICIAL_TAG, 0);
        int type = getIntent().getIntExtra(KEY_TYPE, 0);
        getSupportFragmentManager().beginTransaction()
                .replace(android.R.id.content, MyLCCTagFragment.newInstance(officialTag, type))
                .commitAllowingStateLoss();
    }

    @Override
    protected void bindEvent() {
    }

    @Override
    protected MartianPresenter createPresenter() {
        return null;
    }
}
