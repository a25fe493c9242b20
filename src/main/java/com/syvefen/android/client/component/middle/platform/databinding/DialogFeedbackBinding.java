/*
 * Wraps the views of the dialog_feedback layout so callers get typed references instead of
 * repeated lookups. Both inflate overloads build the tree from R.layout.dialog_feedback and hand
 * it to bind, and bind can also be called directly on a tree inflated elsewhere. bind looks up
 * thirteen child views in a fixed order and constructs the binding only when every one is found;
 * otherwise it throws, naming the first missing ID. The root and every view reference are final
 * and set once in the private constructor, so the binding reflects the tree as it was when bind
 * ran.
 */
package com.syvefen.android.client.component.middle.platform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syvefen.android.client.component.middle.platform.R;
import com.syvefen.android.client.component.middle.platform.R;

import androidx.viewbinding.ViewBindings;

public final class DialogFeedbackBinding implements ViewBinding {
    /**
     * Exposed only through getRoot. bind casts the root to RelativeLayout, so the layout's top
     * element must be a RelativeLayout, or a ClassCastException is thrown.
     */
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final FrameLayout avatarFrame;
    @NonNull
    public final ImageView closeImage;
    @NonNull
    public final TextView countText;
    @NonNull
    public final TextView score1Text;
    @NonNull
    public final TextView score2Text;
    @NonNull
    public final TextView score3Text;
    @NonNull
    public final TextView score4Text;
    @NonNull
    public final TextView score5Text;
    @NonNull
    public final LinearLayout scoreContainer;
    @NonNull
    public final LinearLayout step1Layout;
    /**
     * Holds the stub itself, not the layout it inflates into. Once a ViewStub is inflated it is
     * removed from its parent, so callers need the View returned by the stub's inflate call to
     * reach that content.
     */
    @NonNull
    public final ViewStub step2Stub;
    @NonNull
    public final TextView subTitleText;
    @NonNull
    public final TextView titleText;

    /**
     * Private so that instances only come from bind, which has already checked every argument for
     * null.
     */
    private DialogFeedbackBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout avatarFrame,
                                  @NonNull ImageView closeImage, @NonNull TextView countText, @NonNull TextView score1Text,
                                  @NonNull TextView score2Text, @NonNull TextView score3Text, @NonNull TextView score4Text,
                                  @NonNull TextView score5Text, @NonNull LinearLayout scoreContainer,
                                  @NonNull LinearLayout step1Layout, @NonNull ViewStub step2Stub,
                                  @NonNull TextView subTitleText, @NonNull TextView titleText) {
        this.rootView = rootView;
        this.avatarFrame = avatarFrame;
        this.closeImage = closeImage;
        this.countText = countText;
        this.score1Text = score1Text;
        this.score2Text = score2Text;
        this.score3Text = score3Text;
        this.score4Text = score4Text;
        this.score5Text = score5Text;
        this.scoreContainer = scoreContainer;
        this.step1Layout = step1Layout;
        this.step2Stub = step2Stub;
        this.subTitleText = subTitleText;
        this.titleText = titleText;
    }

    /**
     * Returns the same view that was passed to bind, typed as RelativeLayout so callers need no
     * cast.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the XML root's layout_ attributes get no parent to produce
     * LayoutParams, and nothing is attached.
     */
    @NonNull
    public static DialogFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogFeedbackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passes parent but always with attach false: the root still gets LayoutParams generated
        // by that parent, and attaching is done by hand below. This way the View returned here is
        // the inflated root itself rather than the parent.
        View root = inflater.inflate(R.layout.dialog_feedback, parent, false);
        // A true attachToParent requires a non-null parent, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogFeedbackBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup, so when any lookup returns null control falls
        // through the nested ifs to the throw with id still holding the failed ID. Lookups stop at
        // the first miss: if avatarFl and closeIv are found but countTv is not, the message names
        // countTv and no later ID is checked.
        int id = R.id.avatarFl;
        FrameLayout avatarFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
        if (avatarFrame != null) {
            id = R.id.closeIv;
            ImageView closeImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (closeImage != null) {
                id = R.id.countTv;
                TextView countText = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (countText != null) {
                    id = R.id.score1Tv;
                    TextView score1Text = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (score1Text != null) {
                        id = R.id.score2Tv;
                        TextView score2Text = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (score2Text != null) {
                            id = R.id.score3Tv;
                            TextView score3Text = (TextView) ViewBindings.findChildViewById(rootView, id);
                            if (score3Text != null) {
                                id = R.id.score4Tv;
                                TextView score4Text = (TextView) ViewBindings.findChildViewById(rootView, id);
                                if (score4Text != null) {
                                    id = R.id.score5Tv;
                                    TextView score5Text = (TextView) ViewBindings.findChildViewById(rootView, id);
                                    if (score5Text != null) {
                                        id = R.id.scoreContainerLl;
                                        LinearLayout scoreContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                        if (scoreContainer != null) {
                                            id = R.id.step1Ll;
                                            LinearLayout step1Layout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                            if (step1Layout != null) {
                                                id = R.id.step2ViewStub;
                                                ViewStub step2Stub = (ViewStub) ViewBindings.findChildViewById(rootView, id);
                                                if (step2Stub != null) {
                                                    id = R.id.subTitleTv;
                                                    TextView subTitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                    if (subTitleText != null) {
                                                        id = R.id.titleTv;
                                                        TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                        if (titleText != null) {
                                                            // Reached only when all thirteen lookups succeeded.
                                                            // The root is cast here, after the lookups, so a
                                                            // root of the wrong type passes every lookup and
                                                            // then fails with ClassCastException instead of the
                                                            // missing-view message.
                                                            return new DialogFeedbackBinding(
                                                                    (RelativeLayout) rootView, avatarFrame, closeImage,
                                                                    countText, score1Text, score2Text, score3Text,
                                                                    score4Text, score5Text, scoreContainer,
                                                                    step1Layout, step2Stub, subTitleText, titleText);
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
        // Converts the numeric ID into its package:type/name form for the message. For example, if
        // only the last lookup failed, the message ends in id/titleTv.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
