/*
 * Binds layout c_ct_view_relieve_fix_top to typed references under a FrameLayout root. inflate
 * builds the tree and passes its root to bind, which resolves sixteen descendants by id and hands
 * them to the private constructor. The ids split by prefix into answer and question views,
 * including the containers cl_relieve_answer and cl_relieve_question. bind treats all sixteen as
 * required, so a tree lacking any one of them cannot be bound. Several fields use custom view
 * classes, and each cast demands that the layout declare that class or a subclass at that id.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.quarolor.android.widget.image.MateImageView;
import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.view.FlowTagMaxLineLayout;

import androidx.viewbinding.ViewBindings;

public final class CCtViewRelieveFixTopBinding implements ViewBinding {
    /**
     * Root of the tree; it stays private and is exposed through getRoot typed as FrameLayout.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ConstraintLayout clRelieveAnswer;

    @NonNull
    public final ConstraintLayout clRelieveQuestion;

    /**
     * MateImageView for iv_answer_bg; iv_answer_flag and iv_question_bg are cast to the same
     * class.
     */
    @NonNull
    public final MateImageView ivAnswerBg;

    /**
     * Cast to plain ImageView, so any ImageView subclass declared at iv_answer_call_more is
     * accepted.
     */
    @NonNull
    public final ImageView ivAnswerCallMore;

    @NonNull
    public final MateImageView ivAnswerFlag;

    /**
     * RingAvatarView from iv_question_avatar; a view of another class at that id makes bind throw
     * ClassCastException, not the missing-view exception.
     */
    @NonNull
    public final RingAvatarView ivQuestionAvatar;

    @NonNull
    public final MateImageView ivQuestionBg;

    @NonNull
    public final FlowTagMaxLineLayout layoutQuestionTag;

    @NonNull
    public final TextView tvAnswerCall;

    @NonNull
    public final TextView tvAnswerTitle;

    @NonNull
    public final TextView tvQuestionBtn;

    @NonNull
    public final TextView tvQuestionPrice;

    @NonNull
    public final TextView tvQuestionPriceUnit;

    @NonNull
    public final TextView tvQuestionTitle;

    @NonNull
    public final TextView tvQuestionUserInfo;

    @NonNull
    public final TextView tvQuestionUserMore;

    /**
     * Reachable only through bind; parameters arrive in the same order as the lookups and are
     * stored without further checks.
     */
    private CCtViewRelieveFixTopBinding(@NonNull FrameLayout rootView,
            @NonNull ConstraintLayout clRelieveAnswer, @NonNull ConstraintLayout clRelieveQuestion,
            @NonNull MateImageView ivAnswerBg, @NonNull ImageView ivAnswerCallMore,
            @NonNull MateImageView ivAnswerFlag, @NonNull RingAvatarView ivQuestionAvatar,
            @NonNull MateImageView ivQuestionBg, @NonNull FlowTagMaxLineLayout layoutQuestionTag,
            @NonNull TextView tvAnswerCall, @NonNull TextView tvAnswerTitle,
            @NonNull TextView tvQuestionBtn, @NonNull TextView tvQuestionPrice,
            @NonNull TextView tvQuestionPriceUnit, @NonNull TextView tvQuestionTitle,
            @NonNull TextView tvQuestionUserInfo, @NonNull TextView tvQuestionUserMore) {
        this.rootView = rootView;
        this.clRelieveAnswer = clRelieveAnswer;
        this.clRelieveQuestion = clRelieveQuestion;
        this.ivAnswerBg = ivAnswerBg;
        this.ivAnswerCallMore = ivAnswerCallMore;
        this.ivAnswerFlag = ivAnswerFlag;
        this.ivQuestionAvatar = ivQuestionAvatar;
        this.ivQuestionBg = ivQuestionBg;
        this.layoutQuestionTag = layoutQuestionTag;
        this.tvAnswerCall = tvAnswerCall;
        this.tvAnswerTitle = tvAnswerTitle;
        this.tvQuestionBtn = tvQuestionBtn;
        this.tvQuestionPrice = tvQuestionPrice;
        this.tvQuestionPriceUnit = tvQuestionPriceUnit;
        this.tvQuestionTitle = tvQuestionTitle;
        this.tvQuestionUserInfo = tvQuestionUserInfo;
        this.tvQuestionUserMore = tvQuestionUserMore;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Each lookup nests inside the previous null check, sixteen levels deep. id is overwritten
     * before every lookup, so on exit from the labeled block it names the first missing view. For
     * example, if tv_question_price and tv_question_title are both absent, the lookups stop at
     * tv_question_price, the later ones never run, and only that name appears in the message.
     */
    @NonNull
    public static CCtViewRelieveFixTopBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.cl_relieve_answer;
            // The search covers only views below rootView, so the root's own id never matches
            // here.
            ConstraintLayout clRelieveAnswer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clRelieveAnswer != null) {
                id = R.id.cl_relieve_question;
                ConstraintLayout clRelieveQuestion = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                if (clRelieveQuestion != null) {
                    id = R.id.iv_answer_bg;
                    MateImageView ivAnswerBg = (MateImageView) ViewBindings.findChildViewById(rootView, id);
                    if (ivAnswerBg != null) {
                        id = R.id.iv_answer_call_more;
                        ImageView ivAnswerCallMore = (ImageView) ViewBindings.findChildViewById(rootView, id);
                        if (ivAnswerCallMore != null) {
                            id = R.id.iv_answer_flag;
                            MateImageView ivAnswerFlag = (MateImageView) ViewBindings.findChildViewById(rootView, id);
                            if (ivAnswerFlag != null) {
                                id = R.id.iv_question_avatar;
                                RingAvatarView ivQuestionAvatar = (RingAvatarView) ViewBindings.findChildViewById(rootView, id);
                                if (ivQuestionAvatar != null) {
                                    id = R.id.iv_question_bg;
                                    MateImageView ivQuestionBg = (MateImageView) ViewBindings.findChildViewById(rootView, id);
                                    if (ivQuestionBg != null) {
                                        id = R.id.layout_question_tag;
                                        FlowTagMaxLineLayout layoutQuestionTag = (FlowTagMaxLineLayout) ViewBindings.findChildViewById(rootView, id);
                                        if (layoutQuestionTag != null) {
                                            id = R.id.tv_answer_call;
                                            TextView tvAnswerCall = (TextView) ViewBindings.findChildViewById(rootView, id);
                                            if (tvAnswerCall != null) {
                                                id = R.id.tv_answer_title;
                                                TextView tvAnswerTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                if (tvAnswerTitle != null) {
                                                    id = R.id.tv_question_btn;
                                                    TextView tvQuestionBtn = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                    if (tvQuestionBtn != null) {
                                                        id = R.id.tv_question_price;
                                                        TextView tvQuestionPrice = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                        if (tvQuestionPrice != null) {
                                                            id = R.id.tv_question_price_unit;
                                                            TextView tvQuestionPriceUnit = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                            if (tvQuestionPriceUnit != null) {
                                                                id = R.id.tv_question_title;
                                                                TextView tvQuestionTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                if (tvQuestionTitle != null) {
                                                                    id = R.id.tv_question_user_info;
                                                                    TextView tvQuestionUserInfo = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                    if (tvQuestionUserInfo != null) {
                                                                        id = R.id.tv_question_user_more;
                                                                        TextView tvQuestionUserMore = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                        if (tvQuestionUserMore != null) {
                                                                            // The root cast happens last, after all sixteen
                                                                            // views have been found.
                                                                            return new CCtViewRelieveFixTopBinding((FrameLayout) rootView, clRelieveAnswer, clRelieveQuestion, ivAnswerBg, ivAnswerCallMore, ivAnswerFlag, ivQuestionAvatar, ivQuestionBg, layoutQuestionTag, tvAnswerCall, tvAnswerTitle, tvQuestionBtn, tvQuestionPrice, tvQuestionPriceUnit, tvQuestionTitle, tvQuestionUserInfo, tvQuestionUserMore);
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
            }
        }
        // Reached only when a lookup returned null. The resource name makes the message show the
        // layout id, for example ending in :id/tv_question_user_more when that view is the one
        // missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Inflates without a parent, so no layout params are derived from a container, and the caller
     * adds the root wherever it needs it.
     */
    @NonNull
    public static CCtViewRelieveFixTopBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent, when given, shapes the root's layout params. It receives the root only when
     * attachToParent is true, which then requires parent to be non-null.
     */
    @NonNull
    public static CCtViewRelieveFixTopBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.c_ct_view_relieve_fix_top, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
