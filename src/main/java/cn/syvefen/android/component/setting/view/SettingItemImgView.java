/*
 * Builds a settings row with an icon, a title and an avatar image, inflated from a layout into
 * this LinearLayout. Every constructor calls init, which inflates the layout, looks up the three
 * child views and applies the icon and title from XML attributes when attributes are given. The
 * avatar is filled in later by setAvatar, which hands the avatar and the head ImageView to a
 * HeadHelperService obtained from RingRouter.
 */
package cn.syvefen.android.component.setting.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import cn.quarolor.android.component.RingRouter;
import cn.syvefen.android.client.component.middle.platform.model.api.user.Avatar;
import cn.syvefen.android.client.component.middle.platform.utils.HeadHelperService;
import cn.syvefen.android.component.setting.R;

public class SettingItemImgView extends LinearLayout {
    private ImageView iconView;
    private TextView titleView;
    private ImageView headView;

    public SettingItemImgView(Context context) {
        super(context);
        init(context, null);
    }

    public SettingItemImgView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public SettingItemImgView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public SettingItemImgView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    public void init(Context context, AttributeSet attrs) {
        // Clears existing children before inflating, so a second call to the public init does not
        // stack another copy of the layout.
        removeAllViews();
        LayoutInflater.from(context).inflate(R.layout.c_st_view_setting_item_img, this);

        iconView = findViewById(R.id.setting_item_img_icon);
        titleView = findViewById(R.id.setting_item_img_title);
        headView = findViewById(R.id.setting_item_img_head);

        // ta stays null for the code-only constructor. On that path the icon and title remain
        // whatever the inflated layout defines.
        TypedArray ta = null;
        if(attrs != null) {
            ta = context.obtainStyledAttributes(attrs, R.styleable.SettingItemImgView);
        }
        if(ta != null) {
            // Falls back to more_icon_mine when the icon attribute is absent.
            int iconId = ta.getResourceId(R.styleable.SettingItemImgView_icon, R.drawable.more_icon_mine);
            iconView.setImageResource(iconId);

            String title = ta.getString(R.styleable.SettingItemImgView_title);
            // A null title leaves the layout's own text in place.
            if(title != null) {
                titleView.setText(title);
            }
            // Returns the TypedArray to the framework after every attribute has been read. No read
            // may follow this call.
            ta.recycle();
        }
    }

    public void setAvatar(Avatar avatar) {
        // Looks up the service on every call. Loading the image into headView is left entirely to
        // that service.
        HeadHelperService headHelperService = RingRouter.instance().service(HeadHelperService.class);
        headHelperService.setUserAvatar(avatar, headView);
    }
}
