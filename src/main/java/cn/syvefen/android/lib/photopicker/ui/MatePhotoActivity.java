package cn.syvefen.android.lib.photopicker.ui;

import android.os.Bundle;

import cn.quarolor.android.component.annotation.Router;
import cn.syvefen.android.client.component.middle.platform.base.BaseActivity;
import cn.syvefen.android.lib.photopicker.R;
import cn.syvefen.lib.basic.mvp.IPresenter;

/**
 * The media picker screen ("/media/picker"): hosts a {@link MatePhotoFragment} whose arguments are
 * the launching intent's extras (key_photo_source, album_config, key_publish_id, ...). Subclasses
 * read their own extras in {@link #initParam()} and hook the fragment's listeners in
 * {@link #initPhotoFragment()} after calling super.
 */
@Router(path = "/media/picker")
public class MatePhotoActivity extends BaseActivity<IPresenter> {

    protected MatePhotoFragment matePhotoFragment;

    protected int photoSource;

    @Override
    protected void init(Bundle savedInstanceState) {
        setContentView(R.layout.mate_photo_picker_activity);
        initParam();
        initPhotoFragment();
    }

    @Override
    protected void bindEvent() {
    }

    /** Reads the launching intent. */
    protected void initParam() {
        photoSource = getIntent().getIntExtra("key_photo_source", 0);
    }

    /** Creates the picker fragment with the intent's extras as arguments and shows it. */
    protected void initPhotoFragment() {
        matePhotoFragment = MatePhotoFragment.newInstance(photoSource);
        Bundle extras = getIntent().getExtras();
        if (extras != null && matePhotoFragment.getArguments() != null) {
            matePhotoFragment.getArguments().putAll(extras);
        }
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_content, matePhotoFragment)
                .commitAllowingStateLoss();
    }

    @Override
    protected IPresenter createPresenter() {
        return null;
    }
}
