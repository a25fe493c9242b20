/*
 * Opens or preloads a mini program from the Bundle of a routed shortcut. The app id comes from
 * "appId" or "appid". For ids in the audio list, a media conflict stops the launch. With preload
 * "1" the program is only preloaded. Otherwise a parameter map is built from fixed flags plus
 * every bundle entry, and it is passed to SMPManager with or without a start URL. Any exception
 * along the way is caught and printed, so a bad bundle simply opens nothing.
 */
package cn.syvefen.android.h5.service;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import cn.quarolor.android.component.annotation.Router;
import cn.quarolor.android.component.shortcut.IShortcutService;
import cn.syvefen.android.client.component.middle.platform.utils.MediaUtil;
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter;
import cn.syvefen.android.lib.common.utils.StringUtils;
import cn.syvefen.android.miniprogram.SMPManager;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Reached through the "/smp" route; run is called with the shortcut's Bundle.
 */
@Router(path = "/smp")
public class ISMPService implements IShortcutService {
    /** 需要检查冲突的模块 */
    private final List<String> audioCheckAppIdList = Arrays.asList("87", "88", "24");

    @Override
    public void init(Context context) {
    }

    /**
     * Returns true only when appId is one of the listed ids and MediaUtil reports a conflict.
     * Null, empty or other ids are never blocked.
     */
    private boolean checkMediaConflict(String appId) {
        if (TextUtils.isEmpty(appId)) {
            return false;
        }
        if (audioCheckAppIdList.contains(appId)) {
            return MediaUtil.checkConflict();
        }
        return false;
    }

    @Override
    public void run(Bundle bundle) {
        try {
            String appId = bundle.getString("appId");
            String preload = bundle.getString("preload");
            // Falls back to the lowercase key when "appId" is null or empty.
            if (StringUtils.isEmpty(appId)) {
                appId = bundle.getString("appid");
            }

            //检查音频冲突
            if (checkMediaConflict(appId)) {
                // A conflict stops the launch silently, with no preload or load.
                return;
            }

            // Integer.parseInt throws for a null or non-numeric appId; the outer catch prints the
            // error and nothing loads.
            if ("1".equals(preload)) {
                //预加载小程序
                SMPManager.getInstance().preLoadApp(Integer.parseInt(appId));
                return;
            }
            String startUrl = bundle.getString("startUrl");
            Map<String, String> params = new HashMap<>();

            if (bundle.containsKey("opacity") && "0".equals(bundle.getString("opacity"))) {
                //透明度为0
                params.put("opacity", "0");
            }

            //全面屏显示
            if (!"4".equals(appId)) {
                //appId为4时不添加全面屏显示
                params.put("fullScreen", "true");
            }

            try {
                //把bundle里除startUrl和RAW_URI外的字段传给小程序
                Set<String> bundleKey = bundle.keySet();
                // Copies every remaining key, including appId, preload and opacity. This can
                // overwrite the flags set above: for example, a bundle entry fullScreen="false"
                // replaces "true". Bundle.getString gives null for non-String values, so such keys
                // map to null.
                for (String key : bundleKey) {
                    if ("startUrl".equals(key) || "RAW_URI".equals(key)) {
                        continue;
                    }
                    params.put(key, bundle.getString(key));
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

            // An empty startUrl uses the overload that opens the program's default entry.
            if (StringUtils.isEmpty(startUrl)) {
                SMPManager.getInstance().loadMiniProgram(
                        DataCenter.getUserId(), Integer.parseInt(appId), null, params
                );
            } else {
                SMPManager.getInstance().loadMiniProgram(
                        DataCenter.getUserId(), startUrl, Integer.parseInt(appId), null, params
                );
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
