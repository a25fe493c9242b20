package cn.syvefen.android.client.component.middle.platform.base;

import android.view.View;

import com.jude.easyrecyclerview.EasyRecyclerView;

import com.syvefen.android.client.component.middle.platform.R;
import cn.syvefen.lib.basic.mvp.IPresenter;

/** A page holding one list (mRecyclerView) to pick items from; subclasses fill the adapter. */
public abstract class BaseSelectFragment extends LazyFragment<IPresenter> {

    protected EasyRecyclerView mRecyclerView;

    @Override
    protected int getRootLayoutRes() {
        return R.layout.platform_fragment_base_select;
    }

    @Override
    protected void initViewsAndEvents(View rootView) {
        mRecyclerView = rootView.findViewById(R.id.platform_select_recycler_view);
    }
}
