/*
 * Empty-state list item: onCreateView inflates a fixed layout, and binding does nothing beyond the
 * base class.
 */
package cn.syvefen.android.component.home.user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.syvefen.android.component.home.R;
import cn.syvefen.lib.basic.utils.jude.adapter.SimpleItemView;

public class UserhomeTopicEmptyItem extends SimpleItemView {

    private Context context;

    public UserhomeTopicEmptyItem(Context context) {
        this.context = context;
    }

    @Override
    public void onBindView(View view) {
        super.onBindView(view);
    }

    @Override
    public View onCreateView(ViewGroup parent) {
        // Inflating with a null root means the layout root's own layout_* attributes are ignored.
        // The list decides the item's params.
        View view = LayoutInflater.from(context).inflate(R.layout.c_usr_home_empty, null);
        return view;
    }

    @Override
    public View getView() {
        return null;
    }
}
