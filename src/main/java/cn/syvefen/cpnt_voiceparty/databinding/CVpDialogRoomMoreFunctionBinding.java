/*
 * Wraps an inflated c_vp_dialog_room_more_function layout whose root is a
 * MaxHeightNestedScrollView, and holds references to six child views plus the root again under a
 * second name. Both inflate overloads delegate to bind. bind finds the children by id in a fixed
 * order, takes the root alias by casting the root itself, and passes everything to the private
 * constructor. A missing child stops bind with a NullPointerException naming that id. A root of
 * the wrong type stops it with a ClassCastException.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.cpnt_voiceparty.R;
import cn.syvefen.cpnt_voiceparty.widget.MaxHeightNestedScrollView;

import androidx.viewbinding.ViewBindings;

public final class CVpDialogRoomMoreFunctionBinding implements ViewBinding {
    @NonNull
    private final MaxHeightNestedScrollView rootView;

    @NonNull
    public final FrameLayout flBack;

    @NonNull
    public final RecyclerView functionMore;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final LinearLayout moreRootView;

    /**
     * Not found by id: bind fills it by casting rootView, so it never triggers the missing-view
     * path, and it is always identical to getRoot().
     */
    @NonNull
    public final MaxHeightNestedScrollView rootDialogView;

    @NonNull
    public final RecyclerView rvGame;

    @NonNull
    public final TextView tvGameTag;

    private CVpDialogRoomMoreFunctionBinding(@NonNull MaxHeightNestedScrollView rootView,
            @NonNull FrameLayout flBack,
            @NonNull RecyclerView functionMore,
            @NonNull ImageView ivBack,
            @NonNull LinearLayout moreRootView,
            @NonNull MaxHeightNestedScrollView rootDialogView,
            @NonNull RecyclerView rvGame,
            @NonNull TextView tvGameTag) {
        this.rootView = rootView;
        this.flBack = flBack;
        this.functionMore = functionMore;
        this.ivBack = ivBack;
        this.moreRootView = moreRootView;
        this.rootDialogView = rootDialogView;
        this.rvGame = rvGame;
        this.tvGameTag = tvGameTag;
    }

    @Override
    @NonNull
    public MaxHeightNestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpDialogRoomMoreFunctionBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses a null parent and no attachment, leaving placement and layout params to the caller.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpDialogRoomMoreFunctionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates with attachToRoot false, so the returned view is the layout root that bind
        // expects. When attachToParent is true, parent must be non-null for the addView below.
        View root = inflater.inflate(R.layout.c_vp_dialog_room_more_function, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpDialogRoomMoreFunctionBinding bind(@NonNull View rootView) {
        int id;
        // Each id is assigned before its search, so after a break id holds the first child not
        // found, in the order flBack, functionMore, ivBack, moreRootView, rvGame, tvGameTag.
        missingId: {
            id = R.id.flBack;
            FrameLayout flBack = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (flBack == null) {
                break missingId;
            }

            id = R.id.functionMore;
            RecyclerView functionMore = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (functionMore == null) {
                break missingId;
            }

            id = R.id.ivBack;
            ImageView ivBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.moreRootView;
            LinearLayout moreRootView = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (moreRootView == null) {
                break missingId;
            }

            // The root itself is also exposed as rootDialogView.
            MaxHeightNestedScrollView rootDialogView = (MaxHeightNestedScrollView) rootView;

            // The root cast just above runs before this lookup, so a root of the wrong type fails
            // there even if rvGame or tvGameTag is also missing.
            id = R.id.rvGame;
            RecyclerView rvGame = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (rvGame == null) {
                break missingId;
            }

            id = R.id.tvGameTag;
            TextView tvGameTag = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvGameTag == null) {
                break missingId;
            }

            // rootView is passed twice, once as the root and once as rootDialogView.
            return new CVpDialogRoomMoreFunctionBinding((MaxHeightNestedScrollView) rootView, flBack,
                    functionMore, ivBack, moreRootView, rootDialogView, rvGame, tvGameTag);
        }
        // Turns the failed id into its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
