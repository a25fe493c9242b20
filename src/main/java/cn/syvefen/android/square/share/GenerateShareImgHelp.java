/*
 * Renders detached, inflated layouts into bitmaps for sharing. Each public method asks its private
 * init method for a view tree with images and text filled in, then measures, lays out and draws
 * that tree by hand onto a Canvas backed by a new ARGB_8888 bitmap. The views are never attached
 * to a window, so these explicit passes are the only thing that gives them a size. The
 * mini-program card is 1080 px wide and as tall as its content needs. The avatar image is a square
 * whose side is one third of the screen width.
 */
package cn.syvefen.android.square.share;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.syvefen.android.lib.common.utils.DateUtil;
import cn.syvefen.android.lib.common.utils.MathUtils;
import cn.syvefen.lib.basic.utils.ScreenUtils;

import com.syvefen.android.share.R;

public class GenerateShareImgHelp {

    /**
     * Output bitmap width in pixels. It is used for the measure pass, layout and bitmap creation,
     * so the image is always 1080 wide whatever the screen width.
     */
    private final int SHARE_IMG_WIDTH = 1080;

    /**
     * 小程序 :生成分享图片
     * @param inflater
     * @param sign
     * @param postCount
     * @param joinDate
     * @param userHomeBgBitmap 主页大背景
     * @param bitmapDrawable
     * @return
     */
    public Bitmap generateMiniProgramUserAvatarImg(LayoutInflater inflater,
                                                   String sign,
                                                   int postCount,
                                                   long joinDate,
                                                   Bitmap userHomeBgBitmap,
                                                   Drawable bitmapDrawable,
                                                   Bitmap avatarBitmap){
        // The view is inflated with no parent, so it has no size until the measure below runs. The
        // height spec is UNSPECIFIED, so its 0.8 × screen-width value is ignored and the height
        // comes from the content. Without this pass the measured height stays 0, and
        // Bitmap.createBitmap throws for a zero height.
        View view = initMiniUserAvatarView(inflater,sign,postCount,joinDate,userHomeBgBitmap,bitmapDrawable,avatarBitmap);
        //重要测量
        view.measure(View.MeasureSpec.makeMeasureSpec(SHARE_IMG_WIDTH, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec((int) (ScreenUtils.getScreenWidth()*0.8), View.MeasureSpec.UNSPECIFIED));
        // Lays out at the same 1080 width that the measure used.
        view.layout(0, 0, SHARE_IMG_WIDTH, view.getMeasuredHeight());
        //生成实际的分享图片大小为 画布的高 * 画布的宽  高度根据内容计算
        Bitmap bmp = Bitmap.createBitmap(SHARE_IMG_WIDTH, view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        // The canvas draws straight into bmp. The translation is zero, so the view's top-left
        // corner lands at the bitmap's pixel 0,0.
        Canvas canvas = new Canvas(bmp);
        canvas.save();
        canvas.translate(0,0);
        view.draw(canvas);
        canvas.restore();
        return bmp;
    }


    /**
     * Inflates the card with a null root, so the XML root's own layout_ attributes are dropped.
     * Child layout params are still present, and the heights set on them here are in place before
     * the caller measures.
     */
    private View initMiniUserAvatarView(LayoutInflater inflater,
                                           String sign,
                                           int postCount,
                                           long joinDate,
                                           Bitmap userHomeBgBitmap,
                                           Drawable bitmapDrawable,
                                           Bitmap avatarBitmap){
        ViewGroup viewGroup = (ViewGroup) inflater.inflate(R.layout.layout_share_wechat_mini_program, null);//这里就是我们需要生成图片的view
        ImageView avatar = viewGroup.findViewById(R.id.user_avatar);
        FrameLayout userLogoView  = viewGroup.findViewById(R.id.user_logo);

        ImageView bgView = viewGroup.findViewById(R.id.iv_bg);
        ImageView maskView = viewGroup.findViewById(R.id.shadow);
        TextView signView = viewGroup.findViewById(R.id.tv_sign);
        TextView postCountView = viewGroup.findViewById(R.id.tv_postCount);
        LinearLayout linearLayout = viewGroup.findViewById(R.id.ll_content);

        avatar.setImageBitmap(avatarBitmap);
        // The background, the mask and the content block share one height of 80% of the screen
        // width. For example, a 1080 px wide screen gives (int) 864.0 = 864 px. Because the card
        // is always 1080 wide, the share of the card this band takes changes with the device.
        bgView.getLayoutParams().height = (int) (ScreenUtils.getScreenWidth() * 0.8);
        maskView.getLayoutParams().height  = (int) (ScreenUtils.getScreenWidth() * 0.8);
        linearLayout.getLayoutParams().height = (int) (ScreenUtils.getScreenWidth() * 0.8);
        userLogoView.setBackground(bitmapDrawable);

        // With no home background bitmap, the bundled default drawable is shown instead, so the
        // top band is never empty.
        if(userHomeBgBitmap == null){
            bgView.setImageResource(R.drawable.bg_user_home_default);
        }else {
            bgView.setImageBitmap(userHomeBgBitmap);
        }
        signView.setText(sign);
        // One is added to DateUtil.daysBetween, so a join time on the current day (a result of 0)
        // shows as day 1. The post count goes through MathUtils.to before it is joined into the
        // text.
        postCountView.setText("来Ring"+(DateUtil.daysBetween(joinDate,System.currentTimeMillis())+1) + "天,发了" +MathUtils.to(postCount) +"个瞬间");

        return viewGroup;
    }


    /**
     * 小程序: 生成头像图片
     * @param inflater
     * @param bitmapDrawable
     * @param backgroundColor
     * @param avatarBitmap
     * @param avatarIconvBottomMargin
     * @param avatarImagePadding
     * @return
     */
    public Bitmap generateUserAvatarImg(LayoutInflater inflater, Drawable bitmapDrawable, Bitmap avatarBitmap, int backgroundColor, int avatarIconvBottomMargin, int avatarImagePadding) {
        // The side is integer screen width / 3; for example, 1080 / 3 = 360. Layout and bitmap
        // both use this fixed square, so the image is 360 × 360 whatever height the content
        // measures to.
        View view = initUserAvatarView(inflater, bitmapDrawable, avatarBitmap, backgroundColor);
        //重要测量
        view.measure(View.MeasureSpec.makeMeasureSpec(ScreenUtils.getScreenWidth()/3, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(ScreenUtils.getScreenWidth()/3, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, ScreenUtils.getScreenWidth()/3, ScreenUtils.getScreenWidth()/3);
        //生成实际的分享图片大小为 画布的高 * 画布的宽
        Bitmap bmp = Bitmap.createBitmap(ScreenUtils.getScreenWidth()/3, ScreenUtils.getScreenWidth()/3, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        canvas.save();
        canvas.translate(0,0);
        view.draw(canvas);
        canvas.restore();
        return bmp;
    }

    /**
     * Gives the frame and the avatar the same one-third-of-screen height as the output square. The
     * drawable becomes the frame's background, and backgroundColor fills the root wherever the
     * children do not cover it.
     */
    private View initUserAvatarView(LayoutInflater inflater, Drawable bitmapDrawable, Bitmap avatarBitmap, int backgroundColor) {
        ViewGroup viewGroup = (ViewGroup) inflater.inflate(R.layout.layout_share_user_avatar, null);//这里就是我们需要生成图片的view
        ImageView userAvatar = viewGroup.findViewById(R.id.iv_avatar);
        FrameLayout avatarBg  = viewGroup.findViewById(R.id.avatar_bg);

        userAvatar.setImageBitmap(avatarBitmap);
        avatarBg.getLayoutParams().height = ScreenUtils.getScreenWidth()/3;
        userAvatar.getLayoutParams().height= ScreenUtils.getScreenWidth()/3;
        avatarBg.setBackground(bitmapDrawable);
        viewGroup.setBackgroundColor(backgroundColor);

        return viewGroup;
    }

}
