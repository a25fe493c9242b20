/*
 * A SquareMenuDialog whose entries are plain strings, each shown in the tv_content view of this
 * module's own row layout.
 */
package cn.syvefen.android.component.setting.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.syvefen.android.component.setting.R;
import cn.syvefen.android.lib.common.adapter.viewholder.EasyViewHolder;
import cn.syvefen.android.square.SquareMenuDialog;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class SuperSwitchDialog extends SquareMenuDialog {

    public static SuperSwitchDialog newInstance(ArrayList<String> items) {
        Bundle b = new Bundle();
        // "content" is the argument key for the string list.
        b.putStringArrayList("content", items);
        SuperSwitchDialog dialog = new SuperSwitchDialog();
        dialog.setArguments(b);
        return dialog;
    }

    @Override
    protected int getItemLayout() {
        return R.layout.c_st_item_super_switch_dialog;
    }

    @Override
    protected void initViews(View v) {
        // Only delegates; the base class does all view setup.
        super.initViews(v);
    }

    @Override
    protected void bindView(EasyViewHolder holder, String item, int position, @NotNull List payloads) {
        // The text is looked up by id inside the row, unlike the menu dialogs that cast itemView
        // itself.
        TextView textView = holder.itemView.findViewById(R.id.tv_content);
        textView.setText(item);
    }
}
