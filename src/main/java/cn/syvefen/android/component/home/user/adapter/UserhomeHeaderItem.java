/*
 * List item that hosts a header view owned by UserHomeHeaderHelper. onCreateView inflates an empty
 * container, and each bind moves the helper's single content view into it at full width. Until a
 * helper is set, binding adds nothing.
 */
package cn.syvefen.android.component.home.user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.syvefen.android.component.home.R;
import cn.syvefen.android.component.home.me.UserHomeHeaderHelper;
import cn.syvefen.lib.basic.utils.jude.adapter.SimpleItemView;

public class UserhomeHeaderItem extends SimpleItemView {

    private Context context;

    private UserHomeHeaderHelper userhomeHeaderHelper;

    public UserhomeHeaderItem(Context context) {
        this.context = context;
    }

    @Override
    public void onBindView(View view) {
        super.onBindView(view);
        if (userhomeHeaderHelper != null) {
            ViewGroup viewgroup = (ViewGroup) view;
            // An Android view can have only one parent, and addView throws if the view is still
            // attached elsewhere. The view is therefore detached from its previous container
            // first.
            if (userhomeHeaderHelper.getContentView().getParent() != null) {
                ((ViewGroup) userhomeHeaderHelper.getContentView().getParent()).removeView(userhomeHeaderHelper.getContentView());
            }
            // The view is added with match-parent width and wrap-content height, replacing any
            // params it had in its previous parent.
            viewgroup.addView(userhomeHeaderHelper.getContentView(), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    @Override
    public View onCreateView(ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.c_usr_item_userhome_header, null);
        return view;
    }

    @Override
    public View getView() {
        return null;
    }

    public void setUserHomeHeaderHelper(UserHomeHeaderHelper userhomeHeaderHelper) {
        this.userhomeHeaderHelper = userhomeHeaderHelper;
    }
}
