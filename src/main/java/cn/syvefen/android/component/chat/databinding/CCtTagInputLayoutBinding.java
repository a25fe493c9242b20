/*
 * Binds the c_ct_tag_input_layout: a ConstraintLayout root holding a divider View, an
 * EmojiEditText input and three TextViews. bind() looks the five children up in order and throws
 * on the first one absent. inflate() inflates without attaching, optionally adds the view to the
 * parent, then binds.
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
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.component.chat.R;

import com.vanniktech.emoji.EmojiEditText;

public final class CCtTagInputLayoutBinding implements ViewBinding {
    @NonNull
    public final View dividerLine;
    @NonNull
    public final EmojiEditText editInput;
    @NonNull
    public final TextView maxWords;
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final TextView tagAdd;
    @NonNull
    public final TextView tagTips;

    private CCtTagInputLayoutBinding(@NonNull ConstraintLayout constraintLayout, @NonNull View view, @NonNull EmojiEditText emojiEditText, @NonNull TextView textView, @NonNull TextView textView2, @NonNull TextView textView3) {
        this.rootView = constraintLayout;
        this.dividerLine = view;
        this.editInput = emojiEditText;
        this.maxWords = textView;
        this.tagAdd = textView2;
        this.tagTips = textView3;
    }

    @NonNull
    public static CCtTagInputLayoutBinding bind(@NonNull View view) {
        // id is updated before each lookup so the failure message names whichever view was not
        // found. For example, it reports max_words if divider_line and edit_input exist but
        // max_words does not.
        int id = R.id.divider_line;
        // divider_line is kept as a plain View, so no cast is done and a view of any type with
        // that id is accepted.
        View find = ViewBindings.findChildViewById(view, id);
        if (find != null) {
            id = R.id.edit_input;
            EmojiEditText emojiEditText = (EmojiEditText) ViewBindings.findChildViewById(view, id);
            if (emojiEditText != null) {
                id = R.id.max_words;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
                if (textView != null) {
                    id = R.id.tag_add;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
                    if (textView2 != null) {
                        id = R.id.tag_tips;
                        TextView textView3 = (TextView) ViewBindings.findChildViewById(view, id);
                        if (textView3 != null) {
                            // The root is cast only once every child is found; a
                            // non-ConstraintLayout root fails here with ClassCastException.
                            return new CCtTagInputLayoutBinding((ConstraintLayout) view, find, emojiEditText, textView, textView2, textView3);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static CCtTagInputLayoutBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static CCtTagInputLayoutBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Passing the parent with attach false lets it supply layout params while keeping the
        // inflated root as the view handed to bind().
        View inflate = layoutInflater.inflate(R.layout.c_ct_tag_input_layout, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
