/*
 * Static helpers for the image-preview screen. getViewRect and getPreList read the on-screen rects
 * and preview URLs of a thumbnail grid. The animateToFull overloads use those rects to grow a view
 * from its thumbnail position to full size, and the animateToFinish methods shrink or fade it
 * back, then finish the activity. Static fields hold process-wide state shared between screens:
 * the blurred background bitmaps, which the set and destroy methods create and recycle, and the
 * mediaPosts list, which addMediaPosts fills and clearMediaPosts empties. Like-animation helpers
 * place a Lottie view at the touch point and play it.
 */
package cn.syvefen.android.square.imgpreview.helper;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import cn.quarolor.android.component.RingRouter;
import cn.syvefen.android.client.component.middle.platform.model.api.post.Attachment;
import cn.syvefen.android.client.component.middle.platform.utils.ViewUtils;
import cn.syvefen.android.component.square.service.SquareShareService;
import cn.syvefen.android.lib.common.log.Media;
import cn.syvefen.android.square.post.bean.Post;
import cn.syvefen.android.square.utils.PrologueLottiePlay;
import cn.syvefen.lib.basic.mvp.ILoadingView;
import cn.syvefen.lib.basic.utils.ScreenUtils;

import com.airbnb.lottie.LottieAnimationView;
import com.syvefen.android.share.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片预览  动画
 */
public class ImagePreviewHelper {
    /**
     * This list is shared by every caller. addMediaPosts replaces its contents and clearMediaPosts
     * empties it.
     */
    public static ArrayList<Post> mediaPosts = new ArrayList<>();

    /**
     * Returns one rect per direct child, in child order, so index i matches child i; an empty
     * group gives an empty list.
     */
    public static ArrayList<Rect> getViewRect(ViewGroup view) {
        ArrayList<Rect> rectList = new ArrayList<>();
        for (int i = 0; i < view.getChildCount(); i++) {
            rectList.add(getViewRect(view.getChildAt(i)));
        }
        return rectList;
    }

    /**
     * 获取view 在屏幕中的位置，全局位置
     */
    public static Rect getViewRect(View view) {
        // getGlobalVisibleRect fills outRect with only the visible part and offset with the view's
        // unclipped origin. Resetting top from offset.y and bottom from the full height keeps the
        // whole height even when the view is scrolled partly off screen. Example: a 300-px-tall
        // view with 100 px above the screen gives top -100, bottom 200 instead of 0 and 200.
        Rect outRect = new Rect();
        Point offset = new Point();
        view.getGlobalVisibleRect(outRect, offset);
        outRect.top = offset.y;
        outRect.bottom = outRect.top + view.getHeight();
        return outRect;
    }

    /**
     * 获取图片列表
     */
    public static ArrayList<String> getPreList(ViewGroup view) {
        // Only two levels are searched. A direct child's own non-empty tag wins; otherwise, if it
        // is a ViewGroup, its direct children's non-empty tags are added in order. Tags must be
        // Strings or null for the casts to succeed.
        ArrayList<String> list = new ArrayList<>();
        for (int i = 0; i < view.getChildCount(); i++) {
            if (TextUtils.isEmpty((String) view.getChildAt(i).getTag(R.id.key_post_pre_url))) {
                if (view.getChildAt(i) instanceof ViewGroup) {
                    for (int j = 0; j < ((ViewGroup) view.getChildAt(i)).getChildCount(); j++) {
                        String url = (String) ((ViewGroup) view.getChildAt(i)).getChildAt(j).getTag(R.id.key_post_pre_url);
                        if (!TextUtils.isEmpty(url)) {
                            list.add(url);
                        }
                    }
                }
            } else {
                list.add((String) (view.getChildAt(i)).getTag(R.id.key_post_pre_url));
            }
        }
        return list;
    }

