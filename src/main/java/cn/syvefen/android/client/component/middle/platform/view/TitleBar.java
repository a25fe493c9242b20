/*
 * Title bar view that inflates a layout with a title and left and right image and text buttons,
 * then reads optional XML attributes to set the background and title and to show buttons that were
 * given an icon or text. All five child views send clicks to onClick, which matches the view id
 * and calls the single TitleBarListener; clicks made before a listener is set are dropped. The
 * setters and show/hide methods act directly on the child views, so they need init to have
 * inflated them; in the layout editor init returns early and every child field stays null.
 */
package cn.syvefen.android.client.component.middle.platform.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import cn.syvefen.lib.basic.utils.EmptyUtils;
import cn.syvefen.lib.basic.utils.ViewTools;

import com.syvefen.android.client.component.middle.platform.R;

public class TitleBar extends RelativeLayout implements View.OnClickListener {
    /**
     * Receiver for the five clickable parts; onClick calls exactly one method per click, chosen by
     * the id of the clicked child.
     */
    public interface TitleBarListener {
        void onTitleBarTitleClick();
        void onTitleBarLeftImgBtnClick();
        void onTitleBarLeftTxtBtnClick();
        void onTitleBarRightImgBtnClick();
        void onTitleBarRightTxtBtnClick();
    }

    /**
     * Single listener slot; setTitleBarListener replaces it rather than adding to it, and null
     * means clicks do nothing.
     */
    private TitleBarListener titleBarListener;
    /**
     * The five child fields are assigned once in init; the getters return null and the setters
     * need non-null fields, so neither works in edit mode.
     */
    private TextView titleTv;
    private ImageButton leftImgBtn;
    private TextView leftTxtBtn;
    private ImageButton rightImgBtn;
    private TextView rightTxtBtn;


    public TitleBar(Context context) {
        super(context);
        // No attributes are passed, so the layout's own defaults for text and visibility stay in
        // place.
        init(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }


    public TitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * The four-argument super constructor exists only from API 21, so older devices must use the
     * other constructors.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public TitleBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // The layout editor preview skips inflation and wiring, so no child views exist there.
        if (isInEditMode()) {
            return;
        }

        LayoutInflater inflater = LayoutInflater.from(context);
        // With attachToRoot false the inflated root itself is returned, so its children are looked
        // up and set up before it is added at the end.
        View view = inflater.inflate(R.layout.component_middle_platform_view_title_bar, this, false);

        titleTv = view.findViewById(R.id.tv_title);
        // This view is the click listener for all five children, and onClick tells them apart by
        // id.
        titleTv.setOnClickListener(this);
        leftImgBtn = view.findViewById(R.id.ib_left_img_btn);
        leftImgBtn.setOnClickListener(this);
        leftTxtBtn = view.findViewById(R.id.tv_left_txt_btn);
        leftTxtBtn.setOnClickListener(this);
        rightImgBtn = view.findViewById(R.id.ib_right_img_btn);
        rightImgBtn.setOnClickListener(this);
        rightTxtBtn = view.findViewById(R.id.tv_right_txt_btn);
        rightTxtBtn.setOnClickListener(this);


        // Without attrs, as in code-created bars, nothing below runs and the layout's defaults
        // stay.
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.TitleBar);

            Drawable background = ta.getDrawable(R.styleable.TitleBar_android_background);
            if (background != null) {
                // The background is set on the inflated child, not on this RelativeLayout.
                view.setBackground(background);
            }

            String title = ta.getString(R.styleable.TitleBar_title);
            // Going through setTitle(String) sends a missing title attribute, which getString
            // returns as null, through EmptyUtils.getTextIfNull.
            setTitle(title);

            Drawable leftImage = ta.getDrawable(R.styleable.TitleBar_leftBtnIcon);
            if (leftImage != null) {
                // Buttons are only ever shown here, never hidden, and each side's image and text
                // button is checked on its own, so both can end up visible together.
                leftImgBtn.setVisibility(VISIBLE);
                leftImgBtn.setImageDrawable(leftImage);
            }

            String leftText = ta.getString(R.styleable.TitleBar_leftBtnTxt);
            if (!EmptyUtils.textIsEmpty(leftText)) {
                leftTxtBtn.setVisibility(VISIBLE);
                leftTxtBtn.setText(leftText);
            }

