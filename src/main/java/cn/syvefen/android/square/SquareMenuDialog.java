/*
 * Shows a bottom-sheet menu of plain text rows. newInstance stores the strings in the arguments
 * bundle, initViews reads them back into the list the base dialog asks for, and each row's
 * TextView gets one string. The sheet is forced fully open on layout.
 */
package cn.syvefen.android.square;

import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.syvefen.android.lib.common.adapter.viewholder.EasyViewHolder;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 *
 * 广场总的对话框
 */
public class SquareMenuDialog extends BaseBottomMenuDialog<String> {

    /**
     * Stays null when the dialog has no arguments, and getMenuItem then returns null.
     */
    private ArrayList<String> mContent;


    public static SquareMenuDialog newInstance(ArrayList<String>content){

        Bundle bundle = new Bundle();
        bundle.putStringArrayList("content",content);

        SquareMenuDialog menuDialog= new SquareMenuDialog();
        menuDialog.setArguments(bundle);
        return menuDialog;
    }

    @Override
    protected int getItemLayout() {
        return R.layout.item_menu_plaint_text;
    }

    @Override
    protected List<String> getMenuItem() {
        return mContent;
    }

    @Override
    protected void initViews(View root) {
        // Read before super.initViews, so a base-class call to getMenuItem made from there already
        // sees the list.
        if (getArguments() != null) {
            mContent = getArguments().getStringArrayList("content");
        }


        // The listener is never removed, so each layout pass forces the expanded state again, and
        // with a peek height of 0 a collapsed sheet has no visible part.
        root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                BottomSheetDialog d = (BottomSheetDialog) getDialog();
                FrameLayout bottomSheet = (FrameLayout) d.findViewById(com.google.android.material.R.id.design_bottom_sheet);
                BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                behavior.setPeekHeight(0);

            }
        });
        super.initViews(root);

    }

    @Override
    protected void bindView(EasyViewHolder holder, String item, int position, @NotNull List<Object> payloads) {

        ((TextView)holder.itemView).setText(item);

    }
}
