/*
 * Binds the group assistant layout, R.layout.c_ct_act_group_assistant, to typed fields: an avatar
 * image and five text views under a LinearLayout root. Either inflate overload builds the tree and
 * calls bind. bind checks the six ids in a fixed order, stops at the first one it cannot find and
 * throws a NullPointerException naming it. The binding only keeps references and sets no content
 * on the views.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.chat.R;

import androidx.viewbinding.ViewBindings;

public final class CCtActGroupAssistantBinding implements ViewBinding {
    @NonNull
    public final ImageView avatar;
    @NonNull
    public final TextView guideTitle1;
    @NonNull
    public final TextView guideTitle2;
    @NonNull
    public final TextView name;
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView title1;

    private CCtActGroupAssistantBinding(@NonNull LinearLayout rootView, @NonNull ImageView avatar, @NonNull TextView guideTitle1, @NonNull TextView guideTitle2, @NonNull TextView name, @NonNull TextView title, @NonNull TextView title1) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.guideTitle1 = guideTitle1;
        this.guideTitle2 = guideTitle2;
        this.name = name;
        this.title = title;
        this.title1 = title1;
    }

    @NonNull
    public static CCtActGroupAssistantBinding bind(@NonNull View view) {
        // Lookups run in the order avatar, guide_title1, guide_title2, name, title, title1, and id
        // is updated before each one. A layout that lacks only name therefore fails with
        // R.id.name, and title and title1 are never checked.
        int id = R.id.avatar;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
        if (imageView != null) {
            id = R.id.guide_title1;
            // Each result is cast to its expected type, so a view with the right id but a
            // different class fails with a ClassCastException instead of the missing-view message.
            TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
            if (textView != null) {
                id = R.id.guide_title2;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
                if (textView2 != null) {
                    id = R.id.name;
                    TextView textView3 = (TextView) ViewBindings.findChildViewById(view, id);
                    if (textView3 != null) {
                        id = R.id.title;
                        TextView textView4 = (TextView) ViewBindings.findChildViewById(view, id);
                        if (textView4 != null) {
                            id = R.id.title1;
                            TextView textView5 = (TextView) ViewBindings.findChildViewById(view, id);
                            if (textView5 != null) {
                                // The root is cast to LinearLayout without any lookup; a root of
                                // another type fails here with a ClassCastException.
                                return new CCtActGroupAssistantBinding((LinearLayout) view, imageView, textView, textView2, textView3, textView4, textView5);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static CCtActGroupAssistantBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Inflates with no parent, so the root gets no layout params from a container and is not
        // attached anywhere.
        return inflate(layoutInflater, null, false);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static CCtActGroupAssistantBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.c_ct_act_group_assistant, viewGroup, false);
        // With attachToParent true, viewGroup must not be null, since addView is called on it.
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
