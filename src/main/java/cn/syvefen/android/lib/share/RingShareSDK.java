/*
 * Exposes the library's entry point as one lazily built singleton. Setup calls store the
 * application context and per-platform app credentials into static holders that the sharing and
 * login code reads later.
 */
package cn.syvefen.android.lib.share;

import android.content.Context;
import android.content.Intent;

import cn.syvefen.android.lib.share.config.ShareConfig;
import cn.syvefen.android.lib.share.utils.ContextUtil;

public class RingShareSDK {
    
    private RingShareSDK(){}



    /**
     * The holder class is loaded only on the first getInstance call, so the instance is built
     * lazily without explicit locking.
     */
    private static class SingletonHolder{
        static RingShareSDK instance = new RingShareSDK();
    }

    public static RingShareSDK getInstance(){
        return SingletonHolder.instance;
    }

    public void init(Context context){
        ContextUtil.setContext(context);
    }

    public void setSinaWeibo(String appId,String appkey,String redirectUrl){
        ShareConfig.setSinaWeibo(appId,appkey,redirectUrl);
    }

    public void setWeixin(String appId,String appkey){
        ShareConfig.setWeixin(appId,appkey);
    }

    public void setQQZone(String appId,String file){
        ShareConfig.setQQZone(appId,file);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

}
