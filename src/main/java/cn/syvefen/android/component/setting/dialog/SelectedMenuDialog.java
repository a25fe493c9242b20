/*
 * Shows a bottom menu in which entries flagged as selected are drawn in a highlight color.
 * Unselected entries keep the row layout's own text colors. Items arrive through newInstance as
 * parcelable arguments and are read back in initViews. bindView captures the layout's original
 * colors from the first row it binds and uses them to restore unselected rows. initViews also
 * relabels the base dialog's cancel button and recolors it.
 */
package cn.syvefen.android.component.setting.dialog;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import cn.syvefen.android.component.setting.bean.MenuItem;
import cn.syvefen.android.lib.common.adapter.viewholder.EasyViewHolder;
import cn.syvefen.android.square.BaseBottomMenuDialog;
import cn.syvefen.android.square.R;

import java.util.ArrayList;
import java.util.List;

public class SelectedMenuDialog extends BaseBottomMenuDialog<SelectedMenuDialog.SelectItem> {

    private ArrayList<SelectItem> mItems;

    /**
     * Captured from the first TextView that bindView sees, before any recoloring, so it holds the
     * layout's original colors. Restoring from it undoes a highlight left on a recycled row.
     */
    private ColorStateList mDefaultTextColors;

    /**
     * Stores the list under "content", the key initViews reads back.
     */
    public static SelectedMenuDialog newInstance(ArrayList<SelectItem> items) {
        Bundle b = new Bundle();
        SelectedMenuDialog dialog = new SelectedMenuDialog();
        b.putParcelableArrayList("content", items);
        dialog.setArguments(b);
        return dialog;
    }

    @Override
    protected int getItemLayout() {
        return R.layout.item_menu_plaint_text;
    }

    @Override
    protected List<SelectItem> getMenuItem() {
        return mItems;
    }

    @Override
    protected void initViews(View v) {
        // Items are restored before the context check, so mItems is set even when the rest of the
        // setup is skipped.
        if (getArguments() != null) {
            mItems = getArguments().getParcelableArrayList("content");
        }
        if (getContext() == null) {
            return;
        }
        super.initViews(v);
        // Runs only after super.initViews and only when a context exists, since
        // ContextCompat.getColor needs it.
        cancel.setText("返回");
        cancel.setTextColor(ContextCompat.getColor(getContext(), cn.syvefen.android.component.setting.R.color.color_s_02));
    }

    @Override
    protected void bindView(@NonNull EasyViewHolder holder, SelectItem item, int position, @NonNull List<Object> payloads) {
        if (getContext() == null) {
            return;
        }
        TextView tv = (TextView) holder.itemView;
        // Cached once and never refreshed, so every row in this dialog must share the same default
        // colors.
        if (mDefaultTextColors == null) {
            mDefaultTextColors = tv.getTextColors();
        }
        // Selected rows are recolored; unselected rows get the layout color back.
        if (item.selected) {
            tv.setTextColor(ContextCompat.getColor(getContext(), cn.syvefen.android.component.setting.R.color.color_s_01));
        } else {
            tv.setTextColor(mDefaultTextColors);
        }
        tv.setText(item.name);
    }

    public static class SelectItem extends MenuItem {

        public boolean selected;

        public SelectItem(String name, boolean selected) {
            super(name);
            this.selected = selected;
        }


        /**
         * The selected flag is written as one byte (1 or 0) after the superclass fields.
         * SelectItem(Parcel) must read it in that same order.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeByte(this.selected ? (byte) 1 : (byte) 0);
        }

        protected SelectItem(Parcel in) {
            super(in);
            // Any nonzero byte reads as selected.
            this.selected = in.readByte() != 0;
        }

        public static final Parcelable.Creator<SelectItem> CREATOR = new Parcelable.Creator<SelectItem>() {
            @Override
            public SelectItem createFromParcel(Parcel source) {
                return new SelectItem(source);
            }

            @Override
            public SelectItem[] newArray(int size) {
                return new SelectItem[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }
    }
}
