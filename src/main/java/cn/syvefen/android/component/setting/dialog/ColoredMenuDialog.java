/*
 * Shows a bottom menu of named entries and lets each entry carry its own text color. The list goes
 * in through newInstance as a parcelable argument and is read back in initViews. getMenuItem then
 * hands it to the base dialog, which calls bindView once per row.
 */
package cn.syvefen.android.component.setting.dialog;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.syvefen.android.component.setting.bean.MenuItem;
import cn.syvefen.android.lib.common.adapter.viewholder.EasyViewHolder;
import cn.syvefen.android.square.BaseBottomMenuDialog;
import cn.syvefen.android.square.R;

import java.util.ArrayList;
import java.util.List;

public class ColoredMenuDialog extends BaseBottomMenuDialog<ColoredMenuDialog.ColoredItem> {

    /**
     * Assigned only in initViews from the "content" argument. It stays null if the dialog was
     * created without arguments.
     */
    private ArrayList<ColoredItem> mItems;

    /**
     * Uses the same "content" key that initViews reads. Because the list is stored as fragment
     * arguments, it is rebuilt from the parcel when the fragment is recreated.
     */
    public static ColoredMenuDialog newInstance(ArrayList<ColoredItem> items) {
        Bundle b = new Bundle();
        ColoredMenuDialog dialog = new ColoredMenuDialog();
        b.putParcelableArrayList("content", items);
        dialog.setArguments(b);
        return dialog;
    }

    @Override
    protected int getItemLayout() {
        return R.layout.item_menu_plaint_text;
    }

    @Override
    protected List<ColoredItem> getMenuItem() {

        return mItems;
    }

    @Override
    protected void initViews(View v) {
        // The items are read before the context check, so mItems is filled even when the base
        // setup is skipped for lack of a context.
        if (getArguments() != null) {
            mItems = getArguments().getParcelableArrayList("content");
        }
        if (getContext() == null) {
            return;
        }
        super.initViews(v);

    }

    @Override
    protected void bindView(@NonNull EasyViewHolder holder, ColoredItem item, int position, @NonNull List<Object> payloads) {
        if (getContext() == null) {
            return;
        }
        TextView tv = (TextView) holder.itemView;
        int color = item.color;
        // A color of 0 counts as "not set" and leaves the layout's text color in place.
        if (color != 0) {
            tv.setTextColor(color);
        }
        tv.setText(item.name);
    }

    public static class ColoredItem extends MenuItem {

        /**
         * Packed ARGB color int; 0 means no override.
         */
        int color;

        public ColoredItem(String name, int color) {
            super(name);
            this.color = color;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The color is written after the superclass fields, and ColoredItem(Parcel) reads it back
         * in that same order. Both sides must change together.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeInt(this.color);
        }

        ColoredItem(Parcel in) {
            super(in);
            this.color = in.readInt();
        }

        /**
         * Needed so that getParcelableArrayList can rebuild ColoredItem instances from the
         * argument bundle.
         */
        public static final Parcelable.Creator<ColoredItem> CREATOR = new Parcelable.Creator<ColoredItem>() {
            @Override
            public ColoredItem createFromParcel(Parcel source) {
                return new ColoredItem(source);
            }

            @Override
            public ColoredItem[] newArray(int size) {
                return new ColoredItem[size];
            }
        };
    }
}
