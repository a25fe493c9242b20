/*
 * Gives typed access to the views of the c_st_act_assistant layout, whose root is a
 * DropFinishLayout. The inflate overloads build the layout, optionally add it to a parent, and
 * hand the result to bind. bind looks up every required child by id in a fixed order and either
 * builds the binding or throws, naming the first missing id. Only bind calls the private
 * constructor, so every instance holds non-null references that never change. The root is stored
 * twice: as rootView for getRoot and as the public dropMain field.
 */
package cn.syvefen.android.component.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.setting.R;
import cn.syvefen.android.component.setting.assistant.view.KeyboardRecyclerView;
import cn.syvefen.android.view.DropFinishLayout;

import com.vanniktech.emoji.EmojiEditText;

import androidx.viewbinding.ViewBindings;

public final class CStActAssistantBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout bottomLayout;
    @NonNull
    public final TextView cancel;
    @NonNull
    public final DropFinishLayout dropMain;
    @NonNull
    public final EmojiEditText editText;
    @NonNull
    public final LinearLayout inputBar;
    @NonNull
    public final KeyboardRecyclerView listConversation;
    @NonNull
    public final LinearLayout noFunctionLayout;
    @NonNull
    public final SwipeRefreshLayout refreshConversation;
    /**
     * Child found by R.id.root beneath the inflated view; it is a separate view from rootView and
     * dropMain, which are both the inflated root itself.
     */
    @NonNull
    public final RelativeLayout root;
    @NonNull
    public final ImageView showKeyboard;
    @NonNull
    public final ImageView soundGif;
    @NonNull
    public final ConstraintLayout soundLayout;
    @NonNull
    public final ImageView soundTouch;
    @NonNull
    public final ImageView soundWave;
    @NonNull
    public final TextView textTitle;
    /**
     * Same object as dropMain; kept private and returned by getRoot to satisfy ViewBinding.
     */
    @NonNull
    private final DropFinishLayout rootView;
    @NonNull
    public final ConstraintLayout title;

    /**
     * Stores references without checking them; bind supplies the inflated root for both rootView
     * and dropMain, so the first and fourth arguments are always the same view.
     */
    private CStActAssistantBinding(@NonNull DropFinishLayout rootView, @NonNull ConstraintLayout bottomLayout, @NonNull TextView cancel, @NonNull DropFinishLayout dropMain, @NonNull EmojiEditText editText, @NonNull LinearLayout inputBar, @NonNull KeyboardRecyclerView listConversation, @NonNull LinearLayout noFunctionLayout, @NonNull SwipeRefreshLayout refreshConversation, @NonNull RelativeLayout root, @NonNull ImageView showKeyboard, @NonNull ImageView soundGif, @NonNull ConstraintLayout soundLayout, @NonNull ImageView soundTouch, @NonNull ImageView soundWave, @NonNull TextView textTitle, @NonNull ConstraintLayout title) {
        this.rootView = rootView;
        this.bottomLayout = bottomLayout;
        this.cancel = cancel;
        this.dropMain = dropMain;
        this.editText = editText;
        this.inputBar = inputBar;
        this.listConversation = listConversation;
        this.noFunctionLayout = noFunctionLayout;
        this.refreshConversation = refreshConversation;
        this.root = root;
        this.showKeyboard = showKeyboard;
        this.soundGif = soundGif;
        this.soundLayout = soundLayout;
        this.soundTouch = soundTouch;
        this.soundWave = soundWave;
        this.textTitle = textTitle;
        this.title = title;
    }

    @NonNull
    public static CStActAssistantBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup so that, when a lookup returns null, the throw below
        // still holds the id that failed; for example, if edit_text is absent the chain stops at
        // that check with id equal to R.id.edit_text.
        int id = R.id.bottom_layout;
        ConstraintLayout bottomLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
        if (bottomLayout != null) {
            id = R.id.cancel;
            TextView cancel = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (cancel != null) {
                // dropMain is not searched for: the view passed in is cast directly, so a root of
                // another type fails here with ClassCastException rather than with the
                // missing-view exception.
                DropFinishLayout dropMain = (DropFinishLayout) rootView;
                id = R.id.edit_text;
                EmojiEditText editText = (EmojiEditText) ViewBindings.findChildViewById(rootView, id);
                if (editText != null) {
                    id = R.id.input_bar;
                    LinearLayout inputBar = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                    if (inputBar != null) {
                        id = R.id.list_conversation;
                        KeyboardRecyclerView listConversation = (KeyboardRecyclerView) ViewBindings.findChildViewById(rootView, id);
                        if (listConversation != null) {
                            id = R.id.no_function_layout;
                            LinearLayout noFunctionLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                            if (noFunctionLayout != null) {
                                id = R.id.refresh_conversation;
                                SwipeRefreshLayout refreshConversation = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
                                if (refreshConversation != null) {
                                    id = R.id.root;
                                    RelativeLayout root = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                                    if (root != null) {
                                        id = R.id.show_keyboard;
                                        ImageView showKeyboard = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                        if (showKeyboard != null) {
                                            id = R.id.sound_gif;
                                            ImageView soundGif = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                            if (soundGif != null) {
                                                id = R.id.sound_layout;
                                                ConstraintLayout soundLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                                                if (soundLayout != null) {
                                                    id = R.id.sound_touch;
                                                    ImageView soundTouch = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                                    if (soundTouch != null) {
                                                        id = R.id.sound_wave;
                                                        ImageView soundWave = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                                        if (soundWave != null) {
                                                            id = R.id.text_title;
                                                            TextView textTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                            if (textTitle != null) {
                                                                id = R.id.title;
                                                                ConstraintLayout title = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                                                                if (title != null) {
                                                                    // Reached only when all fifteen lookups found a
                                                                    // view; the inflated root goes in both as rootView
                                                                    // and as dropMain.
                                                                    return new CStActAssistantBinding(dropMain, bottomLayout, cancel, dropMain, editText, inputBar, listConversation, noFunctionLayout, refreshConversation, root, showKeyboard, soundGif, soundLayout, soundTouch, soundWave, textTitle, title);
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; getResourceName turns the failing id into
        // its full resource name, so the message says which view the layout lacks.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public static CStActAssistantBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Inflates with no parent and without attaching, so the result has no parent until the
        // caller adds it.
        return inflate(layoutInflater, null, false);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public DropFinishLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static CStActAssistantBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot is always false here so inflate returns the new view itself rather than the
        // parent; passing viewGroup still lets the parent supply layout parameters for the root.
        View view = layoutInflater.inflate(R.layout.c_st_act_assistant, viewGroup, false);
        if (attachToParent) {
            // Adding is done by hand after inflation; attachToParent true requires a non-null
            // viewGroup, since it is dereferenced here.
            viewGroup.addView(view);
        }
        // Binding runs after any attach, so a layout missing a required view is still added to the
        // parent before bind throws.
        return bind(view);
    }
}
