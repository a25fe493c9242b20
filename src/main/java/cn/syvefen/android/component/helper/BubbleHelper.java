/*
 * Builds the CDN address of a chat bubble image and applies it as a view's background. setBubble
 * does one of two things: it clears any pending Glide load and falls back to a packaged send or
 * receive drawable, or it hands the built address to setBubbleImage. setBubbleImage loads the
 * image as a full-size bitmap and turns it into a NinePatchDrawable, so the bubble can stretch
 * around its content.
 */
package cn.syvefen.android.component.helper;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.syvefen.android.chatroom.ninepatch.NinePatchChunk;
import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.lib.common.utils.cdn.CDNSwitchUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;

public class BubbleHelper {
    private static final String SUFFIX = ".9.png";
    private static final String LEFT = "_left";
    private static final String RIGHT = "_right";
    private static final String DAY = "_day";
    private static final String NIGHT = "_night";

    /**
     * The address is the image domain, then avatarResourceFile/, then the name, the side and the
     * theme. For example, name "star" on the right side in night mode gives the domain followed by
     * avatarResourceFile/star_right_night.9.png.
     */
    public static String getBubbleUri(String bubbleName, boolean isRight, boolean isNightMode) {
        return CDNSwitchUtils.getImgDomainHttp() + "avatarResourceFile/" + bubbleName + (isRight ? RIGHT : LEFT) + (isNightMode ? NIGHT : DAY) + SUFFIX;
    }

    /**
     * The bubbleUri argument is a bubble name, not an address, because it is passed through
     * getBubbleUri. A null or empty name selects the local drawable for the side instead.
     */
    public static void setBubble(View content, String bubbleUri, boolean isRight, boolean isNightMode) {
        if (!(TextUtils.isEmpty(bubbleUri))) {
            // The fallback passed here is the send or receive background matching the bubble's
            // side; it is shown only if the load is cleared.
            setBubbleImage(content, getBubbleUri(bubbleUri, isRight, isNightMode), isRight ? R.drawable.chat_item_send_bg : R.drawable.chat_item_receive_bg);
        } else {
            // Cancels any earlier remote load on this view, so a late result cannot overwrite the
            // local background set next.
            Glide.with(content).clear(content);
            if (isRight) {
                content.setBackgroundResource(isNightMode ? R.drawable.chat_item_send_bg : R.drawable.chat_item_send_bg);
            } else {
                content.setBackgroundResource(isNightMode ? R.drawable.chat_item_receive_bg : R.drawable.chat_item_receive_bg);
            }
        }
    }

    public static void setBubbleImage( View content, String imgUri, int defaultImg) {
        if (content != null&&content.getContext()!=null) {
            Glide.with(content).clear(content);
            // SIZE_ORIGINAL keeps the downloaded bitmap at its source size instead of scaling it
            // to the view. The pixels handed to NinePatchChunk are therefore the image's own.
            Glide.with(content).asBitmap().load(imgUri).override(Target.SIZE_ORIGINAL).into(new CustomViewTarget<View, Bitmap>(content) {
                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                }

                @Override
                protected void onResourceCleared(@Nullable Drawable placeholder) {
                    content.setBackgroundResource(defaultImg);
                }

                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    // If no NinePatchDrawable can be built, the view keeps whatever background it
                    // had.
                    NinePatchDrawable drawable = NinePatchChunk.create9PatchDrawable(content.getContext(), resource, null);
                    if (drawable != null) {
                        content.setBackground(drawable);
                    }
                }
            });
        }
    }
}
