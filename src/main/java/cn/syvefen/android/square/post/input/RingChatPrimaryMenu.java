/*
 * Builds the single input row of the post menu from a layout and turns its clicks into calls on
 * the listener held by the base class. The send button passes the current text. The edit field
 * resets the face icon and reports a field click, and the emoji tab flips the face icon and
 * reports an emoji toggle. Two face images stand for one toggle state, with the normal one visible
 * meaning not selected. The owning menu feeds emoji input, deletes and text inserts back in
 * through the event methods.
 */
package cn.syvefen.android.square.post.input;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.syvefen.android.square.R;

/**
 * primary menu
 *
 */
public class RingChatPrimaryMenu extends RingChatPrimaryMenuBase implements View.OnClickListener {
    private EditText editText;
    private ImageView faceNormal;
    private ImageView faceChecked;
    private RelativeLayout faceLayout;
    private RelativeLayout edittext_layout;
    private View buttonSend;
    private ImageView anonymousIv;

    public RingChatPrimaryMenu(Context context) {
        super(context);
        init(context, null);
    }

    public RingChatPrimaryMenu(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RingChatPrimaryMenu(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.post_primary_menu_lyt, this);
        editText = (EditText) findViewById(R.id.et_sendmessage);
        edittext_layout = (RelativeLayout) findViewById(R.id.edittext_layout);

        buttonSend = findViewById(R.id.btn_send);
        faceNormal = (ImageView) findViewById(R.id.iv_face_normal);
        faceChecked = (ImageView) findViewById(R.id.iv_face_checked);
        anonymousIv = (ImageView) findViewById(R.id.anonymousIv);
        faceLayout = (RelativeLayout) findViewById(R.id.menu_tab_emoji);


        buttonSend.setOnClickListener(this);
        faceLayout.setOnClickListener(this);
        editText.setOnClickListener(this);

        // The text field takes focus as soon as the row is built.
        editText.requestFocus();
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Enabled whenever the field is non-empty: typing one character enables send and
                // deleting it disables send again. This is separate from the visibility that
                // setModeKeyboard sets.
                buttonSend.setEnabled(!TextUtils.isEmpty(s));
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

    }

    private void showNormalFaceImage() {
        faceNormal.setVisibility(View.VISIBLE);
        faceChecked.setVisibility(View.INVISIBLE);
    }

    private void showSelectedFaceImage() {
        faceNormal.setVisibility(View.INVISIBLE);
        faceChecked.setVisibility(View.VISIBLE);
    }

    @Override
    public ImageView getAnoymousIv() {
        return anonymousIv;
    }

    @Override
    public EditText getEditText() {
        return editText;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_send) {
            if (listener != null) {
                String s = editText.getText().toString();
                listener.onSendBtnClicked(s);

            }
        } else if (id == R.id.et_sendmessage) {
            // Resets the face icon to normal before the listener runs, matching the panel close
            // that the owning menu performs on this event.
            faceNormal.setVisibility(View.VISIBLE);
            faceChecked.setVisibility(View.INVISIBLE);
            if (listener != null) {
                listener.onEditTextClicked();
            }
        } else if (id == R.id.menu_tab_emoji) {
            toggleFaceImage();
            if (listener != null) {
                listener.onToggleEmojiconClicked();
            }
        }
    }

    @Override
    public void onEmojiconDeleteEvent() {
        // Only acts on non-empty text. The key event uses action 0 (ACTION_DOWN) with KEYCODE_DEL,
        // so the field handles it as a delete key press.
        if (!TextUtils.isEmpty(editText.getText())) {
            KeyEvent event = new KeyEvent(0, 0, 0, KeyEvent.KEYCODE_DEL, 0, 0, 0, 0, KeyEvent.KEYCODE_ENDCALL);
            editText.dispatchKeyEvent(event);
        }
    }

    @Override
    public void onEmojiconInputEvent(CharSequence emojiContent) {
        // Inserts at the selection start, so an emoji goes where the cursor is rather than at the
        // end.
        editText.getText().insert(editText.getSelectionStart(), emojiContent);
    }

    @Override
    public void onExtendMenuContainerHide() {
        showNormalFaceImage();
    }

    @Override
    public void onTextInsert(CharSequence text) {
        // Inserts at the cursor, then switches the row to keyboard mode so the edit field is shown
        // and focused.
        int start = editText.getSelectionStart();
        Editable editable = editText.getEditableText();
        editable.insert(start, text);
        setModeKeyboard();
    }

    /**
     * Shows and focuses the edit row. The send button is visible only when text exists, so after
     * inserting into an empty field it becomes visible.
     */
    protected void setModeKeyboard() {
        edittext_layout.setVisibility(View.VISIBLE);
        editText.requestFocus();
        if (TextUtils.isEmpty(editText.getText())) {
            buttonSend.setVisibility(View.GONE);
        } else {
            buttonSend.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hides the keyboard, the edit row and the send button, and resets the face icon to normal.
     */
    protected void setModeVoice() {
        hideKeyboard();
        edittext_layout.setVisibility(View.GONE);
        buttonSend.setVisibility(View.GONE);
        faceNormal.setVisibility(View.VISIBLE);
        faceChecked.setVisibility(View.INVISIBLE);
    }


    /**
     * Decides by faceNormal alone: if it is visible the selected icon is shown, otherwise the
     * normal one.
     */
    protected void toggleFaceImage() {
        if (faceNormal.getVisibility() == View.VISIBLE) {
            showSelectedFaceImage();
        } else {
            showNormalFaceImage();
        }
    }

}
