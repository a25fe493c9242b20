/*
 * A transparent, full-screen dialog that edits text for a JS bridge call. It is pre-filled with
 * `content` and `placeholder`, and the focused input enforces `maxLen` when the keyboard's send
 * action is used. Every dismissal reports back through the `IDispatchCallBack`: code 0 if the text
 * was sent, -1 otherwise, plus the current text. A layout listener scrolls the input container
 * above the keyboard. Tapping the outer layout, or the keyboard being reported hidden, closes the
 * dialog.
 */
package cn.syvefen.android.h5.views.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import cn.syvefen.android.h5.R;
import cn.syvefen.lib.basic.utils.KeyboardUtil;
import cn.syvefen.lib.basic.utils.OnSoftKeyBoardChangeListener;
import cn.syvefen.lib.basic.utils.ToastUtils;

import com.talnodor.jsbridge.IDispatchCallBack;
import com.talnodor.jsbridge.factory.JSCallData;

public class InputDialog extends Dialog implements View.OnClickListener {

    /**
     * Set to true only by an accepted send action. The dismiss listener reads it to choose the
     * result code.
     */
    private boolean send;
    private final Activity activity;
    private final int maxLen;
    private final String content;
    private final String placeholder;
    private final IDispatchCallBack function;
    private final InputMethodManager imm;

    public InputDialog(Activity activity, String placeholder, int maxLen, String content, IDispatchCallBack function) {
        super(activity);
        this.activity = activity;
        this.send = false;
        this.placeholder = placeholder;
        this.maxLen = maxLen;
        this.content = content;
        this.function = function;
        imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    /**
     * On each layout pass, the keyboard height is the root view's height minus the bottom of the
     * visible frame. A height above 100 px counts as open, and the root is then scrolled so the
     * bottom of `scrollToView` sits at the visible bottom. Otherwise the scroll is reset.
     */
    private void controlKeyboardLayout(final View root, final View scrollToView) {
        root.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {

                    // Keeps the largest window y seen for `scrollToView`. Once the root has
                    // scrolled up, the smaller reading does not shrink the offset.
                    private int firstLocation;

                    @Override
                    public void onGlobalLayout() { // 当键盘弹出隐藏的时候会 调用此方法。
                        Rect r = new Rect();
                        root.getWindowVisibleDisplayFrame(r);
                        int screenHeight = root.getRootView().getHeight(); // 屏幕高度。
                        int keypadHeight = screenHeight - r.bottom; // 输入法的高度
                        if (keypadHeight > 100) { // 当 输入法高度 大于 100 判断为键盘弹起。
                            int[] location = new int[2];
                            scrollToView.getLocationInWindow(location);
                            if (firstLocation < location[1]) {
                                firstLocation = location[1];
                            }
                            // 获取scrollToView在窗体的坐标。
                            int srcollHeight = (firstLocation + scrollToView.getHeight() - r.bottom)
                                    + r.top;
                            root.scrollTo(0, srcollHeight);
                        } else {
                            // 0 ,0 还原。
                            root.scrollTo(0, 0);
                        }

                    }
                });

    }

    @Override
    public void onClick(View v) {
        // Only the outer layout is registered here, so a tap on it hides the keyboard and closes
        // the dialog without sending.
        if (v.getId() == R.id.popu_lay) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Window w = getWindow();
        final View decorView = w.getDecorView();
        setCanceledOnTouchOutside(true);
        // Resize mode shrinks the window for the keyboard, which changes the visible frame the
        // layout listener measures.
        w.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        w.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        w.setDimAmount(0f);
        WindowManager.LayoutParams lp = w.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        w.setAttributes(lp);
        // Copies the activity window's flags into this window's attributes, so both windows use
        // the same flags, for example fullscreen.
        w.getAttributes().flags = activity.getWindow().getAttributes().flags;
        this.setContentView(R.layout.c_h5_dialog_input);
        decorView.setBackground(null);
        EditText edInput = this.findViewById(R.id.ed_input);
        edInput.setText(content);
        edInput.setHint(placeholder);
        edInput.setFocusable(true);
        edInput.setFocusableInTouchMode(true);
        edInput.requestFocus();
        View flInput = this.findViewById(R.id.popu_lay);
        controlKeyboardLayout(flInput, this.findViewById(R.id.fl_container));
        flInput.setOnClickListener(this);
        edInput.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                Editable editText = edInput.getText();
                // Text longer than `maxLen` only shows a toast. Returning true consumes the action
                // and keeps the dialog open.
                if (editText != null && editText.toString().length() > maxLen) {
                    ToastUtils.show("不能超过" + maxLen + "个字符哦~");
                    return true;
                }
                send = true;
                imm.hideSoftInputFromWindow(flInput.getWindowToken(), 0);
                dismiss();
            }
            return false;
        });
        // Runs for every way the dialog closes: send, outer tap, touch outside or keyboard hide.
        // The callback therefore fires exactly once per dismissal, with an empty message string.
        setOnDismissListener(dialog -> {
            function.onCallBack(new JSCallData(
                    send ? 0 : -1,
                    "",
                    edInput.getText().toString())
            );
        });
        // Whenever the listener reports the keyboard hidden, the dialog closes and reports -1
        // unless a send already happened.
        new KeyboardUtil()
                .setListener1(decorView, new OnSoftKeyBoardChangeListener() {
                    @Override
                    public void keyBoardShow(int height) {

                    }

                    @Override
                    public void keyBoardHide(int height) {
                        dismiss();
                    }

                    @Override
                    public void onViewChanged() {

                    }
                });
    }

}
