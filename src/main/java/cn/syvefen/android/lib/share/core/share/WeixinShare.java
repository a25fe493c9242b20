/*
 * Sends text, images, music, video, web pages and mini program cards to WeChat through its open
 * SDK. Each share method fills a WXMediaMessage. Those with a picture first pass it through
 * loadBitmap, which may answer at once or later through Glide, and then through thumbData, which
 * shrinks it to a small JPEG. send then wraps the message in a SendMessageToWX.Req for this
 * instance's scene. The static api is created and registered by the first constructor and reused
 * by every later instance.
 */
package cn.syvefen.android.lib.share.core.share;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.syvefen.android.lib.share.bean.SharePlatform;
import cn.syvefen.android.lib.share.config.ShareConfig;
import cn.syvefen.android.lib.share.core.ISLShare;
import cn.syvefen.android.lib.share.media.SLImage;
import cn.syvefen.android.lib.share.media.SLMiniProgram;
import cn.syvefen.android.lib.share.media.SLMusic;
import cn.syvefen.android.lib.share.media.SLText;
import cn.syvefen.android.lib.share.media.SLVideo;
import cn.syvefen.android.lib.share.media.SLWebPage;
import cn.syvefen.android.lib.share.utils.ContextUtil;
import cn.syvefen.android.lib.share.utils.Util;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXMusicObject;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXVideoObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;

/**
 * Shares to WeChat: scene 0 is a chat (session), 1 the moments (timeline). The one IWXAPI of the
 * app is kept in api and shared with WeixinAuth. The result comes back through WXCallBackActivity.
 */
public class WeixinShare implements ISLShare {
    /** WeChat limits the thumbnail to 32 KB. */
    private static final int THUMB_MAX_BYTES = 32 * 1024;
    /**
     * Longest side of the thumbnail in px; bitmaps already within it keep their size.
     */
    private static final int THUMB_SIZE = 150;

    /**
     * Null until the first constructor runs; later constructors skip creation, so the app id read
     * the first time stays in use.
     */
    public static IWXAPI api;
    private final int scene;

    /**
     * The scene is fixed per instance; the app id comes from the WEIXIN entry of ShareConfig and
     * the context from ContextUtil.
     */
    public WeixinShare(int scene) {
        this.scene = scene;
        if (api == null) {
            String appId = ShareConfig.getConfigByPlatform(SharePlatform.WEIXIN).getAppid();
            api = WXAPIFactory.createWXAPI(ContextUtil.getContext(), appId);
            api.registerApp(appId);
        }
    }

    @Override
    public void shareText(SLText text) {
        WXTextObject textObject = new WXTextObject();
        textObject.text = text.getText();
        WXMediaMessage msg = new WXMediaMessage(textObject);
        msg.description = text.getText();
        send(msg, "text");
    }

    @Override
    public void shareImage(final SLImage image) {
        // The same bitmap is the full image and, shrunk by thumbData, its thumbnail; sending waits
        // for loadBitmap, which can finish after this method returns.
        loadBitmap(image, bitmap -> {
            WXMediaMessage msg = new WXMediaMessage(new WXImageObject(bitmap));
            msg.thumbData = thumbData(bitmap);
            send(msg, "img");
        });
    }

    @Override
    public void shareMusic(final SLMusic music) {
        WXMusicObject musicObject = new WXMusicObject();
        // The base url wins, and the music's own musicUrl field is the fallback.
        musicObject.musicUrl = music.getUrl() != null ? music.getUrl() : music.musicUrl;
        musicObject.musicDataUrl = music.dataUrl != null ? music.dataUrl : music.musicUrl;
        final WXMediaMessage msg = new WXMediaMessage(musicObject);
        msg.title = music.getTitle();
        msg.description = music.getDescription();
        sendWithThumb(msg, music.getThumb(), "music");
    }

    @Override
    public void shareVideo(SLVideo video) {
        WXVideoObject videoObject = new WXVideoObject();
        // As for music, the base url comes first and videoUrl is the fallback.
        videoObject.videoUrl = video.getUrl() != null ? video.getUrl() : video.videoUrl;
        WXMediaMessage msg = new WXMediaMessage(videoObject);
        msg.title = video.getTitle();
        msg.description = video.getDescription();
        sendWithThumb(msg, video.getThumb(), "video");
    }

