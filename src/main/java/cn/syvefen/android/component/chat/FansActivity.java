/*
 * Puts FansFragment into fl_container and sends the clear button's tap to that fragment's
 * clearUnReadCount. The activity keeps the fragment instance only to forward that tap.
 */
package cn.syvefen.android.component.chat;

import android.os.Bundle;

import cn.quarolor.android.component.annotation.Router;
import cn.syvefen.android.client.component.middle.platform.base.BaseActivity;
import cn.syvefen.android.component.chat.fragment.FansFragment;
import cn.syvefen.lib.basic.mvp.IPresenter;

/**
 * The fans' conversations folded out of the conversation list: hosts FansFragment; the clear
 * button marks them all read.
 */
@Router(path = "/im/FansActivity")
public class FansActivity extends BaseActivity {

    private FansFragment fansFragment;

    @Override
    protected void init(Bundle savedInstanceState) {
        setContentView(R.layout.c_ct_act_fans);
        fansFragment = FansFragment.newInstance();
        // Committing with allowed state loss avoids the exception a commit after the state is
        // saved would throw.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_container, fansFragment)
                .commitAllowingStateLoss();
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        findViewById(R.id.ivBtnClear).setOnClickListener(v -> fansFragment.clearUnReadCount());
    }

    @Override
    protected IPresenter createPresenter() {
        return null;
    }

    @Override
    protected void bindEvent() {

    }
}
