package cn.syvefen.android.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.util.Size;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.daldedex.android.config.SConfiger;
import cn.quarolor.android.widget.image.MateRequestOptions;
import cn.quarolor.android.widget.image.MateRequestOptionsProvider;
import cn.quarolor.insight.log.core.SLogKt;
import cn.syvefen.android.client.component.middle.platform.CornerStone;
import cn.syvefen.android.client.component.middle.platform.model.api.user.Avatar;
import cn.syvefen.android.client.component.middle.platform.utils.config.RingConfigCenter;
import cn.syvefen.android.client.component.middle.platform.utils.post.QiNiuImageUtils;
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;
import cn.syvefen.android.lib.common.inter.GlideCallBack;
import cn.syvefen.android.lib.common.utils.BitmapUtils;
import cn.syvefen.android.lib.common.utils.cdn.CDNSwitchUtils;
import cn.syvefen.lib.basic.app.MartianApp;
import cn.syvefen.lib.basic.utils.glide.GlideUtils;
import cn.syvefen.lib.executors.LightExecutor;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.quarolor.ringglide.transform.BlurTransformation;
import com.quarolor.ringglide.transform.GlideRoundTransform;
import com.syvefen.android.client.component.middle.platform.R;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.HashMap;
import java.util.Map;

import transform.AvatarTransformation;

import org.apache.commons.lang3.StringUtils;

/**
 * @Description 头像
 */
public class HeadHelper {
    /**
     * Used as both the name and the color when setUserAvatar(Avatar, ImageView) receives a null
     * Avatar.
     */
    public static final String DEFAULT_AVATAR = "Avatar_V3_anonymous";
    /**
     * Fixed image shown for anonymous users when the Anonymous flag is off or a mosaic load fails;
     * preLoadAnonymousAvatar warms the cache with it.
     */
    public static final String AnonymousUrl = "https://img.avatar-cdn.example/android/res/acc_default_anonymous_icon.webp";

    /**
     * Read once from SConfiger when the class loads and never re-read. When true, anonymous
     * avatars are the real heads image, mosaicked and oval-cropped; when false, they are the fixed
     * AnonymousUrl image.
     */
    private static final boolean Anonymous = SConfiger.getBoolean("ugc_anonymous_status", false);
    /**
     * Public and mutable, unlike Anonymous. loadAvatarPendantByMMCache reads it on each call to
     * decide whether to apply MateRequestOptionsProvider.mmWebpOptions().
     */
    public static boolean canUseMMWebp = SConfiger.getBoolean("can_use_mmwebp", true);

    //heads头像http地址
    public static String getAvatarUrl(@NonNull String headId) {
        // The "_gif" suffix stays part of the file name: "abc_gif" gives domain +
        // "heads/abc_gif.gif" and "abc" gives domain + "heads/abc.png". No width is added here,
        // unlike the loaders that go through QiNiuImageUtils.getAvatarUrlByWidth.
        if (headId.endsWith("_gif")) {
            return CDNSwitchUtils.getImgDomainHttp() + "heads/" + headId + "." + "gif";
        } else {
            return CDNSwitchUtils.getImgDomainHttp() + "heads/" + headId + "." + "png";
        }
    }

    /**
     * 是否为异形(NFT)头像
     */
    public static boolean isOctagon(String userAvatarName) {
        // Matches "NFT-" anywhere in the name, so "NFT-7" and "x_NFT-7" are both true, while null
        // or empty is false. A true result makes callers switch the view to octagon style and
        // leave out the circle crop.
        return !TextUtils.isEmpty(userAvatarName) && userAvatarName.contains("NFT-");
    }

    /**
     * 是否官方账号
     */
    public static boolean isOfficialUser(String userIdEcpt) {
        // The constant is on the left of equals, so a null id returns false instead of throwing.
        return "3058".equals(userIdEcpt);
    }

    /**
     * 设置头像挂件
     *
     * @param width  期望宽度 单位px
     * @param height 期望高度 单位px
     */
    @Deprecated
    public static void loadAvatarPendant(String avatarPendantId, RingAvatarView ringAvatarView, int width, int height, OnPendantLoadListener pendantLoadListener) {
        // Width and height go straight into a Size. The final loader applies them as a decode
        // override only when both are above zero.
        loadAvatarPendant(avatarPendantId, ringAvatarView, new Size(width, height), pendantLoadListener);
    }

    public static void loadAvatarPendant(String avatarPendantId, RingAvatarView ringAvatarView, int size) {
        // The listener is the view's own setGuardianPendant, so the drawable becomes the pendant
        // once it arrives, provided the view's tag still matches.
        loadAvatarPendant(avatarPendantId, ringAvatarView, new Size(size, size), ringAvatarView::setGuardianPendant);
    }

    /**
     * 设置头像挂件
     */
    public static void loadAvatarPendant(String avatarPendantId, Size size, RingAvatarView ringAvatarView) {
        loadAvatarPendant(avatarPendantId, ringAvatarView,
                size, ringAvatarView::setGuardianPendant);
    }

    @Deprecated
    public static void loadAvatarPendantWithAB(String avatarPendantId, RingAvatarView ringAvatarView, int width, OnPendantLoadListener pendantLoadListener) {
        // Both branches end in the final loadAvatarPendant. The A branch uses a square
        // width-by-width size with the view's own setter; the other branch passes no size and
        // keeps the caller's listener.
        if (CDNSwitchUtils.isCutTestA()) {
            loadAvatarPendant(avatarPendantId, ringAvatarView, width);
        } else {
            loadAvatarPendant(avatarPendantId, ringAvatarView, pendantLoadListener);
        }
    }

    @Deprecated
    public static void loadAvatarPendant(String avatarPendantId, RingAvatarView ringAvatarView, OnPendantLoadListener pendantLoadListener) {
        // A null size reaches CDNSwitchUtils.preHandlePendantUrl as is and also skips the decode
        // override.
        loadAvatarPendant(avatarPendantId, ringAvatarView, null, pendantLoadListener);
    }

    /**
     * 设置头像挂件
     */
    public static void loadAvatarPendantByMMCache(String avatarPendantId, RingAvatarView ringAvatarView,
                                                  Size size, OnPendantLoadListener pendantLoadListener) {
        // Passing null options leaves the request as built. canUseMMWebp is read at call time, so
        // changing the field affects later calls.
        loadAvatarPendant(avatarPendantId, ringAvatarView,
                size, pendantLoadListener, canUseMMWebp ? MateRequestOptionsProvider.mmWebpOptions() : null);
    }


    /**
     * 设置头像挂件，基于CDNSwitchUtils.isCutTestA()校验
     */
    @Deprecated
    public static void setAvatarGuardianPendantWithAB(String avatarPendantId, RingAvatarView ringAvatarView, int size) {
        if (CDNSwitchUtils.isCutTestA()) {
            loadAvatarPendant(avatarPendantId, ringAvatarView, size);
        } else {
            // Passing -1 by -1 fails the positive-size check in the final loader, so Glide decodes
            // without an override.
            setAvatarGuardianPendant(avatarPendantId, ringAvatarView, -1, -1);
        }
    }

    /**
     * 设置头像挂件
     */
    @Deprecated
    public static void setAvatarGuardianPendant(String avatarPendantId, RingAvatarView ringAvatarView) {
        setAvatarGuardianPendant(avatarPendantId, ringAvatarView, -1, -1);
    }

