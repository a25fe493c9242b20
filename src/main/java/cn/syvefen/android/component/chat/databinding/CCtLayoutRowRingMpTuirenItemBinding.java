/*
 * Binds the views of the c_ct_layout_row_ring_mp_tuiren_item layout to typed public fields, so
 * callers can reach each child without doing their own lookups. Either inflate overload builds the
 * view tree and hands its root to bind. bind finds twenty-five children by id in a fixed order,
 * takes the root itself as a ConstraintLayout, and passes everything to the private constructor.
 * Only bind creates instances, and it throws on the first missing id, so every field of an
 * existing binding refers to a view. The fields are final and never change for the life of the
 * binding.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.quarolor.android.widget.image.MateImageView;
import cn.syvefen.android.component.chat.R;

import androidx.viewbinding.ViewBindings;

public final class CCtLayoutRowRingMpTuirenItemBinding implements ViewBinding {
    /**
     * Root of the inflated tree. It is kept private and exposed only through getRoot, and the same
     * object is also published as wholePplInfo.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout blurredAvatars;

    /**
     * clRingerAvatar1 to 3, ringerAvatar1 to 3 and ringerAvatarBg1 to 3 are nine separate ids, and
     * bind requires each one. A layout that drops a single numbered slot makes bind throw even
     * when the other slots exist.
     */
    @NonNull
    public final ConstraintLayout clRingerAvatar1;

    @NonNull
    public final ConstraintLayout clRingerAvatar2;

    @NonNull
    public final ConstraintLayout clRingerAvatar3;

    @NonNull
    public final LinearLayout lightLabel;

    @NonNull
    public final TextView lightLabelText;

    /**
     * 标签 整块
     */
    @NonNull
    public final LinearLayout llNameTagsCard;

    @NonNull
    public final LinearLayout momentPictures;

    @NonNull
    public final TextView momentText;

    @NonNull
    public final ConstraintLayout recommendCard;

    @NonNull
    public final RingAvatarView ringerAvatar1;

    @NonNull
    public final RingAvatarView ringerAvatar2;

    @NonNull
    public final RingAvatarView ringerAvatar3;

    @NonNull
    public final ImageView ringerAvatarBg1;

    @NonNull
    public final ImageView ringerAvatarBg2;

    @NonNull
    public final ImageView ringerAvatarBg3;

    @NonNull
    public final LinearLayout ringerAvatars;

    @NonNull
    public final ConstraintLayout ringerContent;

    @NonNull
    public final RingAvatarView ringerContentAvatar;

    @NonNull
    public final ImageView ringerContentBackground;

    @NonNull
    public final TextView ringerContentDescription;

    @NonNull
    public final TextView ringerContentNickname;

    /**
     * 状态 总容器
     */
    @NonNull
    public final LinearLayout statusCapsuleCard;

    /**
     * 状态 图标
     */
    @NonNull
    public final MateImageView statusIconCard;

    /**
     * 状态 文字
     */
    @NonNull
    public final TextView statusTextCard;

    /**
     * Not looked up by id: bind assigns the cast root view here, so wholePplInfo and getRoot()
     * return the same ConstraintLayout.
     */
    @NonNull
    public final ConstraintLayout wholePplInfo;

    /**
     * Private, so bind is the only way to create a binding. bind passes the views in declaration
     * order, and the constructor stores them without checks because bind has already rejected
     * nulls.
     */
    private CCtLayoutRowRingMpTuirenItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout blurredAvatars, @NonNull ConstraintLayout clRingerAvatar1,
            @NonNull ConstraintLayout clRingerAvatar2, @NonNull ConstraintLayout clRingerAvatar3,
            @NonNull LinearLayout lightLabel, @NonNull TextView lightLabelText,
            @NonNull LinearLayout llNameTagsCard, @NonNull LinearLayout momentPictures,
            @NonNull TextView momentText, @NonNull ConstraintLayout recommendCard,
            @NonNull RingAvatarView ringerAvatar1, @NonNull RingAvatarView ringerAvatar2,
            @NonNull RingAvatarView ringerAvatar3, @NonNull ImageView ringerAvatarBg1,
            @NonNull ImageView ringerAvatarBg2, @NonNull ImageView ringerAvatarBg3,
            @NonNull LinearLayout ringerAvatars, @NonNull ConstraintLayout ringerContent,
            @NonNull RingAvatarView ringerContentAvatar,
            @NonNull ImageView ringerContentBackground,
            @NonNull TextView ringerContentDescription, @NonNull TextView ringerContentNickname,
            @NonNull LinearLayout statusCapsuleCard, @NonNull MateImageView statusIconCard,
            @NonNull TextView statusTextCard, @NonNull ConstraintLayout wholePplInfo) {
        this.rootView = rootView;
        this.blurredAvatars = blurredAvatars;
        this.clRingerAvatar1 = clRingerAvatar1;
        this.clRingerAvatar2 = clRingerAvatar2;
        this.clRingerAvatar3 = clRingerAvatar3;
        this.lightLabel = lightLabel;
        this.lightLabelText = lightLabelText;
        this.llNameTagsCard = llNameTagsCard;
        this.momentPictures = momentPictures;
        this.momentText = momentText;
        this.recommendCard = recommendCard;
        this.ringerAvatar1 = ringerAvatar1;
        this.ringerAvatar2 = ringerAvatar2;
        this.ringerAvatar3 = ringerAvatar3;
        this.ringerAvatarBg1 = ringerAvatarBg1;
        this.ringerAvatarBg2 = ringerAvatarBg2;
        this.ringerAvatarBg3 = ringerAvatarBg3;
        this.ringerAvatars = ringerAvatars;
        this.ringerContent = ringerContent;
        this.ringerContentAvatar = ringerContentAvatar;
        this.ringerContentBackground = ringerContentBackground;
        this.ringerContentDescription = ringerContentDescription;
        this.ringerContentNickname = ringerContentNickname;
        this.statusCapsuleCard = statusCapsuleCard;
        this.statusIconCard = statusIconCard;
        this.statusTextCard = statusTextCard;
        this.wholePplInfo = wholePplInfo;
    }

    /**
     * Returns the top view of the inflated layout. When inflate ran with attachToParent true, this
     * view is already a child of that parent, and adding it to another parent throws
     * IllegalStateException.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and leaves the tree detached. With a null parent, LayoutInflater
     * does not turn the root's layout_ attributes into layout params, so adding the root later
     * gives it the container's defaults.
     */
    @NonNull
    public static CCtLayoutRowRingMpTuirenItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtLayoutRowRingMpTuirenItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates against parent but never lets the inflater attach the view. Passing parent
        // still yields layout params built from the root's layout_ attributes. Keeping
        // attachToRoot false makes inflate return the layout root rather than the parent, which is
        // what bind needs.
        View root = inflater.inflate(R.layout.c_ct_layout_row_ring_mp_tuiren_item, parent, false);
        if (attachToParent) {
            // Runs only when attachToParent is true, and in that case parent must be non-null. The
            // root is appended as the parent's last child.
            parent.addView(root);
        }
        // If any required child is missing, bind throws here, possibly after the root has already
        // been added to parent.
        return bind(root);
    }

    /**
     * Also works on a view inflated elsewhere, as long as its root is a ConstraintLayout holding
     * every required id. Lookups run in the order below and stop at the first miss.
     */
    @NonNull
    public static CCtLayoutRowRingMpTuirenItemBinding bind(@NonNull View rootView) {
        // Holds the id being searched. It is set before each lookup so that, after a break, it
        // still names the view that was not found.
        int id;
        // A labeled block used as a forward jump. Every failed lookup breaks out past the return
        // into the error code, and a full success returns from inside the block.
        missingId: {
            id = R.id.blurred_avatars;
            // ViewBindings.findChildViewById searches the root's children and their descendants
            // but not the root itself, so the root's own id is never matched here.
            ConstraintLayout blurredAvatars = ViewBindings.findChildViewById(rootView, id);
            if (blurredAvatars == null) {
                break missingId;
            }

            id = R.id.cl_ringer_avatar_1;
            ConstraintLayout clRingerAvatar1 = ViewBindings.findChildViewById(rootView, id);
            if (clRingerAvatar1 == null) {
                break missingId;
            }

            id = R.id.cl_ringer_avatar_2;
            ConstraintLayout clRingerAvatar2 = ViewBindings.findChildViewById(rootView, id);
            if (clRingerAvatar2 == null) {
                break missingId;
            }

            id = R.id.cl_ringer_avatar_3;
            ConstraintLayout clRingerAvatar3 = ViewBindings.findChildViewById(rootView, id);
            if (clRingerAvatar3 == null) {
                break missingId;
            }

            id = R.id.light_label;
            LinearLayout lightLabel = ViewBindings.findChildViewById(rootView, id);
            if (lightLabel == null) {
                break missingId;
            }

            id = R.id.light_label_text;
            TextView lightLabelText = ViewBindings.findChildViewById(rootView, id);
            if (lightLabelText == null) {
                break missingId;
            }

            id = R.id.ll_name_tags_card;
            LinearLayout llNameTagsCard = ViewBindings.findChildViewById(rootView, id);
            if (llNameTagsCard == null) {
                break missingId;
            }

            id = R.id.moment_pictures;
            LinearLayout momentPictures = ViewBindings.findChildViewById(rootView, id);
            if (momentPictures == null) {
                break missingId;
            }

            id = R.id.moment_text;
            TextView momentText = ViewBindings.findChildViewById(rootView, id);
            if (momentText == null) {
                break missingId;
            }

            id = R.id.recommend_card;
            ConstraintLayout recommendCard = ViewBindings.findChildViewById(rootView, id);
            if (recommendCard == null) {
                break missingId;
            }

            id = R.id.ringer_avatar_1;
            // The generic result is cast on assignment. A view with this id but of another class,
            // such as one that is not a RingAvatarView, throws ClassCastException instead of
            // reaching the missing-id path.
            RingAvatarView ringerAvatar1 = ViewBindings.findChildViewById(rootView, id);
            if (ringerAvatar1 == null) {
                break missingId;
            }

            id = R.id.ringer_avatar_2;
            RingAvatarView ringerAvatar2 = ViewBindings.findChildViewById(rootView, id);
            if (ringerAvatar2 == null) {
                break missingId;
            }

            id = R.id.ringer_avatar_3;
            RingAvatarView ringerAvatar3 = ViewBindings.findChildViewById(rootView, id);
            if (ringerAvatar3 == null) {
                break missingId;
            }

            id = R.id.ringer_avatar_bg_1;
            ImageView ringerAvatarBg1 = ViewBindings.findChildViewById(rootView, id);
            if (ringerAvatarBg1 == null) {
                break missingId;
            }

            id = R.id.ringer_avatar_bg_2;
            ImageView ringerAvatarBg2 = ViewBindings.findChildViewById(rootView, id);
            if (ringerAvatarBg2 == null) {
                break missingId;
            }

            id = R.id.ringer_avatar_bg_3;
            ImageView ringerAvatarBg3 = ViewBindings.findChildViewById(rootView, id);
            if (ringerAvatarBg3 == null) {
                break missingId;
            }

            id = R.id.ringer_avatars;
            LinearLayout ringerAvatars = ViewBindings.findChildViewById(rootView, id);
            if (ringerAvatars == null) {
                break missingId;
            }

            id = R.id.ringer_content;
            ConstraintLayout ringerContent = ViewBindings.findChildViewById(rootView, id);
            if (ringerContent == null) {
                break missingId;
            }

            id = R.id.ringer_content_avatar;
            RingAvatarView ringerContentAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ringerContentAvatar == null) {
                break missingId;
            }

            id = R.id.ringer_content_background;
            ImageView ringerContentBackground = ViewBindings.findChildViewById(rootView, id);
            if (ringerContentBackground == null) {
                break missingId;
            }

            id = R.id.ringer_content_description;
            TextView ringerContentDescription = ViewBindings.findChildViewById(rootView, id);
            if (ringerContentDescription == null) {
                break missingId;
            }

            id = R.id.ringer_content_nickname;
            TextView ringerContentNickname = ViewBindings.findChildViewById(rootView, id);
            if (ringerContentNickname == null) {
                break missingId;
            }

            id = R.id.status_capsule_card;
            LinearLayout statusCapsuleCard = ViewBindings.findChildViewById(rootView, id);
            if (statusCapsuleCard == null) {
                break missingId;
            }

            id = R.id.status_icon_card;
            MateImageView statusIconCard = ViewBindings.findChildViewById(rootView, id);
            if (statusIconCard == null) {
                break missingId;
            }

            id = R.id.status_text_card;
            TextView statusTextCard = ViewBindings.findChildViewById(rootView, id);
            if (statusTextCard == null) {
                break missingId;
            }

            // The root itself serves as wholePplInfo. The cast throws ClassCastException if the
            // layout's top view is not a ConstraintLayout, and this is checked only after all
            // twenty-five lookups pass.
            ConstraintLayout wholePplInfo = (ConstraintLayout) rootView;

            // The same cast root goes into both rootView and wholePplInfo.
            return new CCtLayoutRowRingMpTuirenItemBinding((ConstraintLayout) rootView, blurredAvatars,
                    clRingerAvatar1, clRingerAvatar2, clRingerAvatar3, lightLabel, lightLabelText,
                    llNameTagsCard, momentPictures, momentText, recommendCard, ringerAvatar1,
                    ringerAvatar2, ringerAvatar3, ringerAvatarBg1, ringerAvatarBg2, ringerAvatarBg3,
                    ringerAvatars, ringerContent, ringerContentAvatar, ringerContentBackground,
                    ringerContentDescription, ringerContentNickname, statusCapsuleCard,
                    statusIconCard, statusTextCard, wholePplInfo);
        }
        // Reached only through a break, so id is the first required view that was absent.
        // getResourceName turns it into its package:type/entry name.
        String missingId = rootView.getResources().getResourceName(id);
        // Throws rather than returning null, so callers never receive a partly bound object. For
        // example, a missing moment_text yields a message ending in id/moment_text.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