    /**
     * 动画回缩到指定位置
     *
     * @param bg
     * @param rect      指定位置
     */
    public static void animateToFinish(Activity activity, View view, View bg, Rect rect, boolean needAlpha) {
        if (view == null) {
            return;
        }

        // With the default centered pivot, scaling shrinks the view toward its center, so the left
        // and top edges move in by size*(1-scale)/2. Subtracting that lands the edges on rect.
        // Example: width 1080, rect left 100 and width 270 gives scaleX 0.25 and transX 100 - 405
        // = -305; the scaled left edge sits at -305 + 405 = 100.
        float transX = rect.left;
        float transY = rect.top;

        float scaleX = (float) rect.width() / view.getWidth();
        float scaleY = (float) rect.height() / view.getHeight();

        transX += -view.getWidth() * (1 - scaleX) / 2;
        transY += -view.getHeight() * (1 - scaleY) / 2;
        //启用动画

        view.animate().translationX(transX).translationY(transY - ScreenUtils.getStatusBarHeight()).scaleX(scaleX)
                .scaleY(scaleY).setDuration(200).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                // The background fade starts with the shrink and uses the same 200 ms, so both
                // finish together.
                bg.animate().alpha(0f).setDuration(200).start();
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // A null activity still plays the animation; nothing is finished afterwards.
                if (activity != null) {
                    activity.finish();
                }
            }
        }).start();
    }

    /**
     * Only fades bg out and then finishes the activity. A null bg returns at once, so the activity
     * is not finished in that case.
     */
    public static void animateToFinish1(Activity activity, View bg, boolean needAlpha) {
        if (bg == null) {
            return;
        }
        //启用动画
        bg.animate().alpha(0f).setDuration(200).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (activity != null) {
                    activity.finish();
                }
            }
        }).start();
    }
    /**
     * 从currRect位置动画到全屏大图
     * @param currRect  当前图显示的rect
     * @param currPosition 当前显示的position
     */
    public static void animateToFull(View view, View bg, Rect currRect, int currPosition) {
        if (view == null) {
            return;
        }
        int screenWidth = ScreenUtils.getScreenWidth();
        int screenHeight = ScreenUtils.getScreenHeight();

        //缩放
        float scaleX = (float) currRect.width() / screenWidth;
        float scaleY = (float) currRect.height() / screenWidth;
        //x轴平移
        float transX = currRect.left + (-screenWidth * (1 - scaleX) / 2);
        //y轴平移
        float transY = screenHeight / 2 - currRect.height() / 2 - (screenHeight - currRect.bottom);
        animateToFull(view, bg, scaleX, scaleY, transX, transY);
    }

    /**
     * 从currRect位置动画到全屏大图
     * @param currRect  当前图显示的rect
     * @param attachment
     */
    public static void animateToFull(View view, View bg, Rect currRect, Attachment attachment) {
        if (view == null) {
            return;
        }
        int screenWidth = ScreenUtils.getScreenWidth();
        // The full-size height follows the file's aspect ratio at screen width, and falls back to
        // screen height when either dimension is not positive. Example: width 1080, file 2000x1000
        // gives 540, so scaleY = rect height / 540.
        int imageHeight = (attachment.fileHeight > 0 && attachment.fileWidth > 0) ? (int) (screenWidth * attachment.fileHeight / (float) attachment.fileWidth) : ScreenUtils.getScreenHeight();
        int screenHeight = ScreenUtils.getScreenHeight();
        //缩放
        float scaleX = (float) currRect.width() / screenWidth;
        float scaleY = (float) currRect.height() / imageHeight;
        //x轴平移
        float transX = currRect.left + (-screenWidth * (1 - scaleX) / 2);
        //y轴平移
        float transY = screenHeight / 2 - currRect.height() / 2 - (screenHeight - currRect.bottom);
        animateToFull(view, bg, scaleX, scaleY, transX, transY);
    }

    /**
     * 动画到全屏
     */
    private static void animateToFull(View view, View bg, float scaleX, float scaleY, float transX, float transY) {
        // The start transform is applied at once, so the view jumps onto the thumbnail before the
        // 300 ms return to identity. The background reaches full alpha sooner, in 180 ms. bg must
        // be non-null; the public overloads do not check it.
        if (view == null) {
            return;
        }

        //重置
        view.setTranslationY(transY);
        view.setTranslationX(transX);
        view.setScaleX(scaleX);
        view.setScaleY(scaleY);

        //动画
        view.animate().translationX(0).translationY(0).scaleX(1.0f).scaleY(1.0f).setDuration(300).start();
        bg.animate().alpha(1.0f).setDuration(180).start();
    }

    /**
     * 设置背景图
     */
    private static Bitmap bgBitmap;

    /**
     * Unlike setBgBitmap, the previous bitmap is not recycled here; destroyCommentBgBitmap
     * releases the current one.
     */
    public static void setCommentBgBitmap(View commentBgView) {
        commentBgBitmap = ViewUtils.loadBitmapFromViewNoLayout(commentBgView);
    }
    /**
     * 执行点赞的一个动画
     * @param post
     * @param offsetX  手指的点位置
     * @param offsetY
     * @param likeLottie 点赞lottie view
     */
    public static void likeAnimation(Post post, int offsetX, int offsetY, ImageView likeLottie) {
        // likeLottie must have ConstraintLayout params for this cast. Both branches put the view's
        // top-left 38 dp up and left of the touch point. Example: touch (500, 800) at 3x density
        // gives margins 386 and 686. The prologue branch also forces a 100 dp square and prepares
        // its special animation.
        ConstraintLayout.LayoutParams layoutParams =(ConstraintLayout.LayoutParams) likeLottie.getLayoutParams();
        if(PrologueLottiePlay.showPrologueLottie(post)&&likeLottie instanceof LottieAnimationView){
            int offValue=(int)ScreenUtils.dpToPx(38);
            layoutParams.setMargins(offsetX-offValue, offsetY-offValue, 0, 0);
            layoutParams.height=(int) ScreenUtils.dpToPx(100);
            layoutParams.width=(int) ScreenUtils.dpToPx(100);
            likeLottie.setLayoutParams(layoutParams);

            PrologueLottiePlay.prologueDoubleClickAnimation(post,(LottieAnimationView) likeLottie);

        }else {
            int offValue=(int)ScreenUtils.dpToPx(38);
            layoutParams.setMargins(offsetX-offValue, offsetY-offValue, 0, 0);
            likeLottie.setLayoutParams(layoutParams);
        }

        // Playback is posted so it runs after the new layout params take effect. A plain ImageView
        // is left hidden and unplayed.
        likeLottie.post(() -> {
            if (likeLottie instanceof LottieAnimationView){
                likeLottie.setVisibility(View.VISIBLE);
                ((LottieAnimationView) likeLottie).playAnimation();
            }
        });

    }

    /**
     * 上传表情
     *
     * @param context
     * @param path
     */
    public static void uploadExpression(Context context, String path, ILoadingView loadingView) {
        // When the router has no SquareShareService, nothing happens and loadingView is never
        // touched.
        SquareShareService proxy = RingRouter.instance().service(SquareShareService.class);
        if (proxy != null) {
            proxy.uploadExpression(context, path, loadingView);
        }
    }

    /**
     * 执行点赞的一个动画
     *
     * @param likeLottie 点赞lottie view
     * @param offsetX    手指的偏移量
     * @param offsetY
     */
    public static void likeAnimation(ImageView likeLottie, int offsetX, int offsetY) {
        // likeLottie must have RelativeLayout params. Here the offsets become the margins
        // directly, with no 38 dp shift.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) likeLottie.getLayoutParams();
        layoutParams.setMargins(offsetX, offsetY, 0, 0);
        likeLottie.setLayoutParams(layoutParams);
        likeLottie.post(() -> {
            if (likeLottie instanceof LottieAnimationView){
                likeLottie.setVisibility(View.VISIBLE);
                ((LottieAnimationView) likeLottie).playAnimation();
            }
        });

    }


    /**
     * Returns null before setBgBitmap or after destroyBgBitmap. The bitmap stays owned by this
     * class and is recycled by the next setBgBitmap call.
     */
    public static Bitmap getBgBitmap() {
        return bgBitmap;
    }

    private static Bitmap commentBgBitmap;

    public static Bitmap getCommentBgBitmap() {
        return commentBgBitmap;
    }

    public static void setBgBitmap(View bgView) {
        // The old bitmap's native memory is freed before its reference is replaced, since it could
        // not be reached afterwards.
        if (bgBitmap != null && !bgBitmap.isRecycled()) {
            bgBitmap.recycle();
        }
        bgBitmap = ViewUtils.loadBitmapFromViewBg(bgView,6,80);
    }

    /**
     * Nulling after recycling makes a repeated call a no-op and makes getBgBitmap return null.
     */
    public static void destroyBgBitmap() {
        if (bgBitmap != null) {
            bgBitmap.recycle();
        }
        bgBitmap = null;
    }

    public static void destroyCommentBgBitmap() {
        if (commentBgBitmap != null) {
            commentBgBitmap.recycle();
        }
        commentBgBitmap = null;
    }

    /**
     * Collects only the image or video posts that come before firstPost, matched by id. The loop
     * stops at firstPost, so it and later posts are left out; if it is absent, every qualifying
     * post is kept. Example: [A img, B text, C video, D=first, E img] gives [A, C]. A null
     * argument leaves the list empty.
     */
    public static void addMediaPosts(List<Post> data, Post firstPost) {
        mediaPosts.clear();
        if (data != null && firstPost != null) {
            for (Post post : data) {
                if (post.id == firstPost.id) {
                    break;
                } else if (post.getFirstAttachment() != null && (post.getFirstAttachment().type == Media.IMAGE || post.getFirstAttachment().type == Media.VIDEO)) {
                    mediaPosts.add(post);
                }

            }
        }
    }

    public static void clearMediaPosts() {
        mediaPosts.clear();
    }

    public static void animateToFull(View image, Rect rect, Attachment firstAttachment, Animator.AnimatorListener animatorListener) {
        if (image == null) {
            return;
        }
        // Only the screen dimensions feed the math below; the translation matches the other
        // overloads, but the start scale is a fixed 0.2 rather than the rect ratio.
        int screenWidth = ScreenUtils.getScreenWidth();
        int screenHeight = (firstAttachment.fileHeight > 0 && firstAttachment.fileWidth > 0) ? (int) (screenWidth * firstAttachment.fileHeight / (float) firstAttachment.fileWidth) : ScreenUtils.getScreenHeight();
        screenHeight = ScreenUtils.getScreenHeight();
        //缩放
        float scaleX = (float) rect.width() / screenWidth;
        //x轴平移
        float transX = rect.left + (-screenWidth * (1 - scaleX) / 2);
        //y轴平移
        float transY = screenHeight / 2 - rect.height() / 2 - (screenHeight - rect.bottom);
        //重置
        image.setTranslationY(transY);
        image.setTranslationX(transX);
        image.setScaleX(0.2f);
        image.setScaleY(0.2f);
        //动画
        image.animate().translationX(0).translationY(0).scaleX(1.0f).scaleY(1.0f).setDuration(400).setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                animatorListener.onAnimationStart(animation);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                animatorListener.onAnimationEnd(animation);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                animatorListener.onAnimationCancel(animation);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                animatorListener.onAnimationRepeat(animation);
            }
        }).start();
    }


}