    /**
     * 设置头像挂件
     */
    @Deprecated
    public static void setAvatarGuardianPendant(String avatarPendantId, RingAvatarView ringAvatarView, int weight, int height) {
        loadAvatarPendant(avatarPendantId, ringAvatarView, new Size(weight, height), ringAvatarView::setGuardianPendant);
    }

    public static void setAnonymousRingAvatar(String url, String color, RingAvatarView ringAvatarView) {
        setAnonymousRingAvatar(url, color, ringAvatarView, 1f);
    }

    public static void setAnonymousRingAvatar(String url, String color, RingAvatarView ringAvatarView, float cornerRadius) {
        // Computed before the empty-name fallback, so the octagon style follows the name as the
        // caller gave it.
        boolean octagon = isOctagon(url);
        // Null, empty and the literal text "null" all fall back to the fixed name
        // "Meunbackground6".
        if (StringUtils.isEmpty(url) || "null".equals(url)) {
            url = "Meunbackground6";
        }
        if (!StringUtils.isEmpty(color) && !"null".equals(color)) {
        }
        // The "adminAvatar" name clears the image and returns before any background or Glide work.
        if ("adminAvatar".equals(url)) {
            ringAvatarView.setImageDrawable(null);
            return;
        }
        // The shape_ovel drawable is cast to GradientDrawable and tinted color_4; the cast throws
        // ClassCastException if that resource is any other drawable type.
        GradientDrawable gradientDrawable = (GradientDrawable) ringAvatarView.getResources().getDrawable(R.drawable.shape_ovel);
        gradientDrawable.setColor(ringAvatarView.getResources().getColor(R.color.color_4));
        ringAvatarView.setAvatarBackgroundDrawable(gradientDrawable);


        // Cancels any earlier request Glide bound to this view, so an older, slower load cannot
        // overwrite the new avatar.
        Glide.with(MartianApp.getInstance()).clear(ringAvatarView);
        RequestBuilder<Bitmap> bitmapRequestBuilder = Glide.with(MartianApp.getInstance()).asBitmap();
        ringAvatarView.setOctagonStyle(octagon);
        ringAvatarView.setAvatarNameOrUrl(url);
        if (octagon) {
            bitmapRequestBuilder.priority(Priority.HIGH);
        } else {
            // NFT avatars keep their own shape, and all others are cropped to a circle; both get
            // high priority.
            bitmapRequestBuilder.circleCrop().priority(Priority.HIGH);
        }
        // Only an exact 0f adds AvatarTransformation, and the three-argument overload passes 1f.
        // Glide keys transformations by resource class, so this one replaces the circle crop
        // chosen above instead of stacking on it.
        if (cornerRadius == 0f) {
            bitmapRequestBuilder.transform(new AvatarTransformation());
        }
        // Names already in URL form are not loaded. A Throwable carrying the current stack is
        // posted to CrashReport, and the view shows only the background set above.
        if (url.startsWith("http://") || url.startsWith("https://")) {
            CrashReport.postCatchedException(new Throwable());
        } else {
            // With the flag on, the heads png sized to the view width is decoded as a Bitmap,
            // passed to BitmapMosaic with 25, oval-cropped and set. The SimpleTarget is not bound
            // to the view, so a later Glide.clear on the view does not cancel it.
            if (Anonymous) {
                bitmapRequestBuilder.load(QiNiuImageUtils.getAvatarUrlByWidth(CDNSwitchUtils.getImgDomainHttp() + "heads/" + url + ".png", "png", ringAvatarView.getWidth()))
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, Transition<? super Bitmap> transition) {
                                ringAvatarView.setImageBitmap(BitmapUtils.getOvalBitmap(BitmapUtils.BitmapMosaic(resource, 25)));
                            }
                        });
            } else {
                // With the flag off the name is ignored, and the fixed AnonymousUrl image is
                // loaded instead.
                setNewAnonymousUserAvatar(ringAvatarView);
            }
        }
    }


    /**
     * Signals the end of a load. The callback variants of setUserAvatar and setAnonymousUserAvatar
     * call it after success and after failure.
     */
    public interface SetUserAvatarCallback {
        void onFinish();
    }

    public static void setUserAvatarForOld(String avatarName, String avatarColor, ImageView avatarView, float cornerRadius) {
        // The parent may be null for a detached view, so every step that touches it checks for
        // null first.
        View parent = (View) avatarView.getParent();
        if (StringUtils.isEmpty(avatarName) || "null".equals(avatarName)) {
            avatarName = "Meunbackground6";
        }
        // The "adminAvatar" path logs a "pef" analytics event with the current stack trace, clears
        // the image and sets the logo circle on the parent instead of loading.
        if ("adminAvatar".equals(avatarName)) {
            Map<String, Object> params = new HashMap<>();
            params.put("stack", Log.getStackTraceString(new Throwable()));
            RingAnalyticsV2.getInstance().onEvent("pef", "admin_avataer_octagon", params);
            avatarView.setImageDrawable(null);
            if (parent != null) {
                parent.setBackgroundResource(R.drawable.logo_ring_circle);
            }
            return;
        }
        // The background is set first so it shows while the avatar image is still loading.
        loadBackground(avatarColor, avatarView, cornerRadius, parent);
        Glide.with(MartianApp.getInstance()).clear(avatarView);
        // This variant never circle-crops and never sets octagon style; the drawable goes straight
        // into the view.
        RequestBuilder<Drawable> drawableRequestBuilder = Glide.with(MartianApp.getInstance()).asDrawable().priority(Priority.HIGH);
        if (cornerRadius == 0f) {
            drawableRequestBuilder.transform(new AvatarTransformation());
        }
        String type = "png";
        // A "_gif" name is requested as .gif, and the type is also passed to the width helper, so
        // animated heads stay animated.
        if (avatarName.endsWith("_gif")) {
            type = "gif";
        }
        if (avatarName.startsWith("http://") || avatarName.startsWith("https://")) {
            CrashReport.postCatchedException(new Throwable());
        } else {
            // Before layout avatarView.getWidth() is 0, and the address then depends on what
            // QiNiuImageUtils builds for that width.
            drawableRequestBuilder.load(QiNiuImageUtils.getAvatarUrlByWidth(CDNSwitchUtils.getImgDomainHttp() + "heads/" + avatarName + "." + type, type, avatarView.getWidth()))
                    .into(avatarView);
        }
    }

    @Deprecated
    public static void setUserAvatar(String avatarName, String avatarColor, ImageView avatarView) {
        // Passes a null callback; the four-argument overload then adds cornerRadius 1f, which
        // keeps the circle crop.
        setUserAvatar(avatarName, avatarColor, avatarView, null);
    }

    @Deprecated
    public static void setUserAvatar(String avatarName, String avatarColor, ImageView avatarView, SetUserAvatarCallback setUserAvatarCallback) {
        setUserAvatar(avatarName, avatarColor, avatarView, 1f, setUserAvatarCallback);
    }

    public static void setUserAvatar(String avatarName, String avatarColor, ImageView avatarView, float cornerRadius) {
        setUserAvatar(avatarName, avatarColor, avatarView, cornerRadius, null);
    }

    /**
     * Follows the same steps as setUserAvatarForOld, but the final load differs.
     */
    public static void setUserBgAvatar(String avatarName, String avatarColor, ImageView avatarView, float cornerRadius, int tag) {
        View parent = (View) avatarView.getParent();
        if (StringUtils.isEmpty(avatarName) || "null".equals(avatarName)) {
            avatarName = "Meunbackground6";
        }
        if ("adminAvatar".equals(avatarName)) {
            Map<String, Object> params = new HashMap<>();
            params.put("stack", Log.getStackTraceString(new Throwable()));
            RingAnalyticsV2.getInstance().onEvent("pef", "admin_avataer_octagon", params);
            avatarView.setImageDrawable(null);
            if (parent != null) {
                parent.setBackgroundResource(R.drawable.logo_ring_circle);
            }
            return;
        }
        loadBackground(avatarColor, avatarView, cornerRadius, parent);
        Glide.with(MartianApp.getInstance()).clear(avatarView);

        RequestBuilder<Drawable> drawableRequestBuilder = Glide.with(MartianApp.getInstance()).asDrawable().priority(Priority.HIGH);
        if (cornerRadius == 0f) {
            drawableRequestBuilder.transform(new AvatarTransformation());
        }
        String type = "png";
        if (avatarName.endsWith("_gif")) {
            type = "gif";
        }
        if (avatarName.startsWith("http://") || avatarName.startsWith("https://")) {
            CrashReport.postCatchedException(new Throwable());
        } else {
            // The address is not passed through getAvatarUrlByWidth, so the full-size image is
            // requested, then shaped by GlideRoundTransform built from tag.
            drawableRequestBuilder.load(CDNSwitchUtils.getImgDomainHttp() + "heads/" + avatarName + "." + type)
                    .transform(new GlideRoundTransform(tag))
                    .into(avatarView);
        }
    }

    public static void setUserAvatar(String avatarName, String avatarColor, ImageView avatarView, float cornerRadius, SetUserAvatarCallback setUserAvatarCallback) {
        // Main name-based loader: after the shared name and background steps it sets octagon style
        // on ring views, builds MateRequestOptions and reports the end of the load through the
        // optional callback.
        View parent = (View) avatarView.getParent();
        if (StringUtils.isEmpty(avatarName) || "null".equals(avatarName)) {
            avatarName = "Meunbackground6";
        }
        if ("adminAvatar".equals(avatarName)) {
            Map<String, Object> params = new HashMap<>();
            params.put("stack", Log.getStackTraceString(new Throwable()));
            RingAnalyticsV2.getInstance().onEvent("pef", "admin_avataer_octagon", params);
            avatarView.setImageDrawable(null);
            if (parent != null) {
                parent.setBackgroundResource(R.drawable.logo_ring_circle);
            }
            return;
        }

        loadBackground(avatarColor, avatarView, cornerRadius, parent);

        Glide.with(MartianApp.getInstance()).clear(avatarView);

        // Runs after the fallback, so an empty name is treated as "Meunbackground6" for octagon
        // style and the name stored on the view.
        boolean octagon = isOctagon(avatarName);
        // Only RingAvatarView can switch shape and remember its name. Other ImageViews get a debug
        // log with the stack trace, so such call sites can be found in logs.
        if (avatarView instanceof RingAvatarView) {
            RingAvatarView userAvatar = (RingAvatarView) avatarView;
            userAvatar.setOctagonStyle(octagon);
            userAvatar.setAvatarNameOrUrl(avatarName);
        } else {
            SLogKt.SLogApi.d("octagon 你用了非RingAvatarView加载头像", Log.getStackTraceString(new Throwable()));
        }

        // Built from CornerStone.getContext(). The options are collected in one MateRequestOptions
        // and applied once before the load.
        RequestBuilder<Drawable> drawableRequestBuilder = Glide.with(CornerStone.getContext()).asDrawable();
        RequestOptions requestOptions = new MateRequestOptions();
        if (octagon) {
            requestOptions.priority(Priority.HIGH);
        } else {
            requestOptions.circleCrop().priority(Priority.HIGH);
        }

        if (cornerRadius == 0f) {
            requestOptions.transform(new AvatarTransformation());
        }
        drawableRequestBuilder.apply(requestOptions);

        String type = "png";
        if (avatarName.endsWith("_gif")) {
            type = "gif";
        }
        if (avatarName.startsWith("http://") || avatarName.startsWith("https://")) {
            CrashReport.postCatchedException(new Throwable());
        } else {
            // Both listener methods return false, so Glide still delivers the drawable or the
            // error to avatarView after the callback. The callback fires once per finished load,
            // on success or on failure.
            drawableRequestBuilder.load(QiNiuImageUtils.getAvatarUrlByWidth(CDNSwitchUtils.getImgDomainHttp() + "heads/" + avatarName + "." + type, type, avatarView.getWidth()))
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            if (setUserAvatarCallback != null) {
                                setUserAvatarCallback.onFinish();
                            }
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            if (setUserAvatarCallback != null) {
                                setUserAvatarCallback.onFinish();
                            }
                            return false;
                        }
                    })
                    .into(avatarView);
        }
    }

    /**
     * 按tag校验后设置头像及背景，tag取自R.id.key_data
     */
    public static void setUserAvatar(String avatarName, String avatarColor, ImageView avatarView, float cornerRadius, int tag) {
        View parent = (View) avatarView.getParent();
        // Unlike the callback variant, octagon style and the stored name come from the raw name
        // before the empty-name fallback.
        boolean octagon = isOctagon(avatarName);
        if (avatarView instanceof RingAvatarView) {
            RingAvatarView userAvatar = (RingAvatarView) avatarView;
            userAvatar.setOctagonStyle(octagon);
            userAvatar.setAvatarNameOrUrl(avatarName);
        } else {
            SLogKt.SLogApi.d("octagon 你用了非RingAvatarView加载头像", Log.getStackTraceString(new Throwable()));
        }
        if (StringUtils.isEmpty(avatarName) || "null".equals(avatarName)) {
            avatarName = "Meunbackground6";
        }
        if ("adminAvatar".equals(avatarName)) {
            Map<String, Object> params = new HashMap<>();
            params.put("stack", Log.getStackTraceString(new Throwable()));
            RingAnalyticsV2.getInstance().onEvent("pef", "admin_avataer_octagon", params);
            avatarView.setImageDrawable(null);
            if (parent != null) {
                parent.setBackgroundResource(R.drawable.logo_ring_circle);
            }
            return;
        }
        String type = "png";
        // The background logic is inlined here. A radius of exactly 0f gives a flat oval tinted
        // color_21; otherwise a drawable loads into a target that applies it only while the
        // parent's R.id.key_data tag equals tag.
        if (parent != null) {
            if (cornerRadius == 0f) {
                GradientDrawable gradientDrawable = (GradientDrawable) avatarView.getResources().getDrawable(R.drawable.shape_ovel);
                gradientDrawable.setColor(avatarView.getResources().getColor(R.color.color_21));
                parent.setBackground(gradientDrawable);
            } else {
                SimpleTarget<Drawable> baseTarget = new SimpleTarget<Drawable>() {
                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                    }

                    @Override
                    public void onResourceReady(@NonNull Drawable resource, Transition<? super Drawable> transition) {
                        // Guards views that have been reused: if the parent now carries a
                        // different Integer tag, the stale background is dropped. For example, a
                        // load started with tag 3 is ignored once the parent is tagged 5.
                        if (parent.getTag(R.id.key_data) != null && parent.getTag(R.id.key_data) instanceof Integer
                                && tag == (Integer) parent.getTag(R.id.key_data)) {
                            parent.setBackground(resource);
                        }
                    }
                };
                if (StringUtils.isEmpty(avatarColor) || "null".equals(avatarColor)) {
                    Glide.with(MartianApp.getInstance()).asDrawable()
                            .load(R.drawable.bg_header_background_default)
                            .into(baseTarget);
                } else if ("HeaderColor_Default".equals(avatarColor)) {
                    Glide.with(MartianApp.getInstance()).asDrawable()
                            .circleCrop()
                            .load(R.drawable.bg_header_color_default)
                            .into(baseTarget);
                } else {
                    Glide.with(MartianApp.getInstance()).asDrawable()
                            .load(QiNiuImageUtils.getAvatarUrlByWidth(CDNSwitchUtils.getImgDomainHttp() + "heads/" + avatarColor + ".png", "png", avatarView.getWidth()))
                            .into(baseTarget);
                }
            }
        }
        Glide.with(MartianApp.getInstance()).clear(avatarView);
        RequestBuilder<Drawable> drawableRequestBuilder = Glide.with(CornerStone.getContext()).asDrawable();
        RequestOptions requestOptions = new MateRequestOptions();
        // In this variant octagon avatars get neither circleCrop nor an explicit priority.
        if (!octagon) {
            requestOptions.circleCrop().priority(Priority.HIGH);
        }
        if (cornerRadius == 0f) {
            requestOptions.transform(new AvatarTransformation());
        }
        drawableRequestBuilder.apply(requestOptions);
        if (avatarName.endsWith("_gif")) {
            type = "gif";
        }
        if (avatarName.startsWith("http://") || avatarName.startsWith("https://")) {
            CrashReport.postCatchedException(new Throwable());
        } else {
            // The result lands in a SimpleTarget and is set by hand. The tag check only decides
            // whether an Animatable drawable is started; the drawable is set on the view either
            // way.
            drawableRequestBuilder.load(QiNiuImageUtils.getAvatarUrlByWidth(CDNSwitchUtils.getImgDomainHttp() + "heads/" + avatarName + "." + type, type, avatarView.getWidth()))
                    .into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, Transition<? super Drawable> transition) {
                            if (avatarView.getTag(R.id.key_data) != null && avatarView.getTag(R.id.key_data) instanceof Integer
                                    && tag == (Integer) avatarView.getTag(R.id.key_data)
                                    && resource instanceof Animatable) {
                                ((Animatable) resource).start();
                            }
                            avatarView.setImageDrawable(resource);
                        }
                    });
        }
    }

    /**
     * 已读时显示已读图标
     *
     * @param isRead 是否已读
     */
    public static void setUserAvatar(ImageView avatarView, boolean isRead) {
        // The parent background is removed and the view's Glide request cancelled before the read
        // state decides what is shown.
        View parent = (View) avatarView.getParent();
        if (parent != null) {
            parent.setBackground(null);
        }
        Glide.with(MartianApp.getInstance()).clear(avatarView);
        // When isRead is false, the view stays in the cleared state left by the steps above.
        if (isRead) {
            avatarView.setImageResource(R.drawable.icon_anony_notice_read);
        } else {
            RequestBuilder<GifDrawable> gifDrawable = Glide.with(MartianApp.getInstance()).asGif().circleCrop().priority(Priority.HIGH);
        }

    }

    public static void setAnymousPostUserAvatar(String avatarName, String avatarColor, ImageView avatarView, SetUserAvatarCallback setUserAvatarCallback) {
        // Passes cornerRadius 1f, which keeps the circle crop and leaves out AvatarTransformation.
        setAnonymousUserAvatar(avatarName, avatarColor, avatarView, 1f, setUserAvatarCallback);
    }

    public static void setAnymousPostUserAvatar(String avatarName, String avatarColor, ImageView avatarView) {
        setAnymousPostUserAvatar(avatarName, avatarColor, avatarView, null);
    }

    /**
     * 设置头像背景
     */
    private static void loadBackground(RingAvatarView ringAvatarView, String headColor) {
        // A background name ending in .png, .gif or .jpg is not loaded; the view's state is
        // cleared and the method returns.
        if (!TextUtils.isEmpty(headColor) && (headColor.endsWith(".png") || headColor.endsWith(".gif") || headColor.endsWith(".jpg"))) {
            ringAvatarView.clearState();
            return;
        }
        // "HeaderColor_Default" maps to a bundled drawable, and any other value is treated as a
        // heads name loaded as png at the view width. Both are circle-cropped, and
        // Glide.with(ringAvatarView) ties the request to the view's lifecycle.
        if ("HeaderColor_Default".equals(headColor)) {
            Glide.with(ringAvatarView)
                    .asDrawable()
                    .circleCrop()
                    .load(R.drawable.bg_header_color_default)
                    .into(new CustomTarget<Drawable>() {
                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            super.onLoadFailed(errorDrawable);
                            // On failure the view's state is cleared instead of keeping a partial
                            // background.
                            ringAvatarView.clearState();
                        }

                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            ringAvatarView.setAvatarBackgroundDrawable(resource);
                        }

                        // Left empty, so the background already applied stays on the view when
                        // Glide clears this target.
                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {

                        }
                    });
        } else {
            Glide.with(ringAvatarView)
                    .asDrawable()
                    .circleCrop()
                    .load(QiNiuImageUtils.getAvatarUrlByWidth(CDNSwitchUtils.getImgDomainHttp() + "heads/" + headColor + ".png", "png", ringAvatarView.getWidth()))
                    .into(new CustomTarget<Drawable>() {
                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            super.onLoadFailed(errorDrawable);
                            ringAvatarView.clearState();
                        }

                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            ringAvatarView.setAvatarBackgroundDrawable(resource);
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {

                        }
                    });
        }
    }

    /**
     * 设置头像背景
     *
     * @param headColor
     */
    private static void loadBackground(String headColor, ImageView avatarView, float cornerRadius, View parent) {
        // Same file-extension skip as the RingAvatarView overload, but nothing is cleared here.
        if (!TextUtils.isEmpty(headColor) && (headColor.endsWith(".png") || headColor.endsWith(".gif") || headColor.endsWith(".jpg"))) {
            return;
        }
        // With no parent there is nowhere to show a background for a plain ImageView, so the
        // method does nothing.
        if (parent != null) {
            if (cornerRadius == 0f) {
                GradientDrawable gradientDrawable = (GradientDrawable) avatarView.getResources().getDrawable(R.drawable.shape_ovel);
                gradientDrawable.setColor(avatarView.getResources().getColor(R.color.color_21));
                parent.setBackground(gradientDrawable);
            } else {
                SimpleTarget<Drawable> baseTarget = new SimpleTarget<Drawable>() {
                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                    }

                    @Override
                    public void onResourceReady(@NonNull Drawable resource, Transition<? super Drawable> transition) {
                        // A ring view holds its background itself, while a plain ImageView shows
                        // it through its parent.
                        if (avatarView instanceof RingAvatarView) {
                            ((RingAvatarView) avatarView).setAvatarBackgroundDrawable(resource);
                        } else {
                            parent.setBackground(resource);
                        }
                    }
                };
                // Null, empty and "null" use the bundled default background; "HeaderColor_Default"
                // uses the bundled circle-cropped drawable; any other value is a heads name
                // fetched as png at the view width.
                if (StringUtils.isEmpty(headColor) || "null".equals(headColor)) {
                    Glide.with(MartianApp.getInstance()).asDrawable()
                            .load(R.drawable.bg_header_background_default)
                            .into(baseTarget);
                } else if ("HeaderColor_Default".equals(headColor)) {
                    Glide.with(MartianApp.getInstance()).asDrawable()
                            .circleCrop()
                            .load(R.drawable.bg_header_color_default)
                            .into(baseTarget);
                } else {
                    Glide.with(MartianApp.getInstance()).asDrawable()
                            .load(QiNiuImageUtils.getAvatarUrlByWidth(CDNSwitchUtils.getImgDomainHttp() + "heads/" + headColor + ".png", "png", avatarView.getWidth()))
                            .into(baseTarget);
                }
            }
        }
    }

    private static void trackAvatarBg(String imgName) {
    }


    /**
     * 设置为匿名所用头像
     */
    public static void setAnonymousUserAvatar(String avatarName, String avatarColor, ImageView avatarView, float cornerRadius) {
        setAnonymousUserAvatar(avatarName, avatarColor, avatarView, cornerRadius, null);
    }

    /**
     * 设置为匿名所用头像
     */
    public static void setAnonymousUserAvatar(String avatarName, String avatarColor, ImageView avatarView, float cornerRadius,
                                              SetUserAvatarCallback callback) {

        View parent = (View) avatarView.getParent();
        // Octagon style and the stored name come from the raw name, before the fallback below.
        boolean octagon = isOctagon(avatarName);
        if (avatarView instanceof RingAvatarView) {
            RingAvatarView userAvatar = (RingAvatarView) avatarView;
            userAvatar.setOctagonStyle(octagon);
            userAvatar.setAvatarNameOrUrl(avatarName);
        } else {
            SLogKt.SLogApi.d("octagon 你用了非RingAvatarView加载头像", Log.getStackTraceString(new Throwable()));
        }
        if (StringUtils.isEmpty(avatarName) || "null".equals(avatarName)) {
            avatarName = "Meunbackground6";
        }
        if (!StringUtils.isEmpty(avatarColor) && !"null".equals(avatarColor)) {
        }
        // Same result as the other "adminAvatar" paths, except here the image is cleared before
        // the analytics event is logged.
        if ("adminAvatar".equals(avatarName)) {
            avatarView.setImageDrawable(null);
            Map<String, Object> params = new HashMap<>();
            params.put("stack", Log.getStackTraceString(new Throwable()));
            RingAnalyticsV2.getInstance().onEvent("pef", "admin_avataer_octagon", params);
            if (parent != null) {
                parent.setBackgroundResource(R.drawable.logo_ring_circle);
            }
            return;
        }
        // Always a flat oval tinted color_4; avatarColor has no effect on the background in this
        // method.
        if (parent != null) {
            GradientDrawable gradientDrawable = (GradientDrawable) avatarView.getResources().getDrawable(R.drawable.shape_ovel);
            gradientDrawable.setColor(avatarView.getResources().getColor(R.color.color_4));
            parent.setBackground(gradientDrawable);
        }
        Glide.with(MartianApp.getInstance()).clear(avatarView);
        RequestBuilder<Bitmap> bitmapRequestBuilder = Glide.with(MartianApp.getInstance()).asBitmap();
        if (octagon) {
            bitmapRequestBuilder.priority(Priority.HIGH);
        } else {
            bitmapRequestBuilder.circleCrop().priority(Priority.HIGH);
        }
        if (cornerRadius == 0f) {
            bitmapRequestBuilder.transform(new AvatarTransformation());
        }
        if (avatarName.startsWith("http://") || avatarName.startsWith("https://")) {
            CrashReport.postCatchedException(new Throwable());
        } else {
            // The callback fires on success and on failure of the mosaic load only. When the flag
            // is off, the fixed image is loaded and the callback is not called.
            if (Anonymous) {
                bitmapRequestBuilder.load(QiNiuImageUtils.getAvatarUrlByWidth(CDNSwitchUtils.getImgDomainHttp() + "heads/" + avatarName + ".png", "png", avatarView.getWidth()))
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, Transition<? super Bitmap> transition) {
                                avatarView.setImageBitmap(BitmapUtils.getOvalBitmap(BitmapUtils.BitmapMosaic(resource, 25)));
                                if (callback != null) {
                                    callback.onFinish();
                                }
                            }

                            @Override
                            public void onLoadFailed(Drawable errorDrawable) {
                                super.onLoadFailed(errorDrawable);
                                if (callback != null) {
                                    callback.onFinish();
                                }
                            }
                        });
            } else {
                setNewAnonymousUserAvatar(avatarView);
            }
        }
    }

    /**
     * 设置为匿名用户
     *
     * @param avatarView
     */
    private static void setNewAnonymousUserAvatar(ImageView avatarView) {
        // Loads the fixed AnonymousUrl with circle crop and high priority; the portrait
        // placeholder shows until the load finishes or fails.
        RequestOptions toHdOptions = new RequestOptions();
        toHdOptions = toHdOptions.circleCrop();
        toHdOptions = toHdOptions.priority(Priority.HIGH);
        RequestOptions finalToHdOptions = toHdOptions;
        Glide.with(MartianApp.getInstance()).asBitmap()
                .apply(finalToHdOptions)
                .priority(Priority.HIGH)
                .load(AnonymousUrl)
                .placeholder(R.drawable.explore_img_portrait_normal)
                .into(avatarView);
    }

    /**
     * 设置为匿名新头像
     */
    public static void setNewAnonymousUserAvatar(RingAvatarView avatarView, String avatarName, String avatarColor) {
        // Returns before touching the view when GlideUtils.isActivityFinished reports that the
        // view's context is finished.
        if (GlideUtils.isActivityFinished(avatarView.getContext())) {
            return;
        }
        // The view's state and its Glide request are reset before the new background and image are
        // started.
        avatarView.clearState();
        Glide.with(MartianApp.getInstance()).clear(avatarView);
        if (!TextUtils.isEmpty(avatarColor)) {
            loadBackground(avatarView, avatarColor);
        }
        // Only an empty name maps to the fallback here; the text "null" is not special-cased as it
        // is in the ImageView loaders.
        if (StringUtils.isEmpty(avatarName)) {
            avatarName = "Meunbackground6";
        } else if (avatarName.startsWith("http://") || avatarName.startsWith("https://")) {
            CrashReport.postCatchedException(new Throwable());
            return;
        }
        RequestOptions toHdOptions = new RequestOptions();
        toHdOptions = toHdOptions.circleCrop();
        toHdOptions = toHdOptions.priority(Priority.HIGH);
        RequestOptions finalToHdOptions = toHdOptions;
        if (!Anonymous) {
            // Resolves to the private ImageView overload, the only one-argument form, so the fixed
            // anonymous image is shown.
            setNewAnonymousUserAvatar(avatarView);
            return;
        }
        Glide.with(MartianApp.getInstance()).asBitmap()
                .apply(finalToHdOptions)
                .priority(Priority.HIGH)
                .load(QiNiuImageUtils.getAvatarUrlByWidth(CDNSwitchUtils.getImgDomainHttp() + "heads/" + avatarName + ".png", "png", avatarView.getWidth()))
                .placeholder(R.drawable.explore_img_portrait_normal)
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        // A failed mosaic load falls back to the fixed anonymous image.
                        HeadHelper.setNewAnonymousUserAvatar(avatarView);
                    }

                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        // Mosaic first, then oval crop, the same order as the other anonymous
                        // paths.
                        resource = BitmapUtils.BitmapMosaic(resource, 25);
                        avatarView.setImageBitmap(BitmapUtils.getOvalBitmap(resource));
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }
                });
    }


    /**
     * 设置app答主账号头像
     *
     * @param imageView
     * @param grayStyle 是否显示灰色头像
     */
    public static void setAnswerUserAvatar(ImageView imageView, boolean grayStyle) {

        View parent = (View) imageView.getParent();
        if (parent != null) {
            parent.setBackground(null);
        }
        Glide.with(MartianApp.getInstance()).clear(imageView);

        // The gray style sets a local resource directly; otherwise the bundled answer image is
        // circle-cropped through Glide.
        if (grayStyle) {
            imageView.setImageResource(R.drawable.publish_img_ringavatar_answers_gray);
        } else {
            RequestOptions toHdOptions = new RequestOptions();
            toHdOptions = toHdOptions.circleCrop();
            toHdOptions = toHdOptions.priority(Priority.HIGH);
            RequestOptions finalToHdOptions = toHdOptions;
            Glide.with(MartianApp.getInstance()).asDrawable()
                    .apply(finalToHdOptions)
                    .priority(Priority.HIGH)
                    .load(R.drawable.publish_img_ringavatar_answers)
                    .into(imageView);
        }

    }

    public static void preLoadAnonymousAvatar() {
        // Fetches AnonymousUrl into Glide's caches without a target, so later loads of the same
        // address can be served from cache.
        Glide.with(MartianApp.getInstance())
                .load(AnonymousUrl)
                .preload();
    }

    @SuppressLint("CheckResult")
    public static void setNewAvatar(RingAvatarView ringAvatarView, String headName, String headColor) {
        // Glide's into(view) must be called on the main thread, so calls from other threads are
        // handed to LightExecutor.ui; each setNewAvatar overload follows this pattern.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            setAvatarInternal(ringAvatarView, headName, headColor, null);
        } else {
            LightExecutor.ui(() -> {
                setAvatarInternal(ringAvatarView, headName, headColor, null);
                return null;
            });
        }
    }

    public static void setNewAvatar(RingAvatarView ringAvatarView, String headName, String headColor, CustomViewTarget<RingAvatarView, Drawable> customViewTarget) {
        if (Looper.getMainLooper() == Looper.myLooper()) {
            setAvatarInternalWithCallBack(ringAvatarView, headName, headColor, customViewTarget);
        } else {
            LightExecutor.ui(() -> {
                setAvatarInternalWithCallBack(ringAvatarView, headName, headColor, customViewTarget);
                return null;
            });
        }
    }

    @SuppressLint("CheckResult")
    public static void setNewAvatar(RingAvatarView ringAvatarView, String headName, String headColor, int size, boolean skipMemoryCache) {
        if (Looper.getMainLooper() == Looper.myLooper()) {
            // size becomes the width given to the URL helper; a value of 0 or less falls back to
            // the view's current width.
            setAvatarInternal(ringAvatarView, headName, headColor, null, size, skipMemoryCache);
        } else {
            LightExecutor.ui(() -> {
                setAvatarInternal(ringAvatarView, headName, headColor, null, size, skipMemoryCache);
                return null;
            });
        }
    }

    @SuppressLint("CheckResult")
    public static void setNewAvatar(RingAvatarView ringAvatarView, String headName, String headColor, Transformation<Bitmap> transformation) {
        if (Looper.getMainLooper() == Looper.myLooper()) {
            setAvatarInternal(ringAvatarView, headName, headColor, transformation);
        } else {
            LightExecutor.ui(() -> {
                setAvatarInternal(ringAvatarView, headName, headColor, transformation);
                return null;
            });
        }
    }

    public static void setNewAvatarRound(RingAvatarView ringAvatarView, String headName, String headColor, Transformation<Bitmap> transformation) {
        if (Looper.getMainLooper() == Looper.myLooper()) {
            setAvatarInternalRound(ringAvatarView, headName, headColor, transformation);
        } else {
            LightExecutor.ui(() -> {
                setAvatarInternalRound(ringAvatarView, headName, headColor, transformation);
                return null;
            });
        }
    }

    @SuppressLint("CheckResult")
    public static void setNewAvatar(Context context, RingAvatarView ringAvatarView, String headName, String headColor) {
        if (Looper.getMainLooper() == Looper.myLooper()) {
            setAvatarInternal(context, ringAvatarView, headName, headColor);
        } else {
            LightExecutor.ui(() -> {
                setAvatarInternal(context, ringAvatarView, headName, headColor);
                return null;
            });
        }
    }

    public static void setNewAvatar(RingAvatarView ringAvatarView, String headName, String headColor, boolean skipMemoryCache) {
        if (Looper.getMainLooper() == Looper.myLooper()) {
            // Width 0 means the URL width is taken from the view's current width.
            setAvatarInternal(ringAvatarView, headName, headColor, null, 0, skipMemoryCache);
        } else {
            LightExecutor.ui(() -> {
                setAvatarInternal(ringAvatarView, headName, headColor, null, 0, skipMemoryCache);
                return null;
            });
        }
    }

    @SuppressLint("CheckResult")
    public static void setNewAvatar(RingAvatarView ringAvatarView, String headName) {
        // headName is passed to Glide unchanged as the model, unlike the other loaders that build
        // a heads address from it. The pendant is removed and the view state cleared before the
        // load.
        boolean octagon = isOctagon(headName);
        ringAvatarView.setOctagonStyle(octagon);
        ringAvatarView.setAvatarNameOrUrl(headName);
        ringAvatarView.clearState();
        ringAvatarView.setGuardianPendant(null);
        Glide.with(ringAvatarView).clear(ringAvatarView);
        RequestOptions options = new MateRequestOptions();
        if (octagon) {
            options.priority(Priority.HIGH)
                    .placeholder(R.drawable.explore_img_portrait_normal);
        } else {
            options.circleCrop()
                    .priority(Priority.HIGH)
                    .placeholder(R.drawable.explore_img_portrait_normal);
        }
        Glide.with(ringAvatarView)
                .asDrawable()
                .apply(options)
                .load(headName)
                .into(ringAvatarView);
    }

    private static void setAvatarInternal(RingAvatarView ringAvatarView, String headName, String headColor, Transformation<Bitmap> transformation) {
        // The four-argument form always clears the ring view's state before loading.
        setAvatarInternal(ringAvatarView, headName, headColor, transformation, true);
    }

    private static void setAvatarInternal(RingAvatarView ringAvatarView, String headName, String headColor, Transformation<Bitmap> transformation, boolean clearState) {
        if (GlideUtils.isActivityFinished(ringAvatarView.getContext())) {
            return;
        }
        boolean isOctagon = HeadHelper.isOctagon(headName);
        if (clearState) ringAvatarView.clearState();
        ringAvatarView.setOctagonStyle(isOctagon);
        ringAvatarView.setAvatarNameOrUrl(headName);
        // Glide.with(ringAvatarView) ties the request to the view's lifecycle, unlike the loaders
        // above that use the application instance.
        Glide.with(ringAvatarView).clear(ringAvatarView);
        if (!TextUtils.isEmpty(headColor)) {
            loadBackground(ringAvatarView, headColor);
        }

        if (StringUtils.isEmpty(headName)) {
            headName = "Meunbackground6";
        }
        String type = "png";
        if (headName.endsWith("_gif")) {
            type = "gif";
        }
        if (headName.startsWith("http://") || headName.startsWith("https://")) {
            CrashReport.postCatchedException(new Throwable());
        } else {
            RequestOptions options = new MateRequestOptions();
            if (isOctagon) {
                options.priority(Priority.HIGH);
            } else {
                options.circleCrop()
                        .priority(Priority.HIGH);
            }
            // A caller transformation such as BlurTransformation replaces the circle crop, because
            // Glide keeps one transformation per resource class.
            if (transformation != null) {
                options.transform(transformation);
            }
            Glide.with(ringAvatarView).asDrawable()
                    .apply(options)
                    .priority(Priority.HIGH)
                    .placeholder(R.drawable.explore_img_portrait_normal)
                    .load(QiNiuImageUtils.getAvatarUrlByWidth(CDNSwitchUtils.getImgDomainHttp() + "heads/" + headName + "." + type, type, ringAvatarView.getWidth()))
                    .into(ringAvatarView);
        }
    }

    private static void setAvatarInternal(RingAvatarView ringAvatarView, String headName, String headColor, Transformation<Bitmap> transformation, int width, boolean skipMemoryCache) {
        if (GlideUtils.isActivityFinished(ringAvatarView.getContext())) {
            return;
        }
        boolean isOctagon = HeadHelper.isOctagon(headName);
        ringAvatarView.clearState();
        ringAvatarView.setOctagonStyle(isOctagon);
        ringAvatarView.setAvatarNameOrUrl(headName);
        Glide.with(ringAvatarView).clear(ringAvatarView);
        if (!TextUtils.isEmpty(headColor)) {
            loadBackground(ringAvatarView, headColor);
        }

        if (StringUtils.isEmpty(headName)) {
            headName = "Meunbackground6";
        }
        String type = "png";
        if (headName.endsWith("_gif")) {
            type = "gif";
        }
        if (headName.startsWith("http://") || headName.startsWith("https://")) {
            CrashReport.postCatchedException(new Throwable());
        } else {
            RequestOptions options = new MateRequestOptions();
            if (isOctagon) {
                options.priority(Priority.HIGH);
            } else {
                options.circleCrop()
                        .priority(Priority.HIGH);
            }
            if (transformation != null) {
                options.transform(transformation);
            }
            // skipMemoryCache true makes Glide skip its memory cache and load from disk or network
            // for this request.
            Glide.with(ringAvatarView).asDrawable()
                    .apply(options)
                    .priority(Priority.HIGH)
                    .placeholder(R.drawable.explore_img_portrait_normal)
                    .skipMemoryCache(skipMemoryCache)
                    .load(QiNiuImageUtils.getAvatarUrlByWidth(CDNSwitchUtils.getImgDomainHttp() + "heads/" + headName + "." + type, type, width > 0 ? width : ringAvatarView.getWidth()))
                    .into(ringAvatarView);
        }
    }

    /**
     * The caller's context binds the request lifecycle. There is no transformation parameter, and
     * the placeholder is set inside the options.
     */
    private static void setAvatarInternal(Context context, RingAvatarView ringAvatarView, String headName, String headColor) {
        if (GlideUtils.isActivityFinished(ringAvatarView.getContext())) return;
        boolean isOctagon = HeadHelper.isOctagon(headName);
        ringAvatarView.setOctagonStyle(isOctagon);
        ringAvatarView.setAvatarNameOrUrl(headName);
        ringAvatarView.clearState();
        Glide.with(context).clear(ringAvatarView);
        if (!TextUtils.isEmpty(headColor)) {
            loadBackground(ringAvatarView, headColor);
        }

        if (StringUtils.isEmpty(headName)) {
            headName = "Meunbackground6";
        }
        String type = "png";
        if (headName.endsWith("_gif")) {
            type = "gif";
        }
        if (headName.startsWith("http://") || headName.startsWith("https://")) {
            CrashReport.postCatchedException(new Throwable());
        } else {
            RequestOptions options = new MateRequestOptions();
            options = options.priority(Priority.HIGH);
            options = options.placeholder(R.drawable.explore_img_portrait_normal);

            if (!isOctagon) {
                options = options.circleCrop();
            }
            Glide.with(context).asDrawable()
                    .apply(options)
                    .load(QiNiuImageUtils.getAvatarUrlByWidth(CDNSwitchUtils.getImgDomainHttp() + "heads/" + headName + "." + type, type, ringAvatarView.getWidth()))
                    .into(ringAvatarView);
        }
    }

    /**
     * Always circle-cropped, even for NFT names, and octagon style and the stored name on the view
     * are left unchanged.
     */
    private static void setAvatarInternalRound(RingAvatarView ringAvatarView, String headName, String headColor, Transformation<Bitmap> transformation) {
        if (GlideUtils.isActivityFinished(ringAvatarView.getContext())) {
            return;
        }
        ringAvatarView.clearState();
        Glide.with(ringAvatarView).clear(ringAvatarView);
        if (!TextUtils.isEmpty(headColor)) {
            loadBackground(ringAvatarView, headColor);
        }

        if (StringUtils.isEmpty(headName)) {
            headName = "Meunbackground6";
        }
        String type = "png";
        if (headName.endsWith("_gif")) {
            type = "gif";
        }
        if (headName.startsWith("http://") || headName.startsWith("https://")) {
            CrashReport.postCatchedException(new Throwable());
        } else {
            RequestOptions options = new MateRequestOptions();
            options.circleCrop()
                    .priority(Priority.HIGH);
            if (transformation != null) {
                options.transform(transformation);
            }
            Glide.with(ringAvatarView).asDrawable()
                    .apply(options)
                    .priority(Priority.HIGH)
                    .placeholder(R.drawable.explore_img_portrait_normal)
                    .load(QiNiuImageUtils.getAvatarUrlByWidth(CDNSwitchUtils.getImgDomainHttp() + "heads/" + headName + "." + type, type, ringAvatarView.getWidth()))
                    .into(ringAvatarView);
        }
    }

    /**
     * Sends the result to the caller's CustomViewTarget instead of the view, so that target
     * decides what is shown.
     */
    private static void setAvatarInternalWithCallBack(RingAvatarView ringAvatarView, String headName, String headColor, CustomViewTarget<RingAvatarView, Drawable> customViewTarget) {
        if (GlideUtils.isActivityFinished(ringAvatarView.getContext())) {
            return;
        }
        boolean isOctagon = HeadHelper.isOctagon(headName);
        ringAvatarView.clearState();
        ringAvatarView.setOctagonStyle(isOctagon);
        ringAvatarView.setAvatarNameOrUrl(headName);
        Glide.with(ringAvatarView).clear(ringAvatarView);
        if (!TextUtils.isEmpty(headColor)) {
            loadBackground(ringAvatarView, headColor);
        }
        if (StringUtils.isEmpty(headName)) {
            headName = "Meunbackground6";
        }
        String type = "png";
        if (headName.endsWith("_gif")) {
            type = "gif";
        }
        if (headName.startsWith("http://") || headName.startsWith("https://")) {
            CrashReport.postCatchedException(new Throwable());
        } else {
            RequestBuilder<Drawable> builder;
            // When the "disable_head_convert_webp" config is true, a plain Glide builder is used
            // without MateRequestOptions; octagon still decides the circle crop.
            if (RingConfigCenter.INSTANCE.getBoolean("disable_head_convert_webp")) {
                builder = isOctagon ? Glide.with(ringAvatarView)
                        .asDrawable() : Glide.with(ringAvatarView).asDrawable().circleCrop();
            } else {
                RequestOptions requestOptions = new MateRequestOptions();
                if (isOctagon) {
                    requestOptions.priority(Priority.HIGH);
                } else {
                    requestOptions.circleCrop()
                            .priority(Priority.HIGH);
                }
                builder = Glide.with(ringAvatarView).asDrawable()
                        .apply(requestOptions);
            }
            builder.priority(Priority.HIGH)
                    .placeholder(R.drawable.explore_img_portrait_normal)
                    .load(QiNiuImageUtils.getAvatarUrlByWidth(CDNSwitchUtils.getImgDomainHttp() + "heads/" + headName + "." + type, type, ringAvatarView.getWidth()))
                    .into(customViewTarget);
        }
    }

    @SuppressLint("CheckResult")
    public static void setBlurAvatar(RingAvatarView ringAvatarView, String headName, String headColor, float blurRadius) {
        // The blur goes through the transformation overload of setNewAvatar, so it replaces the
        // circle crop for non-NFT avatars as well.
        setNewAvatar(ringAvatarView, headName, headColor, new BlurTransformation(CornerStone.getContext(), blurRadius));
    }

    @Deprecated
    public static void setUserAvatarCallback(String avatarName, String avatarColor, ImageView avatarView, GlideCallBack glideCallBack) {
        setUserAvatarCallback(avatarName, avatarColor, avatarView, 1f, glideCallBack);
    }

    /**
     * glideCallBack is dereferenced in both listener methods, so a null callback throws once the
     * load finishes.
     */
    public static void setUserAvatarCallback(String avatarName, String avatarColor, ImageView avatarView, float cornerRadius, GlideCallBack glideCallBack) {
        View parent = (View) avatarView.getParent();
        if (StringUtils.isEmpty(avatarName) || "null".equals(avatarName)) {
            avatarName = "Meunbackground6";
        }
        if ("adminAvatar".equals(avatarName)) {
            Map<String, Object> params = new HashMap<>();
            params.put("stack", Log.getStackTraceString(new Throwable()));
            RingAnalyticsV2.getInstance().onEvent("pef", "admin_avataer_octagon", params);
            avatarView.setImageDrawable(null);
            if (parent != null) {
                parent.setBackgroundResource(R.drawable.logo_ring_circle);
            }
            return;
        }
        loadBackground(avatarColor, avatarView, cornerRadius, parent);
        Glide.with(MartianApp.getInstance()).clear(avatarView);
        RequestBuilder<Drawable> drawableRequestBuilder = Glide.with(MartianApp.getInstance()).asDrawable().priority(Priority.HIGH);
        if (cornerRadius == 0f) {
            drawableRequestBuilder.transform(new AvatarTransformation());
        }
        String type = "png";
        if (avatarName.endsWith("_gif")) {
            type = "gif";
        }
        if (avatarName.startsWith("http://") || avatarName.startsWith("https://")) {
            CrashReport.postCatchedException(new Throwable());
        } else {
            drawableRequestBuilder.load(QiNiuImageUtils.getAvatarUrlByWidth(CDNSwitchUtils.getImgDomainHttp() + "heads/" + avatarName + "." + type, type, avatarView.getWidth()))
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            glideCallBack.loadFail();
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            glideCallBack.loadSuccess();
                            return false;
                        }
                    })
                    .into(avatarView);
        }
    }

    public static void loadAvatarPendantForImageView(String avatarPendantId, ImageView imageView, int size) {
        // The A branch skips empty ids and finished activities, then loads the CDN-processed URL
        // for a size-by-size square; the other branch uses the deprecated loader.
        if (CDNSwitchUtils.isCutTestA()) {
            if (!TextUtils.isEmpty(avatarPendantId) && !GlideUtils.isActivityFinished(imageView.getContext())) {
                String url = CDNSwitchUtils.preHandlePendantUrl(avatarPendantId, new Size(size, size));
                Glide.with(imageView).load(url).into(imageView);
            }
        } else {
            loadAvatarPendant(avatarPendantId, imageView);
        }
    }

    /**
     * 为ImageView设置头像挂件
     */
    @Deprecated
    public static void loadAvatarPendant(String avatarPendantId, ImageView imageView) {
        String url = CDNSwitchUtils.preHandlePendantUrl(avatarPendantId, null);

        // The early return compares the raw id with the stored tag. The tag is then set to the
        // processed URL, and Glide loads the raw id.
        boolean isSameUrl = avatarPendantId != null && imageView.getTag(R.id.avatar_id) != null && avatarPendantId.equals(imageView.getTag(R.id.avatar_id));
        if (isSameUrl) {

            return;
        }
        imageView.setTag(R.id.avatar_id, url);
        Glide.with(imageView).load(avatarPendantId).into(imageView);
    }

    public static void setUserAvatar(Avatar avatar, ImageView avatarView) {
        if (avatar == null) {
            avatar = new Avatar(DEFAULT_AVATAR, DEFAULT_AVATAR);
        }
        setUserAvatar(avatar.name, avatar.color, avatarView, 1f);
    }

    public interface OnPendantLoadListener {
        /**
         * Called with the pendant drawable only while the view's R.id.avatar_id tag still equals
         * the requested URL.
         */
        void onSuccess(Drawable drawable);
    }

    public static void loadAvatarPendant(String avatarPendantId, RingAvatarView ringAvatarView, Size size, OnPendantLoadListener pendantLoadListener) {
        loadAvatarPendant(avatarPendantId, ringAvatarView, size, pendantLoadListener, null);
    }

    public static void loadAvatarPendant(String avatarPendantId, RingAvatarView ringAvatarView, Size size,
                                         OnPendantLoadListener pendantLoadListener, RequestOptions requestOptions) {

        // Final pendant loader: the processed URL is stored in the view's tag before loading, and
        // the result is checked against the tag when it arrives.
        String finalUrl = CDNSwitchUtils.preHandlePendantUrl(avatarPendantId, size);
        boolean isSameUrl = finalUrl != null && finalUrl.equals(ringAvatarView.getTag(R.id.avatar_id));
        // Returns early only when the same URL is tagged and a pendant is already shown. A
        // same-URL load that has not delivered a drawable yet is restarted.
        if (isSameUrl && ringAvatarView.getGuardianPendantDrawable() != null) {
            return;
        }
        // The old pendant is removed and the tags updated before the empty check, so an empty id
        // leaves the view with no pendant.
        ringAvatarView.setGuardianPendant(null);
        ringAvatarView.setTag(R.id.avatar_id, finalUrl);
        ringAvatarView.setTag(R.id.load_avatar_id, null);
        if (TextUtils.isEmpty(avatarPendantId) || GlideUtils.isActivityFinished(ringAvatarView.getContext())) {
            return;
        }
        RequestBuilder<Drawable> requestBuilder = Glide.with(ringAvatarView).load(finalUrl);
        // The override applies only when both sides are positive: Size(96, 96) decodes at 96 by
        // 96, while Size(-1, -1) or null leaves the SimpleTarget at original size.
        if (size != null && size.getWidth() > 0 && size.getHeight() > 0) {
            requestBuilder.override(size.getWidth(), size.getHeight());
        }
        // Caller options are applied last, so they can override the settings made above.
        if (requestOptions != null) {
            requestBuilder = requestBuilder.apply(requestOptions);
        }
        // A SimpleTarget is not cancelled when the view is reused, hence the tag check before the
        // listener runs.
        requestBuilder.into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable drawable, @Nullable Transition<? super Drawable> transition) {
                if (isNotTarget()) {
                    return;
                }
                if (pendantLoadListener != null) {
                    pendantLoadListener.onSuccess(drawable);
                }
            }
            private boolean isNotTarget(){
                // Rejects a result whose URL is null or no longer equals the tag. For example, a
                // list cell rebound from pendant A to pendant B drops A's late drawable.
                return finalUrl == null || ringAvatarView.getTag(R.id.avatar_id) == null  ||
                        !finalUrl.equals(ringAvatarView.getTag(R.id.avatar_id));

            }
        });
    }
}
