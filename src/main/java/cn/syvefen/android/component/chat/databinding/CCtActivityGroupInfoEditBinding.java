/*
 * Binds a layout whose root is a LinearLayout and exposes twelve views inside it as final public
 * fields. inflate creates the view tree and bind resolves each required id in turn. Both entry
 * points reach the private constructor only once all twelve ids resolve. A missing view stops
 * binding at the first absent id and raises a NullPointerException carrying that id's resource
 * name, so a caller either gets a fully populated instance or none.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.chat.R;

import com.google.android.flexbox.FlexboxLayout;
import com.vanniktech.emoji.EmojiTextView;

import androidx.viewbinding.ViewBindings;

/**
 * Final and built only through bind, so every instance it hands out has all twelve views set.
 */
public final class CCtActivityGroupInfoEditBinding implements ViewBinding {
    /**
     * Held as LinearLayout so getRoot returns that concrete type; the field is private and reached
     * only through getRoot.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * This and the other public view fields are final, set once by the constructor, and never null
     * on an instance that bind returned.
     */
    @NonNull
    public final TextView auditStatus;

    @NonNull
    public final FlexboxLayout flTagContainer;

    @NonNull
    public final ImageView ivClassifyArrow;

    @NonNull
    public final ImageView ivTagArrow;

    @NonNull
    public final RelativeLayout rlClassify;

    @NonNull
    public final RelativeLayout rlIntroduction;

    @NonNull
    public final RelativeLayout rlTag;

    @NonNull
    public final TextView tvClassify;

    /**
     * Because findChildViewById infers its return type from this variable, a view under this id
     * that is not an EmojiTextView makes bind throw a ClassCastException.
     */
    @NonNull
    public final EmojiTextView tvIntroduction;

    @NonNull
    public final TextView tvIntroductionName;

    @NonNull
    public final TextView tvNoTag;

    @NonNull
    public final TextView tvTagName;

    /**
     * Private, with bind as its only caller, which passes views that have already been
     * null-checked.
     */
    private CCtActivityGroupInfoEditBinding(@NonNull LinearLayout rootView,
            @NonNull TextView auditStatus, @NonNull FlexboxLayout flTagContainer,
            @NonNull ImageView ivClassifyArrow, @NonNull ImageView ivTagArrow,
            @NonNull RelativeLayout rlClassify, @NonNull RelativeLayout rlIntroduction,
            @NonNull RelativeLayout rlTag, @NonNull TextView tvClassify,
            @NonNull EmojiTextView tvIntroduction, @NonNull TextView tvIntroductionName,
            @NonNull TextView tvNoTag, @NonNull TextView tvTagName) {
        this.rootView = rootView;
        this.auditStatus = auditStatus;
        this.flTagContainer = flTagContainer;
        this.ivClassifyArrow = ivClassifyArrow;
        this.ivTagArrow = ivTagArrow;
        this.rlClassify = rlClassify;
        this.rlIntroduction = rlIntroduction;
        this.rlTag = rlTag;
        this.tvClassify = tvClassify;
        this.tvIntroduction = tvIntroduction;
        this.tvIntroductionName = tvIntroductionName;
        this.tvNoTag = tvNoTag;
        this.tvTagName = tvTagName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the root object handed to bind, under which the twelve fields were found.
        return rootView;
    }

    @NonNull
    public static CCtActivityGroupInfoEditBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut for inflating with no parent, so the returned root is not attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtActivityGroupInfoEditBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false is passed so the inflater returns the layout's root instead of parent. parent,
        // when given, only shapes the root's layout params.
        View root = inflater.inflate(R.layout.c_ct_activity_group_info_edit, parent, false);
        // A true attachToParent with a null parent fails at addView, so callers that attach must
        // supply a parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtActivityGroupInfoEditBinding bind(@NonNull View rootView) {
        // A missing view leaves the block with its id, which names it in the error below.
        int id;
        // Each lookup must succeed before the next runs. For example, if ivTagArrow and tvTagName
        // are both absent, the break happens with id equal to R.id.ivTagArrow, and that is the
        // only name reported.
        missingId: {
            id = R.id.auditStatus;
            TextView auditStatus = ViewBindings.findChildViewById(rootView, id);
            if (auditStatus == null) {
                break missingId;
            }

            id = R.id.flTagContainer;
            FlexboxLayout flTagContainer = ViewBindings.findChildViewById(rootView, id);
            if (flTagContainer == null) {
                break missingId;
            }

            id = R.id.ivClassifyArrow;
            ImageView ivClassifyArrow = ViewBindings.findChildViewById(rootView, id);
            if (ivClassifyArrow == null) {
                break missingId;
            }

            id = R.id.ivTagArrow;
            ImageView ivTagArrow = ViewBindings.findChildViewById(rootView, id);
            if (ivTagArrow == null) {
                break missingId;
            }

            id = R.id.rlClassify;
            RelativeLayout rlClassify = ViewBindings.findChildViewById(rootView, id);
            if (rlClassify == null) {
                break missingId;
            }

            id = R.id.rlIntroduction;
            RelativeLayout rlIntroduction = ViewBindings.findChildViewById(rootView, id);
            if (rlIntroduction == null) {
                break missingId;
            }

            id = R.id.rlTag;
            RelativeLayout rlTag = ViewBindings.findChildViewById(rootView, id);
            if (rlTag == null) {
                break missingId;
            }

            id = R.id.tvClassify;
            TextView tvClassify = ViewBindings.findChildViewById(rootView, id);
            if (tvClassify == null) {
                break missingId;
            }

            id = R.id.tvIntroduction;
            EmojiTextView tvIntroduction = ViewBindings.findChildViewById(rootView, id);
            if (tvIntroduction == null) {
                break missingId;
            }

            id = R.id.tvIntroductionName;
            TextView tvIntroductionName = ViewBindings.findChildViewById(rootView, id);
            if (tvIntroductionName == null) {
                break missingId;
            }

            id = R.id.tvNoTag;
            TextView tvNoTag = ViewBindings.findChildViewById(rootView, id);
            if (tvNoTag == null) {
                break missingId;
            }

            id = R.id.tvTagName;
            TextView tvTagName = ViewBindings.findChildViewById(rootView, id);
            if (tvTagName == null) {
                break missingId;
            }

            // Casting rootView means bind also needs the root itself to be a LinearLayout,
            // otherwise a ClassCastException is thrown after all lookups succeed.
            return new CCtActivityGroupInfoEditBinding((LinearLayout) rootView, auditStatus,
                    flTagContainer, ivClassifyArrow, ivTagArrow, rlClassify, rlIntroduction, rlTag,
                    tvClassify, tvIntroduction, tvIntroductionName, tvNoTag, tvTagName);
        }
        // Runs only after a break; id is the value assigned just before the failed lookup, and
        // getResourceName turns it into a name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
