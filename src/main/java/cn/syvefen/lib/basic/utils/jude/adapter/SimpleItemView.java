package cn.syvefen.lib.basic.utils.jude.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

/** A header/footer item of an EasyRecyclerView adapter whose view is made by getView(). */
public abstract class SimpleItemView implements RecyclerArrayAdapter.ItemView {

    public abstract View getView();

    @Override
    public View onCreateView(ViewGroup parent) {
        return getView();
    }

    @Override
    public void onBindView(View view) {
    }
}
