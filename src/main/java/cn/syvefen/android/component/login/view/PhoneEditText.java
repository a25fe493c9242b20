package cn.syvefen.android.component.login.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Phone number input that shows the digits grouped as "138 0013 8000"; {@link #getPhone()} gives
 * them back without the spaces.
 */
public class PhoneEditText extends AppCompatEditText {

    private boolean formatting;

    public PhoneEditText(Context context) {
        super(context);
        init();
    }

    public PhoneEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PhoneEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (formatting) {
                    return;
                }
                String digits = s.toString().replace(" ", "");
                String formatted = format(digits);
                if (formatted.equals(s.toString())) {
                    return;
                }
                // Keeps the cursor after the same number of digits as before the re-format.
                int cursor = getSelectionEnd();
                int digitsBeforeCursor = cursor < 0 ? digits.length()
                        : s.subSequence(0, Math.min(cursor, s.length())).toString().replace(" ", "").length();
                formatting = true;
                s.replace(0, s.length(), formatted);
                formatting = false;
                setSelection(cursorFor(formatted, digitsBeforeCursor));
            }
        });
    }

    /** Groups of 3, 4 and 4 digits; anything after the 11th digit is appended as it is. */
    static String format(String digits) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < digits.length(); i++) {
            if ((i == 3 || i == 7) && i < 11) {
                sb.append(' ');
            }
            sb.append(digits.charAt(i));
        }
        return sb.toString();
    }

    private static int cursorFor(String formatted, int digits) {
        int seen = 0;
        for (int i = 0; i < formatted.length(); i++) {
            if (seen == digits) {
                return i;
            }
            if (formatted.charAt(i) != ' ') {
                seen++;
            }
        }
        return formatted.length();
    }

    /** The number without the grouping spaces (empty when nothing is typed). */
    public String getPhone() {
        return getText() == null ? "" : getText().toString().replace(" ", "").trim();
    }
}
