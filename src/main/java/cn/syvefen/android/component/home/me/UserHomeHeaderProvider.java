/*
 * Fills a header row by moving the single content view owned by UserHomeHeaderHelper into the
 * row's root; the UserFollowCount item is not read. Without a helper the row stays as it was
 * inflated.
 */
package cn.syvefen.android.component.home.me;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.syvefen.android.component.home.R;
import cn.syvefen.android.component.home.api.user.user.bean.UserFollowCount;

import com.belnonor.lightadapter.multiType.ItemProvider;

public class UserHomeHeaderProvider extends ItemProvider<UserFollowCount, UserHomeHeaderProvider.HeaderVH> {

    private UserHomeHeaderHelper userhomeHeaderHelper;

    public void setUserHomeHeaderHelper(UserHomeHeaderHelper userhomeHeaderHelper) {
        this.userhomeHeaderHelper = userhomeHeaderHelper;
    }

    @Override
    public void onBindViewHolder(Context context, UserFollowCount item, HeaderVH holder, int position) {
        if (userhomeHeaderHelper != null) {
            // Assumes the root of the inflated layout is a ViewGroup.
            ViewGroup root = (ViewGroup) holder.itemView;
            // A view can have only one parent, so it is detached from its previous row first;
            // addView would throw IllegalStateException otherwise.
            if (userhomeHeaderHelper.getContentView().getParent() != null) {
                ((ViewGroup) userhomeHeaderHelper.getContentView().getParent()).removeView(userhomeHeaderHelper.getContentView());
            }
            // Adds the view at full width and wrap-content height.
            root.addView(userhomeHeaderHelper.getContentView(), new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        }

    }

    @NonNull
    @Override
    public HeaderVH onCreateViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        return new HeaderVH(layoutInflater.inflate(R.layout.c_usr_item_userhome_header, viewGroup, false));
    }

    public class HeaderVH extends RecyclerView.ViewHolder {
        public HeaderVH(@NonNull View view) {
            super(view);
        }
    }
}
