/*
 * Gives typed access to the layout c_vp_view_pvp_assistance_fee_gear_selection: a RecyclerView, a
 * plain split View and six TextViews. inflate adds the layout's views into a required parent and
 * binds against that parent, so the parent acts as the root. bind looks up the eight children in
 * order and builds the instance only when every one is present. Otherwise it throws a
 * NullPointerException naming the first id it could not find.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.cpnt_voiceparty.R;

import androidx.viewbinding.ViewBindings;

public final class CVpViewPvpAssistanceFeeGearSelectionBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final RecyclerView feeGearView;

    /**
     * split is never cast, so a view of any type with this id satisfies bind.
     */
    @NonNull
    public final View split;

    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView tvConfirm;

    @NonNull
    public final TextView tvDesc;

    @NonNull
    public final TextView tvFeeGear;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvNum;

    private CVpViewPvpAssistanceFeeGearSelectionBinding(@NonNull View rootView, @NonNull RecyclerView feeGearView, @NonNull View split, @NonNull TextView tvCancel, @NonNull TextView tvConfirm, @NonNull TextView tvDesc, @NonNull TextView tvFeeGear, @NonNull TextView tvName, @NonNull TextView tvNum) {
        this.rootView = rootView;
        this.feeGearView = feeGearView;
        this.split = split;
        this.tvCancel = tvCancel;
        this.tvConfirm = tvConfirm;
        this.tvDesc = tvDesc;
        this.tvFeeGear = tvFeeGear;
        this.tvName = tvName;
        this.tvNum = tvNum;
    }

    @Override
    @NonNull 
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpViewPvpAssistanceFeeGearSelectionBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // There is nothing to inflate into without a container, so null fails here with the
        // message "parent".
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the new views to parent, which is why bind below
        // searches beneath parent.
        inflater.inflate(R.layout.c_vp_view_pvp_assistance_fee_gear_selection, parent);
        return bind(parent);
    }

    @NonNull
    public static CVpViewPvpAssistanceFeeGearSelectionBinding bind(@NonNull View rootView) {
        int id;
        // The lookups run from feeGearView to tvNum, and the first null one jumps past the return.
        // For example, if tvCancel is missing, id stays R.id.tvCancel and tvConfirm through tvNum
        // are never looked up.
        missingId: {
            id = R.id.feeGearView;
            RecyclerView feeGearView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (feeGearView == null) {
                break missingId;
            }

            id = R.id.split;
            // This lookup has no cast, unlike the others, so only absence, and never the view's
            // type, can stop bind here.
            View split = ViewBindings.findChildViewById(rootView, id);
            if (split == null) {
                break missingId;
            }

            id = R.id.tvCancel;
            TextView tvCancel = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) {
                break missingId;
            }

            id = R.id.tvConfirm;
            TextView tvConfirm = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvConfirm == null) {
                break missingId;
            }

            id = R.id.tvDesc;
            TextView tvDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvDesc == null) {
                break missingId;
            }

            id = R.id.tvFeeGear;
            TextView tvFeeGear = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvFeeGear == null) {
                break missingId;
            }

            id = R.id.tvName;
            TextView tvName = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tvNum;
            TextView tvNum = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvNum == null) {
                break missingId;
            }

            // This line is reached only when all eight views were found. The constructor stores
            // them in the same order as its parameters.
            return new CVpViewPvpAssistanceFeeGearSelectionBinding(rootView, feeGearView, split,
                    tvCancel, tvConfirm, tvDesc, tvFeeGear, tvName, tvNum);
        }
        // This turns the numeric id left from the failed lookup into its resource name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
