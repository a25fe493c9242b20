/*
 * Binds a layout whose root is a LinearLayout to typed references for a tab strip, a search
 * EditText and a ViewPager. Both inflate overloads end in bind. bind looks up the three child ids
 * in a fixed order and builds the binding only when all of them are found. Otherwise it throws,
 * naming the first id that was missing.
 */
package cn.syvefen.android.chatroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import cn.syvefen.android.chatroom.R;
import cn.syvefen.android.platform.view.IndicatorTabLayout;

import androidx.viewbinding.ViewBindings;

public final class LayoutShareChatActivityBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final IndicatorTabLayout tabLayout;

    @NonNull
    public final EditText tvSearch;

    @NonNull
    public final ViewPager viewPager;

    private LayoutShareChatActivityBinding(@NonNull LinearLayout rootView,
            @NonNull IndicatorTabLayout tabLayout,
            @NonNull EditText tvSearch,
            @NonNull ViewPager viewPager) {
        this.rootView = rootView;
        this.tabLayout = tabLayout;
        this.tvSearch = tvSearch;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutShareChatActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent, so the root gets no layout params from a container and is not
        // added anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutShareChatActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is given to inflate so it can supply layout params for the root, but
        // attaching is always deferred to the addView below so the root View is in hand for bind.
        // When attachToParent is true, parent must be non-null.
        View root = inflater.inflate(R.layout.layout_share_chat_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutShareChatActivityBinding bind(@NonNull View rootView) {
        // id always holds the id of the lookup in progress, so leaving the labeled block early
        // reports the first view that is absent. For example, if tab_layout is found but tv_search
        // is not, id is R.id.tv_search when the message is built.
        int id;
        missingId: {
            id = R.id.tab_layout;
            IndicatorTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout != null) {
                id = R.id.tv_search;
                EditText tvSearch = ViewBindings.findChildViewById(rootView, id);
                if (tvSearch != null) {
                    id = R.id.view_pager;
                    ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
                    if (viewPager != null) {
                        // The cast requires the root to be a LinearLayout; any other root type
                        // fails here with ClassCastException rather than the missing-view error.
                        return new LayoutShareChatActivityBinding((LinearLayout) rootView, tabLayout, tvSearch, viewPager);
                    }
                }
            }
            // Reached only after some lookup returned null; breaking out skips straight to the
            // error path.
            break missingId;
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
