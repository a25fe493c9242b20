/*
 * Draws one row of a group settings page: a title, a value text, a flag view, a red dot, a numeric
 * badge and a rounded image on the right, all inflated from one layout in init. When the row comes
 * from XML, init applies the title, onlyShow and value attributes. After that, callers change each
 * part through setters, most of which make the part visible as they fill it. The dot and the
 * numeric badge are shown one at a time, because setRedPointAndNum and setRedPointVisibility each
 * hide the other one.
 */
package cn.syvefen.android.component.group.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.lib.common.view.RoundImageView;
import cn.syvefen.lib.basic.utils.ScreenUtils;

import com.quarolor.ringglide.extension.GlideApp;

import java.util.Locale;

public class GroupSettingItemView extends LinearLayout {

    private LinearLayout llTotal;
    private TextView titleView, valueView;
    private TextView mRedPointNum;
    private View flagView;
    private View mRedPoint;

    private RoundImageView mRightImageView;

    public GroupSettingItemView(Context context) {
        super(context);
        init(context, null);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public GroupSettingItemView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    public GroupSettingItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public GroupSettingItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.c_ct_view_group_setting_item, this);
        titleView = findViewById(R.id.setting_item_title);
        flagView = findViewById(R.id.setting_item_flag);
        valueView = findViewById(R.id.setting_item_value);
        mRedPoint = findViewById(R.id.red_point);
        mRedPointNum = findViewById(R.id.tv_red_num);
        mRightImageView = findViewById(R.id.right_image);
        llTotal = findViewById(R.id.llTotal);
        // Stays null when the view is built from code with no attributes, so the XML attributes
        // below are only applied to inflated rows.
        TypedArray array = null;
        if (attrs != null) {
            array = context.obtainStyledAttributes(attrs, R.styleable.GroupSettingItemView);
        }
        if (array != null) {
            String title = array.getString(R.styleable.GroupSettingItemView_title);
            if (title != null) {
                titleView.setText(title);
            }
            boolean onlyShow = array.getBoolean(R.styleable.GroupSettingItemView_onlyShow, false);
            // onlyShow removes the flag view from layout with GONE; without the attribute the flag
            // keeps the visibility the layout gives it.
            if (onlyShow) {
                flagView.setVisibility(View.GONE);
            }
            String value = array.getString(R.styleable.GroupSettingItemView_value);
            setValue(value);
            // Recycle only after every attribute has been read, because the array must not be used
            // afterwards.
            array.recycle();
        }
    }

    public void setTotalBg(int backgroundRes){
        llTotal.setBackgroundResource(backgroundRes);
    }

    public void setTotalHeight(int totalHeight){
        // The cast requires llTotal's layout params to be LinearLayout params; totalHeight is in
        // pixels and is written back so the new height takes effect.
        LinearLayout.LayoutParams layoutParams = (LayoutParams) llTotal.getLayoutParams();
        layoutParams.height = totalHeight;
        llTotal.setLayoutParams(layoutParams);
    }

    public void setTitle(String title) {
        if (title != null) {
            titleView.setVisibility(VISIBLE);
            titleView.setText(title);
        }
    }

    public void setTitle(String title, Boolean blod) {
        if (title != null) {
            titleView.setVisibility(VISIBLE);
            titleView.setText(title);
            // Passing false leaves the current typeface alone, so a title once made bold stays
            // bold.
            if (blod) {
                titleView.setTypeface(Typeface.DEFAULT_BOLD);
            }
        }
    }

    public void setTitleTextSize(int txtSize) {
        titleView.setVisibility(VISIBLE);
        // txtSize is read as sp, so the text scales with the user's font size setting.
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, txtSize);
    }

    public void setValue(String value) {
        if (value != null) {
            valueView.setVisibility(VISIBLE);
            valueView.setText(value);
        }
    }

    public void setValueColor(int color) {
        // color is a color resource id that is resolved here, not a packed ARGB value.
        valueView.setTextColor(getResources().getColor(color));
    }

    public void setValueSize(int txtSize) {
        valueView.setVisibility(VISIBLE);
        valueView.setTextSize(TypedValue.COMPLEX_UNIT_SP, txtSize);
    }

    public void setRedPointAndNum(int num){
        mRedPoint.setVisibility(GONE);
        mRedPointNum.setVisibility(VISIBLE);
        // Counts above 99 are capped: 150 shows "99+" in a 30dp wide badge, while 7 shows "7" in a
        // 20dp wide badge.
        if(num > 99){
            mRedPointNum.getLayoutParams().width = (int) ScreenUtils.dpToPx(30);
            mRedPointNum.setText(String.format(Locale.getDefault(),"%d+",99));
        }else{
            mRedPointNum.getLayoutParams().width = (int) ScreenUtils.dpToPx(20);
            mRedPointNum.setText(String.format(Locale.getDefault(),"%d",num));
        }
    }

    public void setRedPointAndNumVisibilty(boolean visible){
        mRedPointNum.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setRedPointVisibility(boolean visible) {
        // Hiding uses INVISIBLE, so the dot keeps its space, and the numeric badge is hidden
        // whichever way this is called.
        mRedPoint.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        mRedPointNum.setVisibility(GONE);
    }



    public void setRightImage(String imgUrl) {
        // A null or empty URL hides the image instead of loading anything.
        if (TextUtils.isEmpty(imgUrl)) {
            mRightImageView.setVisibility(GONE);
            return;
        }
        mRightImageView.setVisibility(VISIBLE);
        GlideApp.with(this).load(imgUrl).into(mRightImageView);
    }
    public void setRightImage(String imgUrl,int w,int h, int radius) {
        if (TextUtils.isEmpty(imgUrl)) {
            mRightImageView.setVisibility(GONE);
            return;
        }
        mRightImageView.setVisibility(VISIBLE);
        // Width, height and corner radius are set before loading; the value text becomes
        // INVISIBLE, keeping its space but showing nothing, while an empty URL leaves the value
        // text as it was.
        mRightImageView.getLayoutParams().width=w;
        mRightImageView.getLayoutParams().height=h;
        mRightImageView.setCornerRadius(radius);
        valueView.setVisibility(INVISIBLE);
        GlideApp.with(this).load(imgUrl).into(mRightImageView);
    }

}
