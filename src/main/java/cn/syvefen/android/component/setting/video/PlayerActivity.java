/*
 * Plays one video path from its launch intent in a full-screen player view. init inflates the
 * binding before bindEvent reads the extras, and "videoPath" wins over "localpath". With neither
 * extra the screen finishes at once. The player is paused in onPause and released in onDestroy
 * ahead of the base teardown. The null checks cover lifecycle calls that arrive while the binding
 * is unset.
 */
package cn.syvefen.android.component.setting.video;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import cn.quarolor.android.component.annotation.Router;
import cn.syvefen.android.client.component.middle.platform.base.BaseActivity;
import cn.syvefen.android.component.setting.databinding.ActPlayerBinding;
import cn.syvefen.lib.basic.mvp.IPresenter;

/**
 * Full screen playback of a local or remote video ("videoPath", or "localpath"); a tap closes it.
 */
@Router(path = "/video/playerActivity")
public class PlayerActivity extends BaseActivity {

    public static final String KEY_VIDEO_PATH = "videoPath";
    public static final String KEY_LOCAL_PATH = "localpath";

    private ActPlayerBinding binding;

    @Override
    protected void init(Bundle savedInstanceState) {
        binding = ActPlayerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    protected void bindEvent() {
        String path = getIntent().getStringExtra(KEY_VIDEO_PATH);
        if (TextUtils.isEmpty(path)) {
            path = getIntent().getStringExtra(KEY_LOCAL_PATH);
        }
        // An empty string counts as missing, the same as null.
        if (TextUtils.isEmpty(path)) {
            finish();
            return;
        }
        // The prompt container is hidden once there is something to play.
        binding.containerPrompt.setVisibility(View.GONE);
        binding.player.setOnClickListener(v -> finish());
        binding.player.playVideo(path);
    }

    @Override
    protected IPresenter createPresenter() {
        // No presenter: the screen's only logic is the player and its tap.
        return null;
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (binding != null) {
            binding.player.pause();
        }
    }

    @Override
    protected void onDestroy() {
        if (binding != null) {
            binding.player.release();
        }
        super.onDestroy();
    }
}
