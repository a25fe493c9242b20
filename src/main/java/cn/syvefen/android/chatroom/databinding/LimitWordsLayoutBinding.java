/*
 * Binds the limit_words_layout view tree to typed fields. inflate builds the tree from the layout
 * resource and passes its root to bind. bind looks up the emoji edit field, its ReboundScrollView
 * and the max-words hint by ID, then hands them to the private constructor. A built instance
 * therefore always holds all three children plus the RelativeLayout root, which getRoot returns
 * for adding to the screen.
 */
package cn.syvefen.android.chatroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.chatroom.R;
import cn.syvefen.android.square.ui.ReboundScrollView;

import com.vanniktech.emoji.EmojiEditText;

import androidx.viewbinding.ViewBindings;

public final class LimitWordsLayoutBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final EmojiEditText editInput;

    @NonNull
    public final ReboundScrollView editScroll;

    @NonNull
    public final TextView hintMaxWords;

    private LimitWordsLayoutBinding(@NonNull RelativeLayout rootView, @NonNull EmojiEditText editInput,
            @NonNull ReboundScrollView editScroll, @NonNull TextView hintMaxWords) {
        this.rootView = rootView;
        this.editInput = editInput;
        this.editScroll = editScroll;
        this.hintMaxWords = hintMaxWords;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LimitWordsLayoutBinding bind(@NonNull View rootView) {
        int id;
        // Labelled block: each lookup stores its ID in id before searching, so a break leaves id
        // naming the first child that was not found. For example, if edit_input exists but
        // editScroll does not, the exception names editScroll and hint_max_words is never
        // searched.
        missingId: {
            id = R.id.edit_input;
            EmojiEditText editInput = ViewBindings.findChildViewById(rootView, id);
            if (editInput == null) {
                break missingId;
            }

            id = R.id.editScroll;
            ReboundScrollView editScroll = ViewBindings.findChildViewById(rootView, id);
            if (editScroll == null) {
                break missingId;
            }

            id = R.id.hint_max_words;
            TextView hintMaxWords = ViewBindings.findChildViewById(rootView, id);
            if (hintMaxWords == null) {
                break missingId;
            }

            // The root is cast without a check, so bind only accepts a view whose root is a
            // RelativeLayout; any other root type throws ClassCastException.
            return new LimitWordsLayoutBinding((RelativeLayout) rootView, editInput, editScroll,
                    hintMaxWords);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static LimitWordsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, LayoutInflater has no parent to build the root's layout params from,
        // so its layout_ attributes are not applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LimitWordsLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false and adds the view itself, so bind always receives the
        // layout's own root rather than the parent, while a given parent still supplies the root's
        // layout params.
        View root = inflater.inflate(R.layout.limit_words_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
