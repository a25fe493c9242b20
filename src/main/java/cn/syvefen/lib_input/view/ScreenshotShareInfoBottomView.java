/*
 * Footer for a shared screenshot that inflates its own layout into itself. It exposes setters for
 * the title, the body text and the QR code bitmap, and a switch that shows or hides the QR block.
 */
package cn.syvefen.lib_input.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import cn.syvefen.lib.basic.app.MartianApp;
import cn.syvefen.lib.basic.utils.Dp2pxUtils;
import cn.syvefen.lib.basic.utils.ViewTools;
import cn.syvefen.lib_input.R;

/**
 * 截屏分享底部
 */
public class ScreenshotShareInfoBottomView extends ConstraintLayout {
    /**
     * Side length of the QR code image in pixels: 48dp converted once at class load through the
     * application instance.
     */
    public static final int PX_QR_CODE_IMG_SIDE_LENGTH = Dp2pxUtils.dip2px(MartianApp.getInstance(), 48f);

    private TextView titleTv;
    private TextView contentTv;
    private LinearLayout qrCodeLayout;
    private ImageView qrCodeIv;

    public ScreenshotShareInfoBottomView(Context context) {
        super(context);
        init(context, null);
    }

    public ScreenshotShareInfoBottomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public ScreenshotShareInfoBottomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // In the layout editor nothing is inflated, so the view fields stay null there.
        if (isInEditMode()) {
            return;
        }

        // Inflating with this view as root attaches the layout's views directly under it, which is
        // why the findViewById calls below find them.
        LayoutInflater.from(context).inflate(R.layout.layout_view_im_screen_shot_share_info_bottom, this);

        titleTv = findViewById(R.id.tv_title);
        contentTv = findViewById(R.id.tv_content);
        qrCodeLayout = findViewById(R.id.ll_qr_code);
        qrCodeIv = findViewById(R.id.iv_qr_code);
    }

    /**
     * 设置标题
     *
     * @param title 标题
     */
    public void setTitle(String title) {
        titleTv.setText(title);
    }

    /**
     * 设置文案
     *
     * @param content 文案
     */
    public void setContent(String content) {
        contentTv.setText(content);
    }

    /**
     * 显示隐藏二维码
     *
     * @param isShow true 显示二维码
     */
    public void showHideQrCode(boolean isShow) {
        ViewTools.viewShowHideSwitch(qrCodeLayout, isShow);
    }

    /**
     * 设置二维码图片
     *
     * @param qrCodeBitmap 二维码bitmap
     */
    public void setQrCodeImg(Bitmap qrCodeBitmap) {
        // A null bitmap is ignored and the previous image stays.
        if (qrCodeBitmap != null) {
            qrCodeIv.setImageBitmap(qrCodeBitmap);
        }
    }
}
