/*
 * Holds direct references to the three text views of the c_ct_item_chat_topic_recommend layout, so
 * callers do not have to look them up again. There are two ways to get an instance: either inflate
 * overload creates the layout and passes it to bind, or a caller hands a view inflated elsewhere
 * straight to bind. bind finds each child by ID and keeps the references in an instance whose
 * getRoot returns the layout root.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.chat.R;

import androidx.viewbinding.ViewBindings;

public final class CCtItemChatTopicRecommendBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvSend;

    @NonNull
    public final TextView tvTopic;

    private CCtItemChatTopicRecommendBinding(@NonNull ConstraintLayout constraintLayout, @NonNull TextView textView, @NonNull TextView textView2, @NonNull TextView textView3) {
        this.rootView = constraintLayout;
        this.tvContent = textView;
        this.tvSend = textView2;
        this.tvTopic = textView3;
    }

    @NonNull
    public static CCtItemChatTopicRecommendBinding bind(@NonNull View view) {
        int id = R.id.tv_content;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
        if (textView != null) {
            id = R.id.tv_send;
            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
            if (textView2 != null) {
                id = R.id.tv_topic;
                TextView textView3 = (TextView) ViewBindings.findChildViewById(view, id);
                if (textView3 != null) {
                    return new CCtItemChatTopicRecommendBinding((ConstraintLayout) view, textView, textView2, textView3);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static CCtItemChatTopicRecommendBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static CCtItemChatTopicRecommendBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The parent goes to the inflater only so it can build the root's layout params; attaching
        // is done by hand below. With attachToParent true, viewGroup must not be null.
        View inflate = layoutInflater.inflate(R.layout.c_ct_item_chat_topic_recommend, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
