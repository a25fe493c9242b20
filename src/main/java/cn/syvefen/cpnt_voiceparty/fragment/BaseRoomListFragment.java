/*
 * Calls the subclass's requestData each time the fragment resumes, after the superclass resume,
 * the first time included.
 */
package cn.syvefen.cpnt_voiceparty.fragment;

import cn.syvefen.android.client.component.middle.platform.base.BaseFragment;

/**
 * Description：每次进入fragment都刷新的类
 */
public abstract class BaseRoomListFragment extends BaseFragment {

    @Override
    public void onResume() {
        super.onResume();
        requestData();
    }

    protected abstract void requestData();
}
