/*
 * Turns the layout c_ct_msg_row_chat_relieve into a holder for its ConstraintLayout root, an icon,
 * a switch, three text views and the root again as a parent reference. The inflate overloads
 * create the tree and pass it to bind. bind checks the five child ids and throws a
 * NullPointerException naming the first one it cannot find.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.quarolor.android.widget.image.MateImageView;
import cn.syvefen.android.component.chat.R;

import androidx.viewbinding.ViewBindings;

public final class CCtMsgRowChatRelieveBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MateImageView cCtRelieveIcon;

    /**
     * Holds the same object as rootView, so anything done through this field or through getRoot
     * affects the one root layout.
     */
    @NonNull
    public final ConstraintLayout cCtRelieveParent;

    @NonNull
    public final SwitchCompat cCtRelieveSwitch;

    @NonNull
    public final TextView cCtRelieveSwitchOffText;

    @NonNull
    public final TextView cCtRelieveSwitchOnText;

    @NonNull
    public final TextView cCtRelieveTitle;

    /**
     * Private and reached only through bind, so every field arrives non-null.
     */
    private CCtMsgRowChatRelieveBinding(@NonNull ConstraintLayout rootView,
            @NonNull MateImageView cCtRelieveIcon, @NonNull ConstraintLayout cCtRelieveParent,
            @NonNull SwitchCompat cCtRelieveSwitch, @NonNull TextView cCtRelieveSwitchOffText,
            @NonNull TextView cCtRelieveSwitchOnText, @NonNull TextView cCtRelieveTitle) {
        this.rootView = rootView;
        this.cCtRelieveIcon = cCtRelieveIcon;
        this.cCtRelieveParent = cCtRelieveParent;
        this.cCtRelieveSwitch = cCtRelieveSwitch;
        this.cCtRelieveSwitchOffText = cCtRelieveSwitchOffText;
        this.cCtRelieveSwitchOnText = cCtRelieveSwitchOnText;
        this.cCtRelieveTitle = cCtRelieveTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtMsgRowChatRelieveBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, a non-null parent is required; the root is inflated with
     * parent's layout params but added to parent only afterwards.
     */
    @NonNull
    public static CCtMsgRowChatRelieveBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.c_ct_msg_row_chat_relieve, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The lookups run icon, switch, off text, on text, title. The parent reference needs no id
     * lookup, because findChildViewById never matches rootView itself.
     */
    @NonNull
    public static CCtMsgRowChatRelieveBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be reported by name
        int id;
        id = R.id.c_ct_relieve_icon;
        MateImageView cCtRelieveIcon = (MateImageView) ViewBindings.findChildViewById(rootView, id);
        if (cCtRelieveIcon != null) {
            // the root layout itself serves as the parent view
            ConstraintLayout cCtRelieveParent = (ConstraintLayout) rootView;

            id = R.id.c_ct_relieve_switch;
            SwitchCompat cCtRelieveSwitch = (SwitchCompat) ViewBindings.findChildViewById(rootView, id);
            if (cCtRelieveSwitch != null) {
                id = R.id.c_ct_relieve_switch_off_text;
                TextView cCtRelieveSwitchOffText = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (cCtRelieveSwitchOffText != null) {
                    id = R.id.c_ct_relieve_switch_on_text;
                    TextView cCtRelieveSwitchOnText = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (cCtRelieveSwitchOnText != null) {
                        id = R.id.c_ct_relieve_title;
                        TextView cCtRelieveTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (cCtRelieveTitle != null) {
                            // A root that is not a ConstraintLayout fails with ClassCastException
                            // at the earlier parent cast, before this line is reached.
                            return new CCtMsgRowChatRelieveBinding((ConstraintLayout) rootView,
                                    cCtRelieveIcon, cCtRelieveParent, cCtRelieveSwitch,
                                    cCtRelieveSwitchOffText, cCtRelieveSwitchOnText,
                                    cCtRelieveTitle);
                        }
                    }
                }
            }
        }
        // id holds the failed lookup; a missing title, for example, yields a resource name ending
        // in id/c_ct_relieve_title.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
