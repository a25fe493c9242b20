/*
 * Binds a layout whose root is a Vp2SmartRefreshLayout with one required ViewPager2 child. The
 * inflate overloads inflate the layout and delegate to bind. bind casts the root, looks up the
 * pager and builds the holder, storing the root twice, as rootView and refreshLayout.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.cpnt_voiceparty.R;
import cn.syvefen.cpnt_voiceparty.ui.viewpager2.ViewPager2;
import cn.syvefen.cpnt_voiceparty.widget.Vp2SmartRefreshLayout;

import androidx.viewbinding.ViewBindings;

public final class CVpActivityChatRoomBinding implements ViewBinding {
    @NonNull
    private final Vp2SmartRefreshLayout rootView;
    /**
     * Same object as rootView, since bind passes the cast root for both constructor arguments.
     */
    @NonNull
    public final Vp2SmartRefreshLayout refreshLayout;
    @NonNull
    public final ViewPager2 roomPager;

    @NonNull
    public static CVpActivityChatRoomBinding bind(@NonNull View view) {
        // The root is cast before the pager lookup, so a root of the wrong type fails with
        // ClassCastException even when roomPager exists.
        Vp2SmartRefreshLayout vp2SmartRefreshLayout = (Vp2SmartRefreshLayout) view;
        int id = R.id.roomPager;
        // Only children are searched. A null result means no child carries R.id.roomPager, and the
        // message names that id.
        ViewPager2 viewPager2 = (ViewPager2) ViewBindings.findChildViewById(view, id);
        if (viewPager2 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        return new CVpActivityChatRoomBinding(vp2SmartRefreshLayout, vp2SmartRefreshLayout, viewPager2);
    }

    @NonNull
    public static CVpActivityChatRoomBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static CVpActivityChatRoomBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Attach is false here so the inflater returns the inflated root rather than the parent.
        // The parent is still used for layout params, and attachToParent true needs a non-null
        // viewGroup for addView.
        View inflate = layoutInflater.inflate(R.layout.c_vp_activity_chat_room, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    private CVpActivityChatRoomBinding(@NonNull Vp2SmartRefreshLayout vp2SmartRefreshLayout, @NonNull Vp2SmartRefreshLayout vp2SmartRefreshLayout2, @NonNull ViewPager2 viewPager2) {
        this.rootView = vp2SmartRefreshLayout;
        this.refreshLayout = vp2SmartRefreshLayout2;
        this.roomPager = viewPager2;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public Vp2SmartRefreshLayout getRoot() {
        return this.rootView;
    }
}
