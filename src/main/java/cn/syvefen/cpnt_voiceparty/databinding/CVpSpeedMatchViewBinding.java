/*
 * Binds the views of layout c_vp_speed_match_view to typed fields, eight of which are
 * SpeedMatchUserView instances and the rest TextView or ImageView children. Both inflate methods
 * create the layout root and pass it to bind, which looks up eighteen children by id in a fixed
 * order. Construction happens only when all eighteen lookups succeed; the first absent id ends
 * bind with a NullPointerException carrying that id's resource name. Once built, the binding
 * reassigns nothing, so each field keeps pointing at the same view for as long as the binding is
 * held.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.cpnt_voiceparty.R;
import cn.syvefen.cpnt_voiceparty.ringhouse.match.SpeedMatchUserView;

public final class CVpSpeedMatchViewBinding implements ViewBinding {
    /**
     * Top view of the layout, returned by getRoot; bind casts it to ConstraintLayout before it is
     * stored here.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Fields are declared in alphabetical order by name, which is also the constructor's parameter
     * order and the order in which bind looks the ids up.
     */
    @NonNull
    public final SpeedMatchUserView guestEight;

    @NonNull
    public final SpeedMatchUserView guestFive;

    @NonNull
    public final SpeedMatchUserView guestFour;

    @NonNull
    public final SpeedMatchUserView guestSeven;

    @NonNull
    public final SpeedMatchUserView guestSix;

    @NonNull
    public final SpeedMatchUserView guestThree;

    /**
     * Typed as TextView, as are ivCheckRequest, ivChoose, ivFinish, ivHandInHand, ivSeeker and
     * ivStartGame; among the non-SpeedMatchUserView fields only ivSpeedMatchFlag and ivStatus are
     * ImageView.
     */
    @NonNull
    public final TextView ivBeGuest;

    @NonNull
    public final TextView ivCheckRequest;

    @NonNull
    public final TextView ivChoose;

    @NonNull
    public final TextView ivFinish;

    @NonNull
    public final TextView ivHandInHand;

    @NonNull
    public final TextView ivSeeker;

    @NonNull
    public final ImageView ivSpeedMatchFlag;

    @NonNull
    public final TextView ivStartGame;

    @NonNull
    public final ImageView ivStatus;

    @NonNull
    public final TextView tvRedPoint;

    @NonNull
    public final SpeedMatchUserView vipOne;

    @NonNull
    public final SpeedMatchUserView vipTwo;

    /**
     * Parameter order must match the argument order in bind, since Java cannot catch a swap
     * between two parameters of the same type, such as two SpeedMatchUserView values.
     */
    private CVpSpeedMatchViewBinding(@NonNull ConstraintLayout rootView,
                                     @NonNull SpeedMatchUserView guestEight,
                                     @NonNull SpeedMatchUserView guestFive, @NonNull SpeedMatchUserView guestFour,
                                     @NonNull SpeedMatchUserView guestSeven, @NonNull SpeedMatchUserView guestSix,
                                     @NonNull SpeedMatchUserView guestThree, @NonNull TextView ivBeGuest,
                                     @NonNull TextView ivCheckRequest, @NonNull TextView ivChoose,
                                     @NonNull TextView ivFinish, @NonNull TextView ivHandInHand,
                                     @NonNull TextView ivSeeker, @NonNull ImageView ivSpeedMatchFlag,
                                     @NonNull TextView ivStartGame, @NonNull ImageView ivStatus,
                                     @NonNull TextView tvRedPoint, @NonNull SpeedMatchUserView vipOne,
                                     @NonNull SpeedMatchUserView vipTwo) {
        this.rootView = rootView;
        this.guestEight = guestEight;
        this.guestFive = guestFive;
        this.guestFour = guestFour;
        this.guestSeven = guestSeven;
        this.guestSix = guestSix;
        this.guestThree = guestThree;
        this.ivBeGuest = ivBeGuest;
        this.ivCheckRequest = ivCheckRequest;
        this.ivChoose = ivChoose;
        this.ivFinish = ivFinish;
        this.ivHandInHand = ivHandInHand;
        this.ivSeeker = ivSeeker;
        this.ivSpeedMatchFlag = ivSpeedMatchFlag;
        this.ivStartGame = ivStartGame;
        this.ivStatus = ivStatus;
        this.tvRedPoint = tvRedPoint;
        this.vipOne = vipOne;
        this.vipTwo = vipTwo;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpSpeedMatchViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for inflating with no parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpSpeedMatchViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                   boolean attachToParent) {
        // attachToRoot is fixed at false so the inflater returns the layout's own top view; when
        // the caller asks for attaching, it happens through addView below instead.
        View root = inflater.inflate(R.layout.c_vp_speed_match_view, parent, false);
        if (attachToParent) {
            // parent must be non-null here, since it is dereferenced whenever attachToParent is
            // true.
            parent.addView(root);
        }
        // bind runs after any attach, so a missing child raises its error with the root already
        // added to parent.
        return bind(root);
    }

    /**
     * Also usable on a root inflated elsewhere; that root must carry all eighteen ids among the
     * views below it.
     */
    @NonNull
    public static CVpSpeedMatchViewBinding bind(@NonNull View rootView) {
        // Each lookup that finds nothing leaves the block with its id for the error below.
        int id;
        // On a failed lookup, break leaves this block before the return, and control falls to the
        // lines after it with id naming the view not found.
        missingId:
        {
            // Checks follow field order, so if guestEight is absent the message names guestEight
            // even when other ids are absent too.
            id = R.id.guestEight;
            SpeedMatchUserView guestEight = ViewBindings.findChildViewById(rootView, id);
            if (guestEight == null) {
                break missingId;
            }

            id = R.id.guestFive;
            SpeedMatchUserView guestFive = ViewBindings.findChildViewById(rootView, id);
            if (guestFive == null) {
                break missingId;
            }

            id = R.id.guestFour;
            SpeedMatchUserView guestFour = ViewBindings.findChildViewById(rootView, id);
            if (guestFour == null) {
                break missingId;
            }

            id = R.id.guestSeven;
            SpeedMatchUserView guestSeven = ViewBindings.findChildViewById(rootView, id);
            if (guestSeven == null) {
                break missingId;
            }

            id = R.id.guestSix;
            SpeedMatchUserView guestSix = ViewBindings.findChildViewById(rootView, id);
            if (guestSix == null) {
                break missingId;
            }

            id = R.id.guestThree;
            SpeedMatchUserView guestThree = ViewBindings.findChildViewById(rootView, id);
            if (guestThree == null) {
                break missingId;
            }

            id = R.id.ivBeGuest;
            TextView ivBeGuest = ViewBindings.findChildViewById(rootView, id);
            if (ivBeGuest == null) {
                break missingId;
            }

            id = R.id.ivCheckRequest;
            TextView ivCheckRequest = ViewBindings.findChildViewById(rootView, id);
            if (ivCheckRequest == null) {
                break missingId;
            }

            id = R.id.ivChoose;
            TextView ivChoose = ViewBindings.findChildViewById(rootView, id);
            if (ivChoose == null) {
                break missingId;
            }

            id = R.id.ivFinish;
            TextView ivFinish = ViewBindings.findChildViewById(rootView, id);
            if (ivFinish == null) {
                break missingId;
            }

            id = R.id.ivHandInHand;
            TextView ivHandInHand = ViewBindings.findChildViewById(rootView, id);
            if (ivHandInHand == null) {
                break missingId;
            }

            id = R.id.ivSeeker;
            TextView ivSeeker = ViewBindings.findChildViewById(rootView, id);
            if (ivSeeker == null) {
                break missingId;
            }

            id = R.id.ivSpeedMatchFlag;
            ImageView ivSpeedMatchFlag = ViewBindings.findChildViewById(rootView, id);
            if (ivSpeedMatchFlag == null) {
                break missingId;
            }

            id = R.id.ivStartGame;
            TextView ivStartGame = ViewBindings.findChildViewById(rootView, id);
            if (ivStartGame == null) {
                break missingId;
            }

            id = R.id.ivStatus;
            ImageView ivStatus = ViewBindings.findChildViewById(rootView, id);
            if (ivStatus == null) {
                break missingId;
            }

            id = R.id.tvRedPoint;
            TextView tvRedPoint = ViewBindings.findChildViewById(rootView, id);
            if (tvRedPoint == null) {
                break missingId;
            }

            // vipOne and vipTwo are checked last, so they are reached only once all sixteen
            // earlier lookups have succeeded.
            id = R.id.vipOne;
            SpeedMatchUserView vipOne = ViewBindings.findChildViewById(rootView, id);
            if (vipOne == null) {
                break missingId;
            }

            id = R.id.vipTwo;
            SpeedMatchUserView vipTwo = ViewBindings.findChildViewById(rootView, id);
            if (vipTwo == null) {
                break missingId;
            }

            // Every local here is non-null by the checks above; the cast then needs the root to be
            // a ConstraintLayout, otherwise a ClassCastException is thrown instead of the
            // missing-view error.
            return new CVpSpeedMatchViewBinding((ConstraintLayout) rootView, guestEight, guestFive,
                    guestFour, guestSeven, guestSix, guestThree, ivBeGuest, ivCheckRequest, ivChoose,
                    ivFinish, ivHandInHand, ivSeeker, ivSpeedMatchFlag, ivStartGame, ivStatus, tvRedPoint,
                    vipOne, vipTwo);
        }
        // Converts the numeric id to its readable resource name so the message says which view is
        // absent.
        String missingId = rootView.getResources().getResourceName(id);
        // No binding is returned on this path; the caller gets the exception instead of a partly
        // filled object.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
