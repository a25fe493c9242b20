/*
 * Stand-in for the "iosdialog" dialog library (com.sinping.iosdialog), written from the calls this
 * project makes, because no registry here serves that library. It does the real work: an alert
 * with an optional title, a message and one to three buttons, each reporting its click to its own
 * listener.
 */
package com.sinping.iosdialog.dialog.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sinping.iosdialog.dialog.listener.OnBtnClickL;
import com.sinping.iosdialog.dialog.widget.base.BaseDialog;

public class NormalDialog extends BaseDialog {

    private static final String[] DEFAULT_BUTTON_TEXTS = {"取消", "确定", "继续"};

    private boolean titleShow = true;
    private CharSequence title = "";
    private CharSequence content = "";
    private int btnNum = 2;
    private String[] btnTexts = DEFAULT_BUTTON_TEXTS.clone();
    private OnBtnClickL[] btnClickListeners = new OnBtnClickL[3];

    private TextView titleView;
    private TextView contentView;
    private LinearLayout buttonBar;
    private View buttonDivider;

    public NormalDialog(Context context) {
        super(context);
        widthScale(0.8f);
    }

    public NormalDialog isTitleShow(boolean titleShow) {
        this.titleShow = titleShow;
        refresh();
        return this;
    }

    public NormalDialog title(String title) {
        this.title = title == null ? "" : title;
        refresh();
        return this;
    }

    @Override
    public void setTitle(CharSequence title) {
        this.title = title == null ? "" : title;
        refresh();
    }

    public NormalDialog content(String content) {
        this.content = content == null ? "" : content;
        refresh();
        return this;
    }

    /** Number of buttons, 1 to 3. */
    public NormalDialog btnNum(int btnNum) {
        this.btnNum = Math.max(1, Math.min(3, btnNum));
        refresh();
        return this;
    }

    /** Button texts, left to right. */
    public NormalDialog btnText(String... btnTexts) {
        if (btnTexts != null) {
            for (int i = 0; i < btnTexts.length && i < this.btnTexts.length; i++) {
                this.btnTexts[i] = btnTexts[i];
            }
        }
        refresh();
        return this;
    }

    /** Listeners of the buttons, left to right; a button without one closes the dialog. */
    public void setOnBtnClickL(OnBtnClickL... listeners) {
        btnClickListeners = new OnBtnClickL[3];
        if (listeners != null) {
            for (int i = 0; i < listeners.length && i < btnClickListeners.length; i++) {
                btnClickListeners[i] = listeners[i];
            }
        }
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getContext().getResources().getDisplayMetrics());
    }

    @Override
    public View onCreateView() {
        Context context = getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(dp(12));
        root.setBackground(background);

        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextColor(Color.BLACK);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        titleView.setPadding(dp(16), dp(20), dp(16), 0);
        root.addView(titleView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        contentView = new TextView(context);
        contentView.setGravity(Gravity.CENTER);
        contentView.setTextColor(Color.parseColor("#383838"));
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        contentView.setPadding(dp(16), dp(16), dp(16), dp(20));
        root.addView(contentView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        buttonDivider = new View(context);
        buttonDivider.setBackgroundColor(Color.parseColor("#E5E5E5"));
        root.addView(buttonDivider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        buttonBar = new LinearLayout(context);
        buttonBar.setOrientation(LinearLayout.HORIZONTAL);
        root.addView(buttonBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(48)));
        return root;
    }

    @Override
    public void setUiBeforeShow() {
        refresh();
    }

    /** Puts the current title, message and buttons into the views, once they exist. */
    private void refresh() {
        if (titleView == null) {
            return;
        }
        titleView.setVisibility(titleShow && !TextUtils.isEmpty(title) ? View.VISIBLE : View.GONE);
        titleView.setText(title);
        contentView.setVisibility(TextUtils.isEmpty(content) ? View.GONE : View.VISIBLE);
        contentView.setText(content);

        buttonBar.removeAllViews();
        Context context = getContext();
        for (int i = 0; i < btnNum; i++) {
            if (i > 0) {
                View divider = new View(context);
                divider.setBackgroundColor(Color.parseColor("#E5E5E5"));
                buttonBar.addView(divider, new LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT));
            }
            TextView button = new TextView(context);
            button.setGravity(Gravity.CENTER);
            button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            button.setTextColor(Color.parseColor("#25D4D0"));
            // With one button the single button shows the first text.
            button.setText(btnTexts[i]);
            final int index = i;
            button.setOnClickListener(v -> {
                OnBtnClickL listener = btnClickListeners[index];
                if (listener != null) {
                    listener.onBtnClick();
                } else {
                    dismiss();
                }
            });
            buttonBar.addView(button, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
        }
    }
}
