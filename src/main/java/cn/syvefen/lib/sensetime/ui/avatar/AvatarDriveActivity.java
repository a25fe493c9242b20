/*
 * Routable page registered at /planet/AvatarDrivePage with no presenter, no setup or event binding
 * and no analytics id or parameters; every hook returns null or does nothing.
 */
package cn.syvefen.lib.sensetime.ui.avatar;

import android.os.Bundle;

import cn.quarolor.android.component.annotation.Router;
import cn.syvefen.android.client.component.middle.platform.base.BaseActivity;
import cn.syvefen.android.lib.analyticsV2.IPageParams;
import cn.syvefen.lib.basic.mvp.IPresenter;

import java.util.Map;

@Router(path = "/planet/AvatarDrivePage")
public class AvatarDriveActivity extends BaseActivity implements IPageParams {

    /**
     * String keys exposed for other code; nothing in this class reads them.
     */
    public static final String NEED_DRIVE = "needGoDriveActivity";
    public static final String MODEL_DATA = "MODEL_DATA";
    public static final String PARAMS_DATA = "PARAMS_DATA";


    @Override
    protected IPresenter createPresenter() {
        return null;
    }

    @Override
    protected void init(Bundle savedInstanceState) {

    }

    @Override
    protected void bindEvent() {

    }

    @Override
    public String id() {
        return null;
    }

    @Override
    public Map<String, Object> params() {
        return null;
    }
}
