/*
 * Reports a like click on an audio box item to PlatformUBTRecorder as the click event
 * "AudioBox_PostLike", with a map of two parameters.
 */
package cn.syvefen.android.component.music.utils;

import android.text.TextUtils;

import cn.syvefen.android.client.component.middle.platform.utils.track.PlatformUBTRecorder;

import java.util.HashMap;
import java.util.Map;

public class MusicEventUtils {


    /**
     * 点赞点击埋点上报
     *
     * @param algExt 算法透传字段，为空时上报 "-100"
     * @param pId    上报的 pId
     */
    public static void mobAudioBoxLikeClick(String algExt, String pId) {
        Map<String, Object> params = new HashMap<>();
        params.put("algExt", TextUtils.isEmpty(algExt) ? "-100" : algExt);
        // pId is stored as given, so a null pId goes into the map unchanged.
        params.put("pId", pId);
        PlatformUBTRecorder.onClickEvent("AudioBox_PostLike", params);
    }

}