    @Override
    public void shareWeb(SLWebPage webPage) {
        WXWebpageObject webpageObject = new WXWebpageObject();
        webpageObject.webpageUrl = webPage.getUrl();
        WXMediaMessage msg = new WXMediaMessage(webpageObject);
        msg.title = webPage.getTitle();
        msg.description = webPage.getDescription();
        sendWithThumb(msg, webPage.getThumb(), "webpage");
    }

    @Override
    public void shareMiniProgram(SLMiniProgram miniProgram) {
        WXMiniProgramObject programObject = new WXMiniProgramObject();
        programObject.webpageUrl = miniProgram.getUrl();
        programObject.userName = miniProgram.userName;
        programObject.path = miniProgram.miniPath;
        // Always opens the released build of the mini program.
        programObject.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE;
        WXMediaMessage msg = new WXMediaMessage(programObject);
        msg.title = miniProgram.getTitle();
        msg.description = miniProgram.getDescription();
        // Mini program cards are sent to chats only.
        sendWithThumb(msg, miniProgram.getThumb(), "miniProgram", SendMessageToWX.Req.WXSceneSession);
    }

    /**
     * Uses the instance's scene; the four-argument form lets shareMiniProgram force the chat
     * scene.
     */
    private void sendWithThumb(WXMediaMessage msg, SLImage thumb, String type) {
        sendWithThumb(msg, thumb, type, scene);
    }

    private void sendWithThumb(final WXMediaMessage msg, SLImage thumb, final String type, final int toScene) {
        // Without a thumbnail the message goes out at once, with no image data.
        if (thumb == null) {
            send(msg, type, toScene);
            return;
        }
        // With a thumbnail, the request leaves only once the bitmap is loaded, possibly after this
        // method has returned.
        loadBitmap(thumb, bitmap -> {
            msg.thumbData = thumbData(bitmap);
            send(msg, type, toScene);
        });
    }

    private void send(WXMediaMessage msg, String type) {
        send(msg, type, scene);
    }

    private void send(WXMediaMessage msg, String type, int toScene) {
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The type name followed by the millisecond clock, so each request gets its own
        // transaction id.
        req.transaction = type + System.currentTimeMillis();
        req.message = msg;
        req.scene = toScene;
        api.sendReq(req);
    }

    private interface BitmapCallback {
        void onBitmap(Bitmap bitmap);
    }

    /**
     * Picks the first source present, in the order bitmap, drawable, file, then Uri or url. The
     * first three call back before returning; the last only once Glide finishes, and not at all if
     * that load fails.
     */
    private static void loadBitmap(SLImage image, final BitmapCallback callback) {
        if (image.bitmap != null) {
            callback.onBitmap(image.bitmap);
        } else if (image.drawable != null) {
            callback.onBitmap(Util.drawableToBitmap(image.drawable));
        } else if (image.file != null) {
            // decodeFile may yield null, which thumbData passes through as null.
            callback.onBitmap(BitmapFactory.decodeFile(image.file.getAbsolutePath()));
        } else {
            Object source = image.imgUri != null ? image.imgUri : image.imgUrl;
            Glide.with(ContextUtil.getContext())
                    .asBitmap()
                    .load(source)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                            callback.onBitmap(bitmap);
                        }
                    });
        }
    }

    /** A JPEG thumbnail of at most THUMB_MAX_BYTES. */
    private static byte[] thumbData(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        // Scales so the longer side becomes THUMB_SIZE: a 600x400 bitmap gets 0.25 and becomes
        // 150x100, and a 100x80 one keeps scale 1. Math.max(1, ...) keeps a very thin side from
        // reaching 0 px.
        float scale = Math.min(1f, (float) THUMB_SIZE / Math.max(bitmap.getWidth(), bitmap.getHeight()));
        Bitmap thumb = Bitmap.createScaledBitmap(bitmap, Math.max(1, (int) (bitmap.getWidth() * scale)),
                Math.max(1, (int) (bitmap.getHeight() * scale)), true);
        // Lowers JPEG quality by 10 per pass while the data is over the limit: passes run at 90,
        // 80 and so on, down to 20 at most, and the last pass's data is returned whatever its
        // size.
        int quality = 90;
        byte[] data;
        do {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            thumb.compress(Bitmap.CompressFormat.JPEG, quality, out);
            data = out.toByteArray();
            quality -= 10;
        } while (data.length > THUMB_MAX_BYTES && quality > 10);
        return data;
    }
}
