package cn.syvefen.android.component.login.view;

import android.content.Intent;
import android.os.Bundle;

import cn.quarolor.android.component.RingRouter;
import cn.quarolor.android.component.annotation.Router;
import cn.syvefen.android.client.component.middle.platform.base.BaseActivity;
import cn.syvefen.lib.basic.mvp.IPresenter;

/**
 * Step after login for accounts that still have to take the personality measure. The guide is
 * switched off: its route is intercepted (MeasureGuideInterceptor) and the flow goes on to the
 * home page; the page itself, if started directly, does the same.
 */
@Router(path = "/login/MeasureGuideActivity")
public class MeasureGuideActivity extends BaseActivity {

    public static void launch() {
        RingRouter.instance().build("/login/MeasureGuideActivity").navigate();
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        RingRouter.instance()
                .build("/common/homepage")
                .withFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .navigate(this);
        finish();
    }

    @Override
    protected void bindEvent() {
    }

    @Override
    protected IPresenter createPresenter() {
        return null;
    }
}
