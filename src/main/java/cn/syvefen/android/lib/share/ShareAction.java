/*
 * Gathers one share request through chained setters, then runs it with share. That call registers
 * the platform and listener on the SLShareAPI singleton so asynchronous results can reach the
 * listener. It then builds a platform-specific ISLShare and calls the method that matches the
 * media's declared type. QQ and QZONE both use QQShare, and the two WeChat targets use
 * WeixinShare. Any other platform quietly does nothing.
 */
package cn.syvefen.android.lib.share;

import android.app.Activity;

import cn.syvefen.android.lib.share.bean.SharePlatform;
import cn.syvefen.android.lib.share.callback.SLShareListener;
import cn.syvefen.android.lib.share.core.ISLShare;
import cn.syvefen.android.lib.share.core.SLShareAPI;
import cn.syvefen.android.lib.share.core.share.QQShare;
import cn.syvefen.android.lib.share.core.share.WeixinShare;
import cn.syvefen.android.lib.share.media.SLImage;
import cn.syvefen.android.lib.share.media.SLMediaObject;
import cn.syvefen.android.lib.share.media.SLMiniProgram;
import cn.syvefen.android.lib.share.media.SLMusic;
import cn.syvefen.android.lib.share.media.SLText;
import cn.syvefen.android.lib.share.media.SLVideo;
import cn.syvefen.android.lib.share.media.SLWebPage;

import java.lang.ref.WeakReference;

public class ShareAction {

    private Activity activity;
    private SharePlatform platform = null;
    private SLMediaObject slMediaObject;
    private SLShareListener shareListener = null;
    private ISLShare slShare;


    /**
     * The field keeps whatever the weak reference returns straight after it is built, so it holds
     * the activity itself. A null activity leaves the field null.
     */
    public ShareAction(Activity activity){
        if(null != activity) {
            WeakReference<Activity> activityWeakReference = new WeakReference<>(activity);
            this.activity = activityWeakReference.get();
        }

    }

    public ShareAction setCallBack(SLShareListener shareListener){
        this.shareListener = shareListener;
        return this;
    }

    public ShareAction setPlatform(SharePlatform sharePlatform){
        this.platform = sharePlatform;
        return this;
    }



    /**
     * Nothing happens, and no listener is called, unless both a platform and a media object have
     * been set. The platform and listener go to the singleton before dispatch so that later
     * callbacks report against this request.
     */
    public void share(){
        if(null != platform && null != slMediaObject){
            SLShareAPI.get(activity).setPlatform(platform);
            SLShareAPI.get(activity).setSlShareListener(shareListener);
            switch (platform){
                case QQ:
                    slShare = new QQShare(activity,platform,shareListener);
                    break;
                case QZONE:
                    slShare = new QQShare(activity,platform,shareListener);
                    break;
                case WEIXIN:
                     slShare = new WeixinShare(0);
                    break;
                case WEIXIN_CIRCLE:
                     slShare = new WeixinShare(1);
                    break;
                // SINA reaches this branch, so sharing to it returns without any callback even
                // though it is a SharePlatform value.
                default:
                    slShare = null;
                    break;
            }
            if(null == slShare){
                return;
            }
            // Each cast assumes the object's getMediaType matches its concrete class. A media type
            // with no case here is dropped silently.
            switch (slMediaObject.getMediaType()){
                case TEXT:
                    slShare.shareText((SLText) slMediaObject);
                    break;
                case IMAGE:
                    slShare.shareImage((SLImage) slMediaObject);
                    break;
                case MUSIC:
                    slShare.shareMusic((SLMusic) slMediaObject);
                    break;
                case VEDIO:
                    slShare.shareVideo((SLVideo) slMediaObject);
                    break;
                case WEBPAGE:
                    slShare.shareWeb((SLWebPage) slMediaObject);
                    break;
                case MINIPROGRAM:
                    slShare.shareMiniProgram((SLMiniProgram) slMediaObject);
                    break;
            }
        }
    }


    /**
     * Each overload replaces any media set earlier, so only the last withMedia call before share
     * takes effect.
     */
    public ShareAction withMedia(SLWebPage media){
        this.slMediaObject = media;
        return this;
    }

    public ShareAction withMedia(SLText media){
        this.slMediaObject = media;
        return this;
    }

    public ShareAction withMedia(SLImage media){
        this.slMediaObject = media;
        return this;
    }

    public ShareAction withMedia(SLMusic media){
        this.slMediaObject = media;
        return this;
    }

    public ShareAction withMedia(SLVideo media){
        this.slMediaObject = media;
        return this;
    }

    public ShareAction withMedia(SLMiniProgram media){
        this.slMediaObject = media;
        return this;
    }
}
