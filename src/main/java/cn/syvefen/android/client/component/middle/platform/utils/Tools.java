/*
 * Static helpers with no shared state. They convert between dp and pixels, control the clipboard
 * and soft keyboard through system services, extract and remove substrings and HTML tags with
 * regular expressions, format sizes and times, join lists, and read a text asset into one string.
 * Each method works only on its arguments and on the Context, Activity or Dialog it is given, so
 * the methods can be called independently.
 */
package cn.syvefen.android.client.component.middle.platform.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import cn.syvefen.lib.basic.utils.ListUtils;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Formatter;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import logging.Logger2;


public class Tools {

    public static float convertDpToPixel(float dp, Context context) {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // Scales by densityDpi relative to the 160 dpi baseline. At densityDpi 480 the factor is
        // 3, so 10 dp becomes 30 px; the result is not rounded.
        return dp * (metrics.densityDpi / 160f);
    }

    public static void copyToClipboard(String content, Context context) {
        ClipboardManager cmb = (ClipboardManager) context
                .getSystemService(Context.CLIPBOARD_SERVICE);
        try {
            // A SecurityException from setText is caught and printed, so in that case nothing is
            // copied and the caller is not told.
            cmb.setText(content);
        } catch (SecurityException e) {
            e.printStackTrace();
        }
    }

    public static boolean equals(Object o1, Object o2) {
        // Null-safe equality: two nulls, or the same reference, compare true. A null first
        // argument against a non-null second returns false without calling equals.
        return o1 == o2 || (o1 != null && o1.equals(o2));
    }

