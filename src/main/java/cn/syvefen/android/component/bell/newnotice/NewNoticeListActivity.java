package cn.syvefen.android.component.bell.newnotice;

import android.os.Bundle;

import cn.quarolor.android.component.annotation.Router;
import cn.syvefen.android.client.component.middle.platform.base.BaseActivity;
import cn.syvefen.android.component.bell.NewNoticeListFragment;
import cn.syvefen.lib.basic.mvp.IPresenter;

/**
 * The interaction notice list, opened from pushes and the notice entries: hosts
 * NewNoticeListFragment on the tab of the "tabType" extra (default 0).
 */
@Router(path = "/notice/NewNoticeListActivity")
public class NewNoticeListActivity extends BaseActivity {

    public static final String KEY_TAB_TYPE = "tabType";

    @Override
    protected void init(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            return;
        }
        // Pushes put the notice's tab as a string, other callers an int.
        Object tabType = getIntent().getExtras() == null ? null : getIntent().getExtras().get(KEY_TAB_TYPE);
        int tab = 0;
        if (tabType instanceof Integer) {
            tab = (Integer) tabType;
        } else if (tabType instanceof String) {
            try {
                tab = Integer.parseInt((String) tabType);
            } catch (NumberFormatException ignored) {
                // an unknown tab name opens the first tab
            }
        }
        getSupportFragmentManager().beginTransaction()
                .replace(android.R.id.content, NewNoticeListFragment.Companion.newInstance(tab))
                .commitAllowingStateLoss();
    }

    @Override
    protected void bindEvent() {
    }

    @Override
    protected IPresenter createPresenter() {
        return null;
    }
}
