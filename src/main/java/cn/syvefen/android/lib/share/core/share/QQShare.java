/*
 * Shares images, text, music, video and web pages to QQ or QZone through the Tencent SDK and
 * reports the outcome to an SLShareListener. Each share method builds a Bundle of SDK parameters.
 * Images from a Uri, Drawable or Bitmap are first written to a timestamped file under the
 * activity's external cache so the SDK gets a local path. Images given only by URL are fetched
 * with Glide, and the share continues in its callback. doShare picks shareToQQ or shareToQzone
 * from the platform chosen at construction, while shareImage always uses shareToQQ and adds a flag
 * for QZone.
 */
package cn.syvefen.android.lib.share.core.share;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.syvefen.android.lib.share.bean.SharePlatform;
import cn.syvefen.android.lib.share.callback.SLShareListener;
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
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class QQShare implements ISLShare {
    public Tencent mTencent;
    public IUiListener iUiListener;
    /**
     * Set once in the constructor. It decides the SDK entry point in doShare and the extra
     * parameters in shareImage and shareWeb.
     */
    public SharePlatform platform;
    public SLShareListener slShareListener;
    public Activity activity;

    public QQShare(Activity activity, SharePlatform platform, SLShareListener slShareListener) {
        this.activity = activity;
        this.platform = platform;
        this.slShareListener = slShareListener;
        // The listener holds this object weakly, so a pending SDK callback does not keep the
        // share, its activity or the caller's listener alive.
        this.iUiListener = new InnerIUiListener(this);
        // A new SDK instance is created for each QQShare from the QQ config, even when the
        // platform is QZone. QZone shares use the QQ app id and file provider too.
        mTencent = Tencent.createInstance(ShareConfig.getConfigByPlatform(SharePlatform.QQ).getAppid(), ContextUtil.getContext(),
                ShareConfig.getConfigByPlatform(SharePlatform.QQ).getFileProvider());
    }

    @Override
    public void shareImage(SLImage image) {
        // Sources are tried in a fixed order: content Uri, then file, then drawable. After those,
        // a null bitmap triggers a load from imgUrl, and only otherwise is the given bitmap used.
        // The first non-null source wins even if others are also set.
        if (image.imgUri != null) {
            Bitmap b = null;
            // The stream is closed by try-with-resources. An IOException is printed and leaves b
            // null.
            try (InputStream in = activity.getContentResolver().openInputStream(image.imgUri)) {
                b = BitmapFactory.decodeStream(in);
            } catch (IOException e) {
                e.printStackTrace();
            }
            // The file name is the current time in milliseconds, so a call at 123456 ms writes
            // DownFile/123456.png under the external cache directory. Two calls in the same
            // millisecond reuse one name, and the later write replaces the earlier file.
            String filePath = activity.getExternalCacheDir() + "/DownFile/" + System.currentTimeMillis() + ".png";
            saveBmpToFile(b, filePath);
            Bundle params = new Bundle();
            params.putString("imageLocalUrl", filePath);
            params.putString("appName", "Ring");
            params.putInt("req_type", 5);
            // QZone image shares still go through shareToQQ, with the cflag parameter set instead
            // of switching the entry point.
            if (platform == SharePlatform.QZONE) {
                params.putInt("cflag", 1);
            }
            mTencent.shareToQQ(activity, params, iUiListener);
        } else if (image.file != null) {
            Bundle params = new Bundle();
            params.putString("imageLocalUrl", image.file.getAbsolutePath());
            params.putString("appName", "Ring");
            params.putInt("req_type", 5);
            if (platform == SharePlatform.QZONE) {
                params.putInt("cflag", 1);
            }
            mTencent.shareToQQ(activity, params, iUiListener);
        } else if (image.drawable != null) {
            // The drawable is rasterized by Util.drawableToBitmap and then saved like any other
            // bitmap.
            Bitmap b = Util.drawableToBitmap(image.drawable);
            String filePath = activity.getExternalCacheDir() + "/DownFile/" + System.currentTimeMillis() + ".png";
            saveBmpToFile(b, filePath);
            Bundle params = new Bundle();
            params.putString("imageLocalUrl", filePath);
            params.putString("appName", "Ring");
            params.putInt("req_type", 5);
            if (platform == SharePlatform.QZONE) {
                params.putInt("cflag", 1);
            }
            mTencent.shareToQQ(activity, params, iUiListener);
        } else if (image.bitmap == null) {
            // The image loads asynchronously; a failed load is reported to the listener as an error.
            Glide.with(ContextUtil.getContext())
                    .asBitmap()
                    .load(image.imgUrl)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                            // Runs only after Glide delivers the bitmap, which is after shareImage
                            // has returned, so the share itself happens later.
                            String filePath = activity.getExternalCacheDir() + "/DownFile/" + System.currentTimeMillis() + ".png";
                            saveBmpToFile(bitmap, filePath);
                            Bundle params = new Bundle();
                            params.putString("imageLocalUrl", filePath);
                            params.putString("appName", "Ring");
                            params.putInt("req_type", 5);
                            if (platform == SharePlatform.QZONE) {
                                params.putInt("cflag", 1);
                            }
                            mTencent.shareToQQ(activity, params, iUiListener);
                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            if (slShareListener != null) {
                                slShareListener.onError(platform, null);
                            }
                        }
                    });
        } else {
            // Reached only when image.bitmap is non-null, because the previous branch took the
            // null case.
            String filePath = activity.getExternalCacheDir() + "/DownFile/" + System.currentTimeMillis() + ".png";
            saveBmpToFile(image.bitmap, filePath);
            Bundle params = new Bundle();
            params.putString("imageLocalUrl", filePath);
            params.putString("appName", "Ring");
            params.putInt("req_type", 5);
            if (platform == SharePlatform.QZONE) {
                params.putInt("cflag", 1);
            }
            mTencent.shareToQQ(activity, params, iUiListener);
        }
    }

    @Override
    public void shareMiniProgram(SLMiniProgram miniProgram) {

    }

    @Override
    public void shareMusic(SLMusic music) {
        Bundle params = new Bundle();
        params.putInt("req_type", 2);
        params.putString("title", music.getTitle());
        params.putString("summary", music.getDescription());
        params.putString("targetUrl", music.getUrl());
        // The thumbnail is attached only when it already holds a bitmap. A thumb given only by URL
        // is left out, with no Glide load as in shareWeb.
        if (music.getThumb() != null && music.getThumb().bitmap != null) {
            String filePath = activity.getExternalCacheDir() + "/DownFile/" + System.currentTimeMillis() + ".png";
            saveBmpToFile(music.getThumb().bitmap, filePath);
            params.putString("imageUrl", filePath);
        }

        // The audio address comes from the public musicUrl field, while the other values come from
        // getters.
        params.putString("audio_url", music.musicUrl);
        params.putString("appName", "Ring");
        doShare(params);
    }

    @Override
    public void shareText(SLText text) {
        Bundle params = new Bundle();
        // Only the text goes into the bundle, under the title key. No summary or link is set.
        params.putInt("req_type", 1);
        params.putString("title", text.getText());
        params.putString("appName", "Ring");
        doShare(params);
    }

    @Override
    public void shareVideo(SLVideo video) {
        // Videos are shared as web pages. URL, title, thumb and description are copied into a new
        // SLWebPage, and shareWeb does the rest.
        SLWebPage slWebPage = new SLWebPage();
        slWebPage.setUrl(video.getUrl());
        slWebPage.setTitle(video.getTitle());
        slWebPage.setThumb(video.getThumb());
        slWebPage.setDescription(video.getDescription());
        shareWeb(slWebPage);
    }

    /**
     * 分享web 方法
     *
     * @param slWebPage  网页
     */
    @Override
    public void shareWeb(final SLWebPage slWebPage) {
        // Without a thumb, the page is shared with title, summary and link only, and req_type is 1
        // whichever platform was chosen.
        if (slWebPage.getThumb() == null) {
            Bundle params = new Bundle();
            params.putInt("req_type", 1);
            params.putString("title", slWebPage.getTitle());
            params.putString("summary", slWebPage.getDescription());
            params.putString("targetUrl", slWebPage.getUrl());
            params.putString("appName", "Ring");
            doShare(params);
        } else {
            if (slWebPage.getThumb().bitmap == null) {
                // A thumb without a bitmap is fetched from its imgUrl first, and the share is
                // built inside the Glide callback. A failed load reports an error rather than
                // falling back to a share without an image.
                Glide.with(ContextUtil.getContext())
                        .asBitmap()
                        .load(slWebPage.getThumb().imgUrl)
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                                String filePath = activity.getExternalCacheDir() + "/DownFile/" + System.currentTimeMillis() + ".png";
                                saveBmpToFile(bitmap, filePath);
                                Bundle params = new Bundle();
                                params.putInt("req_type", platform == SharePlatform.QQ ? 1 : 0);
                                params.putString("title", slWebPage.getTitle());
                                params.putString("summary", slWebPage.getDescription());
                                params.putString("targetUrl", slWebPage.getUrl());
                                params.putString("imageLocalUrl", filePath);
                                // QQ takes imageUrl as a single string and QZone takes a list. On
                                // this path the value is the remote thumb URL, while the
                                // downloaded copy goes in imageLocalUrl.
                                if (platform == SharePlatform.QQ) {
                                    params.putString("imageUrl", slWebPage.getThumb().imgUrl);
                                } else {
                                    ArrayList<String> imageUrls = new ArrayList<>();
                                    imageUrls.add(slWebPage.getThumb().imgUrl);
                                    params.putStringArrayList("imageUrl", imageUrls);
                                }
                                params.putString("appName", "Ring");
                                doShare(params);
                            }

                            @Override
                            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                if (slShareListener != null) {
                                    slShareListener.onError(platform, null);
                                }
                            }
                        });
            } else {
                // When the thumb already holds a bitmap, the saved file's local path is used both
                // as imageLocalUrl and as imageUrl, in a one-element list for QZone.
                String filePath = activity.getExternalCacheDir() + "/DownFile/" + System.currentTimeMillis() + ".png";
                saveBmpToFile(slWebPage.getThumb().bitmap, filePath);
                Bundle params = new Bundle();
                params.putInt("req_type", platform == SharePlatform.QQ ? 1 : 0);
                params.putString("title", slWebPage.getTitle());
                params.putString("summary", slWebPage.getDescription());
                params.putString("targetUrl", slWebPage.getUrl());
                params.putString("imageLocalUrl", filePath);
                if (platform == SharePlatform.QQ) {
                    params.putString("imageUrl", filePath);
                } else {
                    ArrayList<String> imageUrls = new ArrayList<>();
                    imageUrls.add(filePath);
                    params.putStringArrayList("imageUrl", imageUrls);
                }
                params.putString("appName", "Ring");
                doShare(params);
            }
        }
    }

    /**
     * 抽取出来处理分享信息
     *
     * @param params      分享参数
     */
    private void doShare(Bundle params) {
        // Any platform other than QQ goes to QZone, so a QQShare built with another SharePlatform
        // value also ends up in shareToQzone.
        if (platform == SharePlatform.QQ) {
            mTencent.shareToQQ(activity, params, iUiListener);
        } else {
            mTencent.shareToQzone(activity, params, iUiListener);
        }
    }

    /**
     * 判断 Bitmap 是否为空
     *
     * @param bmp Bitmap
     * @return true为空
     */
    public static boolean isEmptyBitmap(Bitmap bmp) {
        // A recycled bitmap can no longer be compressed, so it counts as empty along with null and
        // zero-sized bitmaps.
        if (bmp == null || bmp.isRecycled()) {
            return true;
        }

        if (bmp.getWidth() == 0 || bmp.getHeight() == 0) {
            return true;
        }

        return false;
    }

    /**
     * 保存Bitmap到文件
     *
     * @param bitmap    要保存的Bitmap
     * @param fileFull  要保存的完整文件路径
     * @param fmt       保存的格式 PNG或JPEG
     * @param quality   保存的质量 0-100
     * @return 是否保存成功
     */
    public static boolean saveBitmp(
            Bitmap bitmap,
            String fileFull,
            Bitmap.CompressFormat fmt,
            int quality
    ) {

        // Rejects before touching the disk. An empty bitmap, an empty path, or a quality outside 0
        // to 100, such as 101, returns false.
        if (isEmptyBitmap(bitmap) || TextUtils.isEmpty(fileFull)
                || quality < 0 || quality > 100)
            return false;

        FileOutputStream fos = null;
        try {
            // 检查目录结构
            File file = new File(fileFull);
            // getParentFile is taken as non-null, which holds for the paths built in this class
            // because each contains a directory part.
            File parentFile = file.getParentFile();
            if (!(parentFile.exists() && parentFile.isDirectory())) {
                // The mkdirs result is not checked. If the directory is still missing, the
                // FileOutputStream constructor throws and the method returns false.
                parentFile.mkdirs();
            }

            // Any existing file at the path is deleted so the new image fully replaces it.
            if (file.exists()) {
                file.delete();
            }
            fos = new FileOutputStream(file);
            // The boolean returned by compress is not checked, so true is returned whenever the
            // stream opens, flushes and closes without an IOException.
            bitmap.compress(fmt, quality, fos);

            fos.flush();
            fos.close();
            return true;

        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            // On the normal path the stream was already closed, and closing it again has no
            // effect. On the exception path this is the only close.
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 保存Bitmap到文件
     *
     * @param bitmap    要保存的Bitmap
     * @param fileFull  要保存的完整文件路径
     * @return 是否保存成功
     */

    public static boolean saveBmpToFile(Bitmap bitmap, String fileFull) {
        if (TextUtils.isEmpty(fileFull))
            return false;
        // Always writes JPEG at quality 75, whatever extension the path has.
        return saveBitmp(bitmap, fileFull, Bitmap.CompressFormat.JPEG, 75);
    }

    /**
     * Every callback reports the platform the share was sent to.
     */
    private static class InnerIUiListener implements IUiListener {
        /**
         * Weak, so the SDK's hold on this listener does not keep the QQShare alive. Once the
         * QQShare is collected, callbacks are dropped silently.
         */
        private final WeakReference<QQShare> shareRef;

        public InnerIUiListener(QQShare shareRef) {
            super();
            this.shareRef = new WeakReference<>(shareRef);
        }

        @Override
        public void onComplete(Object o) {
            // The SDK's response object is ignored, and success is signalled with the platform
            // alone.
            QQShare wrapper = this.shareRef.get();
            if (null != wrapper) {
                if (wrapper.slShareListener != null) {
                    wrapper.slShareListener.onResult(wrapper.platform);
                }
            }
        }

        @Override
        public void onError(UiError uiError) {
            QQShare wrapper = this.shareRef.get();
            if (null != wrapper) {
                if (wrapper.slShareListener != null) {
                    // The UiError details are not passed on; the listener receives only the
                    // platform and null.
                    wrapper.slShareListener.onError(wrapper.platform, null);
                }
            }
        }

        /**
         * 分享取消
         */
        @Override
        public void onCancel() {
            QQShare wrapper = this.shareRef.get();
            if (null != wrapper) {
                if (wrapper.slShareListener != null) {
                    wrapper.slShareListener.onCancel(wrapper.platform);
                }
            }
        }

        @Override
        public void onWarning(int i) {

        }
    }
}
