/*
 * Wraps the views of the act_meta_bubble layout so callers reach each one through a typed final
 * field instead of repeated lookups. Either inflate overload builds the view tree and passes its
 * root to bind. bind finds every required child by id, casts it, and hands all of them to the
 * private constructor in one call. Binding succeeds or fails as a whole: the first id not found
 * stops the search and becomes a NullPointerException naming that resource. The root
 * ConstraintLayout doubles as resultLayout, so both references point at one object.
 */
package cn.syvefen.android.square.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.square.R;

import androidx.viewbinding.ViewBindings;

/**
 * Holds references only and adds no behaviour to the views, so any state lives in the views
 * themselves.
 */
public final class ActMetaBubbleBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final LinearLayout emojiMetaArea;
    @NonNull
    public final ImageView ivEmoji;
    @NonNull
    public final LinearLayoutCompat llcBubbleEdit;
    @NonNull
    public final Guideline mateBubbleGuideline;
    @NonNull
    public final LinearLayoutCompat metaBubbleBarLayout;
    @NonNull
    public final LinearLayoutCompat metaBubbleContainer;
    @NonNull
    public final AppCompatEditText metaBubbleEditText;
    @NonNull
    public final RecyclerView metaBubbleEmojiBar;
    /**
     * Typed as a plain View because bind stores whatever it finds under this id without a cast, so
     * any widget class is accepted.
     */
    @NonNull
    public final View metaVertialLine;
    /**
     * Not looked up by id: bind fills it by casting the root view itself.
     */
    @NonNull
    public final ConstraintLayout resultLayout;
    @NonNull
    public final TextView tvLimitTip;

    /**
     * Private so the only way in is through bind, which makes sure every argument was found before
     * construction.
     */
    private ActMetaBubbleBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout emojiMetaArea,
            @NonNull ImageView ivEmoji, @NonNull LinearLayoutCompat llcBubbleEdit, @NonNull Guideline mateBubbleGuideline,
            @NonNull LinearLayoutCompat metaBubbleBarLayout, @NonNull LinearLayoutCompat metaBubbleContainer,
            @NonNull AppCompatEditText metaBubbleEditText, @NonNull RecyclerView metaBubbleEmojiBar,
            @NonNull View metaVertialLine, @NonNull ConstraintLayout resultLayout, @NonNull TextView tvLimitTip) {
        this.rootView = rootView;
        this.emojiMetaArea = emojiMetaArea;
        this.ivEmoji = ivEmoji;
        this.llcBubbleEdit = llcBubbleEdit;
        this.mateBubbleGuideline = mateBubbleGuideline;
        this.metaBubbleBarLayout = metaBubbleBarLayout;
        this.metaBubbleContainer = metaBubbleContainer;
        this.metaBubbleEditText = metaBubbleEditText;
        this.metaBubbleEmojiBar = metaBubbleEmojiBar;
        this.metaVertialLine = metaVertialLine;
        this.resultLayout = resultLayout;
        this.tvLimitTip = tvLimitTip;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActMetaBubbleBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root's XML layout params are not resolved against a
        // container and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActMetaBubbleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater gets the parent but false, so it can use the parent for layout params while
        // the explicit addView below does the attaching; parent must be non-null whenever
        // attachToParent is true, because addView is called on it directly.
        View root = inflater.inflate(R.layout.act_meta_bubble, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any addView, so if a view is missing the exception is thrown with the
        // root already added to parent.
        return bind(root);
    }

    @NonNull
    public static ActMetaBubbleBinding bind(@NonNull View rootView) {
        // Set before each lookup, so after a failed check it still holds the id of the absent
        // view, which the error message reports.
        int id;
        // Every null check breaks out of this labeled block, and the return inside is reached only
        // when all views were found, so the code after the block runs only on failure.
        missingId: {
            id = R.id.emoji_meta_Area;
            // findChildViewById searches beneath rootView. A null result means no descendant
            // carries this id, whereas a view of another class under the id makes the cast throw
            // ClassCastException instead.
            LinearLayout emojiMetaArea = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (emojiMetaArea == null) {
                break missingId;
            }

            id = R.id.ivEmoji;
            ImageView ivEmoji = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivEmoji == null) {
                break missingId;
            }

            id = R.id.llcBubbleEdit;
            LinearLayoutCompat llcBubbleEdit = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
            if (llcBubbleEdit == null) {
                break missingId;
            }

            id = R.id.mate_bubble_guideline;
            Guideline mateBubbleGuideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
            if (mateBubbleGuideline == null) {
                break missingId;
            }

            id = R.id.meta_bubble_bar_layout;
            LinearLayoutCompat metaBubbleBarLayout = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
            if (metaBubbleBarLayout == null) {
                break missingId;
            }

            id = R.id.meta_bubble_container;
            LinearLayoutCompat metaBubbleContainer = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
            if (metaBubbleContainer == null) {
                break missingId;
            }

            id = R.id.meta_bubble_edit_text;
            AppCompatEditText metaBubbleEditText = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
            if (metaBubbleEditText == null) {
                break missingId;
            }

            id = R.id.meta_bubble_emoji_bar;
            RecyclerView metaBubbleEmojiBar = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (metaBubbleEmojiBar == null) {
                break missingId;
            }

            id = R.id.meta_vertial_line;
            View metaVertialLine = ViewBindings.findChildViewById(rootView, id);
            if (metaVertialLine == null) {
                break missingId;
            }

            // The root is cast rather than searched for; if rootView is not a ConstraintLayout
            // this throws ClassCastException before tvLimitTip is checked.
            ConstraintLayout resultLayout = (ConstraintLayout) rootView;

            // Example: if only tvLimitTip is absent, all nine earlier lookups succeed, id is left
            // as R.id.tvLimitTip, and the thrown message carries that id's full resource name.
            id = R.id.tvLimitTip;
            TextView tvLimitTip = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvLimitTip == null) {
                break missingId;
            }

            // Casts rootView a second time for the private rootView field, which is the same
            // object already held in resultLayout.
            return new ActMetaBubbleBinding((ConstraintLayout) rootView, emojiMetaArea, ivEmoji,
                    llcBubbleEdit, mateBubbleGuideline, metaBubbleBarLayout, metaBubbleContainer,
                    metaBubbleEditText, metaBubbleEmojiBar, metaVertialLine, resultLayout, tvLimitTip);
        }
        // Turns the numeric id into its resource name for a readable message; only the first
        // missing view is reported even if several are absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
