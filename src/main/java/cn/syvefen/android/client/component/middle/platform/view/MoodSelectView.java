/*
 * Wrapping, centred row of mood icons where at most one is marked selected at a time. Two parallel
 * arrays pair each mood name with its selector drawable by index, and init adds one ImageView per
 * drawable in that order, so a child's index equals its mood index. selectIndex tracks the last
 * chosen index for getMood and setMood, and clicks report the chosen drawable and name to the
 * optional listener.
 */
package cn.syvefen.android.client.component.middle.platform.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import cn.syvefen.lib.basic.utils.ScreenUtils;

import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.flexbox.JustifyContent;
import com.syvefen.android.client.component.middle.platform.R;

public class MoodSelectView extends FlexboxLayout {
    /**
     * Names and drawables must stay the same length and order, because every lookup uses one index
     * for both arrays.
     */
    private static String[] moodStrs = new String[]{"晴", "阴", "雨", "雪", "霾", "喜", "乐", "哭", "平静", "气", "爱", "怒", "呆", "邪恶", "不开心"};
    private static int[] moods = new int[]{R.drawable.selector_publish_weather_sun, R.drawable.selector_publish_weather_overcast,
            R.drawable.selector_publish_weather_rain, R.drawable.selector_publish_weather_snow, R.drawable.selector_publish_weather_cloudy,
            R.drawable.selector_publish_xi, R.drawable.selector_publish_happy, R.drawable.selector_publish_cry, R.drawable.selector_publish_pingjing,
            R.drawable.selector_publish_qi, R.drawable.selector_publish_love, R.drawable.selector_publish_nu, R.drawable.selector_publish_dai,
            R.drawable.selector_publish_xiee, R.drawable.selector_publish_unhappy};

    private OnSelectListener onCallListener;

    private int selectIndex = -1;

    public MoodSelectView(Context context) {
        super(context);
        init();
    }

    public MoodSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * An unknown or null mood falls back to the first drawable rather than signalling a miss.
     */
    public static int getMoodRes(String mood) {
        for (int i = 0; i < moodStrs.length; i++) {
            if (moodStrs[i].equals(mood)) {
                return moods[i];
            }
        }
        return moods[0];
    }

    private void init() {
        setFlexWrap(FlexWrap.WRAP);
        setAlignItems(AlignItems.CENTER);
        setFlexDirection(FlexDirection.ROW);
        setJustifyContent(JustifyContent.CENTER);
        for (int i = 0; i < moods.length; i++) {
            int itemIndex = i;
            ImageView imageView = new ImageView(getContext());
            MarginLayoutParams params = new MarginLayoutParams((int) ScreenUtils.dpToPx(23), (int) ScreenUtils.dpToPx(23));
            params.bottomMargin = (int) ScreenUtils.dpToPx(15);
            params.topMargin = (int) ScreenUtils.dpToPx(15);
            params.leftMargin = (int) ScreenUtils.dpToPx(23);
            params.rightMargin = (int) ScreenUtils.dpToPx(23);
            imageView.setLayoutParams(params);
            imageView.setImageResource(moods[i]);
            // selectIndex is still -1 when the constructor calls init, so no icon starts selected.
            if (i == selectIndex) {
                imageView.setSelected(true);
            }
            imageView.setOnClickListener(view -> {
                // Clicking the current icon again toggles it off while selectIndex keeps its
                // index, so getMood still returns that name afterwards.
                view.setSelected(!view.isSelected());
                if (selectIndex >= 0 && selectIndex != itemIndex) {
                    // Relies on child index matching mood index, which holds only while no other
                    // children are added.
                    getChildAt(selectIndex).setSelected(false);
                }
                selectIndex = itemIndex;
                if (onCallListener != null) {
                    // A deselect is reported as drawable 0 and an empty name.
                    onCallListener.onSelect(view.isSelected() ? moods[itemIndex] : 0, view.isSelected() ? moodStrs[itemIndex] : "");
                }
            });
            addView(imageView);
        }
    }

    public String getMood() {
        return selectIndex >= 0 ? moodStrs[selectIndex] : "";
    }

    /**
     * A name with no match leaves the selection unchanged; unlike a click, this never notifies the
     * listener.
     */
    public void setMood(String mood) {
        for (int i = 0; i < moodStrs.length; i++) {
            if (moodStrs[i].equals(mood)) {
                if (selectIndex >= 0) {
                    getChildAt(selectIndex).setSelected(false);
                }
                selectIndex = i;
                getChildAt(i).setSelected(true);
            }
        }
    }

    public void setOnCallListener(OnSelectListener onCallListener) {
        this.onCallListener = onCallListener;
    }

    public interface OnSelectListener {
        void onSelect(int res, String mood);
    }
}
