/*
 * Binds a dialog layout with a LinearLayout root holding an avatar view, a close image and five
 * TextViews. inflate creates the tree and hands it to bind. bind looks up the seven child ids
 * strictly in order and stops at the first that is missing. That id is then reported by resource
 * name in a NullPointerException, so a layout change that drops or renames one of these ids
 * surfaces at bind time.
 */
package cn.syvefen.android.chatroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.syvefen.android.chatroom.R;

import androidx.viewbinding.ViewBindings;

public final class LibCtLinkRingHouseCloseDialogBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * The field has the same name as its type. In expressions the simple name means this field or
     * the local in bind, while in type positions it still means the view class.
     */
    @NonNull
    public final RingAvatarView RingAvatarView;

    @NonNull
    public final ImageView closeBtn;

    @NonNull
    public final TextView guanZhu;

    @NonNull
    public final TextView ownerHomePage;

    @NonNull
    public final TextView ownerTag;

    @NonNull
    public final TextView signature;

    @NonNull
    public final TextView title;

    private LibCtLinkRingHouseCloseDialogBinding(@NonNull LinearLayout rootView,
            @NonNull RingAvatarView RingAvatarView,
            @NonNull ImageView closeBtn,
            @NonNull TextView guanZhu,
            @NonNull TextView ownerHomePage,
            @NonNull TextView ownerTag,
            @NonNull TextView signature,
            @NonNull TextView title) {
        this.rootView = rootView;
        this.RingAvatarView = RingAvatarView;
        this.closeBtn = closeBtn;
        this.guanZhu = guanZhu;
        this.ownerHomePage = ownerHomePage;
        this.ownerTag = ownerTag;
        this.signature = signature;
        this.title = title;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LibCtLinkRingHouseCloseDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Calls the full overload with no parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LibCtLinkRingHouseCloseDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only for layout params; attaching happens through addView below, so
        // a true flag needs a non-null parent.
        View root = inflater.inflate(R.layout.lib_ct_link_ring_house_close_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LibCtLinkRingHouseCloseDialogBinding bind(@NonNull View rootView) {
        // Set before each lookup, so after a failed lookup it names the first missing view; for
        // example, if guanZhu is absent it is R.id.guanZhu.
        int id;
        missingId: {
            id = R.id.RingAvatarView;
            // The local shares its name with its type, so from here on RingAvatarView as an
            // expression refers to this variable.
            RingAvatarView RingAvatarView = ViewBindings.findChildViewById(rootView, id);
            if (RingAvatarView != null) {
                id = R.id.close_btn;
                ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
                if (closeBtn != null) {
                    id = R.id.guanZhu;
                    TextView guanZhu = ViewBindings.findChildViewById(rootView, id);
                    if (guanZhu != null) {
                        id = R.id.ownerHomePage;
                        TextView ownerHomePage = ViewBindings.findChildViewById(rootView, id);
                        if (ownerHomePage != null) {
                            id = R.id.ownerTag;
                            TextView ownerTag = ViewBindings.findChildViewById(rootView, id);
                            if (ownerTag != null) {
                                id = R.id.signature;
                                TextView signature = ViewBindings.findChildViewById(rootView, id);
                                if (signature != null) {
                                    id = R.id.title;
                                    TextView title = ViewBindings.findChildViewById(rootView, id);
                                    if (title != null) {
                                        // All seven lookups succeeded. The root must be a
                                        // LinearLayout, or this cast throws ClassCastException
                                        // instead of the missing-view error.
                                        return new LibCtLinkRingHouseCloseDialogBinding((LinearLayout) rootView, RingAvatarView, closeBtn, guanZhu, ownerHomePage, ownerTag, signature, title);
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Only reached after some lookup returned null; the break leads straight to the
            // exception below.
            break missingId;
        }
        // Converts the last attempted id into its resource name so the message identifies the
        // missing view by name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
