/*
 * Stand-in for the "iosdialog" dialog library (com.sinping.iosdialog), written from the calls this
 * project makes, because no registry here serves that library. It does the real work: a sheet at
 * the bottom of the screen with an optional title, a list of items whose clicks go to the item
 * listener, and a cancel button that closes it.
 */
package com.sinping.iosdialog.dialog.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LayoutAnimationController;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.sinping.iosdialog.dialog.listener.OnOperItemClickL;
import com.sinping.iosdialog.dialog.widget.base.BottomBaseDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Setters only store the title, the sizes, the animation and the listeners until onCreateView
 * builds the views. Until then, refresh() and the listView checks skip their work because those
 * views are null, and setUiBeforeShow() applies the stored title state before the sheet shows. The
 * layoutAnimationSet flag lets an explicit null animation replace the list's default, while
 * leaving it unset keeps the default. Item clicks go only to the item listener and do not close
 * the sheet, whereas the cancel button dismisses the sheet before it calls its listener.
 */
public class ActionSheetDialog extends BottomBaseDialog {

    private final List<String> items = new ArrayList<>();
    private CharSequence title = "";
    private int titleTextSizeSp = 13;
    private int itemTextSizeSp = 17;
    private LayoutAnimationController layoutAnimation;
    private boolean layoutAnimationSet;
    private OnOperItemClickL onItemClickListener;
    private View.OnClickListener cancelClickListener;

    private TextView titleView;
    private View titleDivider;
    private ListView listView;

    public ActionSheetDialog(Context context, String[] items, View animateView) {
        super(context, animateView);
        if (items != null) {
            this.items.addAll(Arrays.asList(items));
        }
        widthScale(1f);
    }

    public ActionSheetDialog(Context context, List<String> items, View animateView) {
        super(context, animateView);
        if (items != null) {
            this.items.addAll(items);
        }
        widthScale(1f);
    }

    /** The title above the items; empty or null shows none. */
    public ActionSheetDialog title(String title) {
        this.title = title == null ? "" : title;
        refresh();
        return this;
    }

    @Override
    public void setTitle(CharSequence title) {
        this.title = title == null ? "" : title;
        refresh();
    }

    public void setSheetTitle(String title) {
        title(title);
    }

    public void setTitleText(String title) {
        title(title);
    }

    public ActionSheetDialog titleTextSize(int sizeSp) {
        this.titleTextSizeSp = sizeSp;
        refresh();
        return this;
    }

    public ActionSheetDialog setItemTextSize(int sizeSp) {
        this.itemTextSizeSp = sizeSp;
        if (listView != null) {
            listView.setAdapter(newAdapter());
        }
        return this;
    }

    /** The animation of the items as they appear; null shows them without one. */
    public ActionSheetDialog layoutAnimation(LayoutAnimationController animation) {
        this.layoutAnimation = animation;
        this.layoutAnimationSet = true;
        if (listView != null) {
            listView.setLayoutAnimation(animation);
        }
        return this;
    }

    public void setOnItemClickListener(OnOperItemClickL listener) {
        this.onItemClickListener = listener;
    }

    public void setOnOperItemClickL(OnOperItemClickL listener) {
        this.onItemClickListener = listener;
    }

    /** Told when the cancel button is clicked; the sheet closes either way. */
    public ActionSheetDialog setCancelClickListener(View.OnClickListener listener) {
        this.cancelClickListener = listener;
        return this;
    }

    public ActionSheetDialog setCancelListener(View.OnClickListener listener) {
        return setCancelClickListener(listener);
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getContext().getResources().getDisplayMetrics());
    }

    private GradientDrawable rounded() {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(Color.WHITE);
        drawable.setCornerRadius(dp(12));
        return drawable;
    }

    private ArrayAdapter<String> newAdapter() {
        return new ArrayAdapter<String>(getContext(), android.R.layout.simple_list_item_1, items) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView view = (TextView) super.getView(position, convertView, parent);
                view.setGravity(Gravity.CENTER);
                view.setTextColor(Color.parseColor("#282828"));
                view.setTextSize(TypedValue.COMPLEX_UNIT_SP, itemTextSizeSp);
                view.setMinHeight(dp(48));
                return view;
            }
        };
    }

    @Override
    public View onCreateView() {
        Context context = getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(dp(8), 0, dp(8), dp(8));

        LinearLayout sheet = new LinearLayout(context);
        sheet.setOrientation(LinearLayout.VERTICAL);
        sheet.setBackground(rounded());

        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextColor(Color.parseColor("#8F8F8F"));
        titleView.setPadding(dp(16), dp(12), dp(16), dp(12));
        sheet.addView(titleView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        titleDivider = new View(context);
        titleDivider.setBackgroundColor(Color.parseColor("#E5E5E5"));
        sheet.addView(titleDivider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        listView = new ListView(context);
        listView.setDivider(new ColorDrawable(Color.parseColor("#E5E5E5")));
        listView.setDividerHeight(1);
        listView.setAdapter(newAdapter());
        if (layoutAnimationSet) {
            listView.setLayoutAnimation(layoutAnimation);
        }
        listView.setOnItemClickListener((parent, view, position, id) -> {
            if (onItemClickListener != null) {
                onItemClickListener.onOperItemClick(parent, view, position, id);
            }
        });
        sheet.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(sheet, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        TextView cancel = new TextView(context);
        cancel.setText("取消");
        cancel.setGravity(Gravity.CENTER);
        cancel.setTextColor(Color.parseColor("#282828"));
        cancel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        cancel.setBackground(rounded());
        cancel.setOnClickListener(v -> {
            dismiss();
            if (cancelClickListener != null) {
                cancelClickListener.onClick(v);
            }
        });
        LinearLayout.LayoutParams cancelParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(48));
        cancelParams.topMargin = dp(8);
        root.addView(cancel, cancelParams);
        return root;
    }

    @Override
    public void setUiBeforeShow() {
        refresh();
    }

    private void refresh() {
        if (titleView == null) {
            return;
        }
        boolean showTitle = !TextUtils.isEmpty(title);
        titleView.setVisibility(showTitle ? View.VISIBLE : View.GONE);
        titleDivider.setVisibility(showTitle ? View.VISIBLE : View.GONE);
        titleView.setText(title);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleTextSizeSp);
    }
}
