/*
 * Binds the c_vp_dialog_turtle_clue layout: a ConstraintLayout root with an IndicatorTabLayout, a
 * title TextView, a touch_close ImageView and a ViewPager. The inflate overloads build the tree
 * and delegate to bind. bind resolves the four IDs in order and throws, naming the first one that
 * is missing.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import cn.syvefen.android.platform.view.IndicatorTabLayout;
import cn.syvefen.cpnt_voiceparty.R;

import androidx.viewbinding.ViewBindings;

public final class CVpDialogTurtleClueBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    /**
     * Field names are camelCase forms of the snake_case IDs; for example, R.id.tab_layout is
     * stored in tabLayout. Error messages use the snake_case entry name.
     */
    @NonNull
    public final IndicatorTabLayout tabLayout;
    @NonNull
    public final TextView title;
    @NonNull
    public final ImageView touchClose;
    /**
     * This class sets no adapter and does not pair viewPager with tabLayout.
     */
    @NonNull
    public final ViewPager viewPager;

    private CVpDialogTurtleClueBinding(@NonNull ConstraintLayout rootView,
                                       @NonNull IndicatorTabLayout tabLayout, @NonNull TextView title, @NonNull ImageView touchClose, @NonNull ViewPager viewPager) {
        this.rootView = rootView;
        this.tabLayout = tabLayout;
        this.title = title;
        this.touchClose = touchClose;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static CVpDialogTurtleClueBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpDialogTurtleClueBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent, boolean attachToParent) {
        // attach is false so the call returns the new root rather than parent. A non-null parent
        // only supplies layout params, and attaching happens below.
        View root = inflater.inflate(R.layout.c_vp_dialog_turtle_clue, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpDialogTurtleClueBinding bind(@NonNull View rootView) {
        int id;
        // id is updated before each lookup. So if touch_close is missing after tab_layout and
        // title were found, id equals R.id.touch_close at the break.
        missingId: {
            id = R.id.tab_layout;
            IndicatorTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout != null) {
                id = R.id.title;
                TextView title = ViewBindings.findChildViewById(rootView, id);
                if (title != null) {
                    id = R.id.touch_close;
                    ImageView touchClose = ViewBindings.findChildViewById(rootView, id);
                    if (touchClose != null) {
                        id = R.id.view_pager;
                        ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
                        if (viewPager != null) {
                            // rootView must be a ConstraintLayout here, or the cast throws
                            // ClassCastException.
                            return new CVpDialogTurtleClueBinding((ConstraintLayout) rootView, tabLayout, title, touchClose, viewPager);
                        }
                    }
                }
            }
            break missingId;
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
