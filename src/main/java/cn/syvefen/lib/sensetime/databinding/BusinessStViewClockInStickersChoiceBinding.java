/*
 * Binds the five child views of the business_st_view_clock_in_stickers_choice layout, whose root
 * is the caller's parent rather than a view of its own. inflate adds the layout's views straight
 * into parent and then binds parent itself, so getRoot returns that parent. bind checks each of
 * the five IDs in order and throws on the first one not found.
 */
package cn.syvefen.lib.sensetime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.lib.sensetime.R;

import androidx.viewbinding.ViewBindings;

public final class BusinessStViewClockInStickersChoiceBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final ImageButton ibDayPlus;
    @NonNull
    public final ImageButton ibDaySubtract;
    @NonNull
    public final ImageView ivStickerShow;
    @NonNull
    public final TextView tvClockInType;
    @NonNull
    public final TextView tvDay;

    private BusinessStViewClockInStickersChoiceBinding(@NonNull View rootView,
            @NonNull ImageButton ibDayPlus, @NonNull ImageButton ibDaySubtract,
            @NonNull ImageView ivStickerShow, @NonNull TextView tvClockInType,
            @NonNull TextView tvDay) {
        this.rootView = rootView;
        this.ibDayPlus = ibDayPlus;
        this.ibDaySubtract = ibDaySubtract;
        this.ivStickerShow = ivStickerShow;
        this.tvClockInType = tvClockInType;
        this.tvDay = tvDay;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * Needs a non-null parent. The layout is inflated with attach-to-root on, so its views become
     * children of parent, and parent is then what bind searches and stores as the root.
     */
    @NonNull
    public static BusinessStViewClockInStickersChoiceBinding inflate(
            @NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Checked explicitly because @NonNull is not enforced at runtime, and bind(parent) below
        // cannot work on null.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        inflater.inflate(R.layout.business_st_view_clock_in_stickers_choice, parent);
        return bind(parent);
    }

    @NonNull
    public static BusinessStViewClockInStickersChoiceBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup leaves id set to that view's ID and jumps to the throw. The return is
        // reached only when all five views are present.
        missingId: {
            id = R.id.ib_day_plus;
            ImageButton ibDayPlus = ViewBindings.findChildViewById(rootView, id);
            if (ibDayPlus == null) {
                break missingId;
            }

            id = R.id.ib_day_subtract;
            ImageButton ibDaySubtract = ViewBindings.findChildViewById(rootView, id);
            if (ibDaySubtract == null) {
                break missingId;
            }

            id = R.id.iv_sticker_show;
            ImageView ivStickerShow = ViewBindings.findChildViewById(rootView, id);
            if (ivStickerShow == null) {
                break missingId;
            }

            id = R.id.tv_clock_in_type;
            TextView tvClockInType = ViewBindings.findChildViewById(rootView, id);
            if (tvClockInType == null) {
                break missingId;
            }

            id = R.id.tv_day;
            TextView tvDay = ViewBindings.findChildViewById(rootView, id);
            if (tvDay == null) {
                break missingId;
            }

            return new BusinessStViewClockInStickersChoiceBinding(rootView, ibDayPlus,
                    ibDaySubtract, ivStickerShow, tvClockInType, tvDay);
        }
        // For example, if tv_day is absent, the message ends with that ID's resource name, of the
        // form package:id/tv_day.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