    public static float getDimensionPixelSize(Context context, int px) {
        Resources r = context.getResources();
        // The px argument is passed as a COMPLEX_UNIT_DIP value, so it is treated as dp and
        // returned as an unrounded float pixel count.
        return TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, px,
                r.getDisplayMetrics());
    }

    public static List<String> getElementAttr(String htmlStr, String tag, String attr) {
        // The tag and attr values are inserted into the regex unescaped. The attribute must be
        // preceded by whitespace and its value followed by whitespace, so for <img src="a.png"
        // alt="x"> with tag img and attr src, group 1 is a.png.
        String regexstr = "<" + tag + "[^<>]*?\\s" + attr + "=['\"]?(.*?)['\"]?\\s.*?>";
        List<String> result = new ArrayList<>(1);
        Pattern pa = Pattern.compile(regexstr);
        Matcher ma = pa.matcher(htmlStr);
        // Each non-overlapping match adds one value, so an empty list means nothing matched.
        while (ma.find()) {
            result.add(ma.group(1));
        }
        return result;
    }

    /**
     * 过滤字段
     */
    public static String getKeyWord(String keyword, String regex) {
        try {
            // Removes every match of regex from keyword. An invalid pattern or a null keyword
            // throws inside the try, and the method then returns "" instead of the input.
            Pattern p = Pattern.compile(regex);
            Matcher m = p.matcher(keyword);
            keyword = m.replaceAll("");
        } catch (Exception e) {
            e.printStackTrace();
            keyword = "";
        }
        return keyword;
    }

    public static String getMemoryFormatLength(double b) {
        String s;
        // The input is a byte count: below 1024 * 1024 it is shown in kilobytes, otherwise in
        // megabytes.
        if (b < 1024 * 1024) {
            b = b / 1024;
            String temp = BigDecimal.valueOf(b).toPlainString();
            int index = 0;
            String tempTwo = "";
            index = temp.indexOf(".");
            // The text is cut two characters past the decimal point, which truncates rather than
            // rounds. For example, 1536 bytes gives "1.5", which is shorter than the cut, so the
            // result is "1.5Kb".
            index = index + 3;
            if (index > temp.length()) {
                index = temp.length();
            }
            tempTwo = temp.substring(0, index);
            s = tempTwo + "Kb";
        } else {
            b = b / ((double) (1024 * 1024));
            String temp = "" + b;
            String tempTwo = "";
            String tempThree = "";
            int indexTwo = 0;
            indexTwo = temp.indexOf(".");
            // Same truncation for megabytes: 2048000 bytes is 1.953125, which is cut to "1.95",
            // giving "1.95Mb".
            indexTwo = indexTwo + 3;
            if (indexTwo > temp.length()) {
                indexTwo = temp.length();
            }
            tempThree = temp.substring(0, indexTwo);
            s = tempThree + "Mb";
        }
        return s;
    }

    public static List<String> getSquareSubString(String source, String patternStr) {
        List<String> list = new ArrayList<>();
        Pattern pattern = Pattern.compile(patternStr);
        Matcher matcher = pattern.matcher(source);
        while (matcher.find()) {
            // Each match contributes its first capture group with "#" prepended, so patternStr
            // must define at least one group or group(1) throws.
            list.add("#" + matcher.group(1));
        }
        return list;
    }

    /**
     * @param source 正则表达式需要的子字符串
     */
    public static List<String> getSubString(String source, String patternStr) {
        List<String> result = new ArrayList<>();
        Pattern pattern = Pattern.compile(patternStr);
        Matcher matcher = pattern.matcher(source);
        while (matcher.find()) {
            // Collects group 1 of every match in order, so patternStr needs a capturing group here
            // as well.
            result.add(matcher.group(1));
        }
        return result;
    }

    public static String listToString(List list) {

        StringBuilder result = new StringBuilder();
        if (list != null && list.size() > 0) {
            for (int index = 0; index < list.size(); index++) {
                // A comma follows every element but the last, so [a, b, c] becomes "a,b,c". A null
                // or empty list gives "", and a null element appears as "null" through string
                // concatenation.
                if (index < list.size() - 1) {
                    result.append(list.get(index) + ",");
                } else {
                    result.append(list.get(index));
                }

            }
        }

        return result.toString();
    }

    public static String readTextFromAssets(String fileName, Context context) {
        InputStreamReader reader = null;
        BufferedReader br = null;
        InputStream in = null;
        StringBuilder data = new StringBuilder();
        try {
            AssetManager assetManager = context.getResources().getAssets();
            in = assetManager.open(fileName);
            reader = new InputStreamReader(in);
            br = new BufferedReader(reader);
            String line;
            // readLine drops line terminators, so the lines of the asset are joined with nothing
            // between them.
            while ((line = br.readLine()) != null) {
                data.append(line);
            }
        } catch (Exception e) {
            // Any failure, such as a missing asset, ends reading, and whatever was read up to that
            // point is returned, possibly "".
            e.getMessage();
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
                if (in != null) {
                    in.close();
                }
                if (br != null) {
                    br.close();
                }
            } catch (Exception e) {
                e.getMessage();
            }
        }
        return data.toString();
    }

    public static String removeOfficialTag(String dialogueHtml, List<String> hideTags) {
        if (TextUtils.isEmpty(dialogueHtml)) {
            return "";
        }

        // %1$s appears twice, so the same tag name fills both the opening and the closing tag. The
        // lazy [\s\S]*? matches content across lines up to the nearest matching closing tag.
        String tag = "<[\\s]*?%1$s[^>]*?>[\\s\\S]*?<[\\s]*?\\/[\\s]*?%1$s[\\s]*?>";
        ArrayList<String> regList = new ArrayList<>(4);
        String result = dialogueHtml;
        // Each hidden tag name becomes one pattern, inserted unescaped; a null or empty hideTags
        // list leaves only the generic tag stripping below.
        if (!ListUtils.isEmpty(hideTags)) {
            for (String s : hideTags) {
                regList.add(String.format(tag, s));
            }
        }
        try {
            if (!ListUtils.isEmpty(regList)) {
                for (String s : regList) {
                    Pattern p = Pattern.compile(s);
                    Matcher m = p.matcher(result);
                    result = m.replaceAll("");
                }
            }
            Logger2.d("result = " + Pattern.compile("<[^>]+>").matcher(result).replaceAll(""));
            // After the hidden elements and their contents are removed, every remaining <...> tag
            // is stripped but its text is kept. With hideTags [official],
            // "<official>x</official>hi <b>there</b>" becomes "hi there".
            return Pattern.compile("<[^>]+>").matcher(result).replaceAll("");
        } catch (Exception e) {
            e.printStackTrace();
            // If a pattern fails, the text is returned with the removals done so far and its
            // remaining tags left in place.
            return result;
        }
    }

    public static void showSoftInput(Activity activity, EditText edt) {
        edt.setFocusable(true);
        edt.setFocusableInTouchMode(true);
        edt.requestFocus();
        // Makes the field focusable and focused, then asks the window to keep the keyboard visible
        // through its soft-input mode instead of calling InputMethodManager.
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

    }

    public static String stringForTime(int timeMs, int mDefaultTimeout) {
        Formatter mFormatter = new Formatter();
        // A zero mDefaultTimeout means timeMs is in milliseconds and is converted to seconds
        // first; any other value means it is already in seconds.
        if (mDefaultTimeout == 0) {
            timeMs /= 1000;
        }
        int seconds = timeMs % 60;
        int minutes = (timeMs / 60) % 60;
        // Example: timeMs 3725000 with mDefaultTimeout 0 gives 3725 s, which is 1 hour, 2 minutes
        // and 5 seconds, printed "1:02:05". A value of 65000 gives "01:05", because hours are
        // shown only when above zero.
        int hours = timeMs / 3600;

        if (hours > 0) {
            return mFormatter.format("%d:%02d:%02d", hours, minutes, seconds).toString();
        } else {
            return mFormatter.format("%02d:%02d", minutes, seconds).toString();
        }
    }

    public static void toggleSoftInput(Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Toggles rather than sets the keyboard state, so the outcome depends on whether the
        // keyboard is visible at the time of the call.
        imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    public static void showSoftInput(Activity activity, boolean show) {
        if (activity == null) return;
        View focusView = activity.getCurrentFocus();
        // Requires a focused view: without one neither branch runs, and hiding uses that view's
        // window token.
        if (focusView == null) return;
        if (show) {
            InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            // Showing toggles with SHOW_FORCED, so its effect depends on the current keyboard
            // state.
            inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
        } else {
            InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(focusView.getWindowToken(), 0);
        }
    }

    public static void showSoftInput(Dialog dialog, boolean show) {
        if (dialog == null || dialog.getWindow() == null) return;
        if (dialog.getContext() == null) return;
        // The dialog's decor view supplies the window token used for hiding; showing toggles with
        // SHOW_FORCED and no hide flag.
        View focusView = dialog.getWindow().getDecorView();
        if (focusView == null) return;
        InputMethodManager inputMethodManager = (InputMethodManager) dialog.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (show) {
            inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        } else {
            inputMethodManager.hideSoftInputFromWindow(focusView.getWindowToken(), 0);
        }
    }
}