            Drawable rightImage = ta.getDrawable(R.styleable.TitleBar_rightBtnIcon);
            if (rightImage != null) {
                rightImgBtn.setVisibility(VISIBLE);
                rightImgBtn.setImageDrawable(rightImage);
            }

            String rightText = ta.getString(R.styleable.TitleBar_rightBtnTxt);
            if (!EmptyUtils.textIsEmpty(rightText)) {
                rightTxtBtn.setVisibility(VISIBLE);
                rightTxtBtn.setText(rightText);
            }

            // Recycled after the last read; the TypedArray must not be touched after this.
            ta.recycle();
        }
        // Added last, so the child is attached only after every reference and attribute has been
        // set.
        addView(view);
    }


    /**
     * The getters expose the child views for changes the setters do not cover; replacing a child's
     * click listener through them cuts it off from TitleBarListener.
     */
    public ImageButton getLeftImgBtn() {
        return leftImgBtn;
    }

    public TextView getLeftTxtBtn() {
        return leftTxtBtn;
    }

    public ImageButton getRightImgBtn() {
        return rightImgBtn;
    }

    public TextView getRightTxtBtn() {
        return rightTxtBtn;
    }

    public TextView getTitleTv() {
        return titleTv;
    }

    @Override
    public void onClick(View v) {
        // Views whose ids match none of the five branches are ignored; each branch checks for null
        // on its own because no listener may be set yet.
        if (v.getId() == R.id.tv_title) {
            if (titleBarListener != null) {
                titleBarListener.onTitleBarTitleClick();
            }
        } else if (v.getId() == R.id.ib_left_img_btn) {
            if (titleBarListener != null) {
                titleBarListener.onTitleBarLeftImgBtnClick();
            }
        } else if (v.getId() == R.id.tv_left_txt_btn) {
            if (titleBarListener != null) {
                titleBarListener.onTitleBarLeftTxtBtnClick();
            }
        } else if (v.getId() == R.id.ib_right_img_btn) {
            if (titleBarListener != null) {
                titleBarListener.onTitleBarRightImgBtnClick();
            }
        } else if (v.getId() == R.id.tv_right_txt_btn) {
            if (titleBarListener != null) {
                titleBarListener.onTitleBarRightTxtBtnClick();
            }
        }
    }

    /**
     * The image setters never change visibility, so a button that is still hidden needs a showHide
     * call as well.
     */
    public void setLeftImgBtnImg(@DrawableRes int resId) {
        leftImgBtn.setImageResource(resId);
    }

    public void setLeftImgBtnImg(Drawable drawable) {
        leftImgBtn.setImageDrawable(drawable);
    }

    public void setLeftTxtBtnText(@StringRes int resId) {
        leftTxtBtn.setText(resId);
    }

    public void setLeftTxtBtnText(String text) {
        leftTxtBtn.setText(EmptyUtils.getTextIfNull(text));
    }

    public void setRightImgBtnImg(@DrawableRes int resId) {
        rightImgBtn.setImageResource(resId);
    }

    public void setRightImgBtnImg(Drawable drawable) {
        rightImgBtn.setImageDrawable(drawable);
    }

    public void setRightTxtBtnText(@StringRes int resId) {
        rightTxtBtn.setText(resId);
    }

    public void setRightTxtBtnText(String text) {
        rightTxtBtn.setText(EmptyUtils.getTextIfNull(text));
    }

    public void setTitle(@StringRes int resId) {
        titleTv.setText(resId);
    }

    public void setTitle(String title) {
        titleTv.setText(EmptyUtils.getTextIfNull(title));
    }

    /**
     * Passing null turns off every callback at once.
     */
    public void setTitleBarListener(TitleBarListener titleBarListener) {
        this.titleBarListener = titleBarListener;
    }

    /**
     * INVISIBLE is the state passed for hiding, so a hidden button keeps its space in the layout
     * rather than collapsing as GONE would.
     */
    public void showHideLeftImgBtn(boolean show) {
        ViewTools.viewShowHideSwitch(leftImgBtn, show, INVISIBLE);
    }

    public void showHideLeftTxtBtn(boolean show) {
        ViewTools.viewShowHideSwitch(leftTxtBtn, show, INVISIBLE);
    }

    public void showHideRightImgBtn(boolean show) {
        ViewTools.viewShowHideSwitch(rightImgBtn, show, INVISIBLE);
    }

    public void showHideRightTxtBtn(boolean show) {
        ViewTools.viewShowHideSwitch(rightTxtBtn, show, INVISIBLE);
    }



}
