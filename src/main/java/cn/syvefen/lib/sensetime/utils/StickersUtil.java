/*
 * Reads the promoted camera scene, stored as JSON in SPUtils, and tracks which of its prompts the
 * user has already seen. The show methods compare an id, either passed in or taken from the stored
 * advice, with one saved under an SPUtils key and return true while they differ; the guide put
 * methods save the current advice value so later checks return false. getAdviceSceneParam is the
 * parser the other advice getters build on, and it returns null when parsing throws.
 */
package cn.syvefen.lib.sensetime.utils;

import cn.quarolor.android.nawa.model.NawaAvatarMo;
import cn.syvefen.android.client.component.middle.platform.utils.DataBaseName;
import cn.syvefen.android.utils.pack.RingMMKV;
import cn.syvefen.lib.basic.utils.JsonUtils;
import cn.syvefen.lib.basic.utils.SPUtils;
import cn.syvefen.lib.sensetime.bean.AdviceSceneParam;
import cn.syvefen.lib.sensetime.bean.CameraParamBean;
import cn.syvefen.lib.sensetime.bean.CartoonAdBean;
import cn.syvefen.lib.sensetime.bean.FilterParams;
import cn.syvefen.lib.sensetime.bean.SpreadInfoDtoBean;
import cn.syvefen.lib.sensetime.bean.StickerParams;
import cn.syvefen.lib.sensetime.bean.VideoChatAvatarBean;

public class StickersUtil {

    /**
     * Returns false for null params, and true while params.id differs from the id saved by
     * putStickerGuide.
     */
    public static boolean showStickerGuide(StickerParams stickerParams) {
        if (stickerParams == null) {
            return false;
        }
        String id = SPUtils.getString("sp_show_sticker_guide");
        return !stickerParams.id.equals(id);
    }

    /**
     * Same check and key as showStickerGuide, so one putStickerGuide call clears both.
     */
    public static boolean showChatStickerGuide(StickerParams stickerParams) {
        if (stickerParams == null) {
            return false;
        }
        String id = SPUtils.getString("sp_show_sticker_guide");
        return !stickerParams.id.equals(id);
    }

    /**
     * Saves the stored advice's sticker id rather than a passed one; with no advice or no sticker
     * resource nothing is written.
     */
    public static void putStickerGuide() {
        AdviceSceneParam param = getAdviceSceneParam();
        if (param == null) {
            return;
        }
        if (param.cameraStickerResource != null) {
            SPUtils.put("sp_show_sticker_guide", param.cameraStickerResource.id);
        }
    }

    /**
     * Uses its own key, written by putStickerPopGuide, separate from the sticker guide key.
     */
    public static boolean showStickerPopGuide(StickerParams stickerParams) {
        if (stickerParams == null) {
            return false;
        }
        String popId = SPUtils.getString("sp_show_sticker_pop_guide");
        return !stickerParams.id.equals(popId);
    }

    /**
     * Kept in MMKV rather than SPUtils; an unsaved value reads as the given default.
     */
    public static String getSquareLeftTopIconClickedUrl() {
        return RingMMKV.getMmkv().getString("sp_square_left_top_icon_clicked_url", "");
    }

    public static void putSquareLeftTopIconClickedUrl(String url) {
        RingMMKV.getMmkv().putString("sp_square_left_top_icon_clicked_url", url);
    }

    public static void putStickerPopGuide() {
        StickerParams param = getAdviceParam();
        if (param == null) {
            return;
        }
        SPUtils.put("sp_show_sticker_pop_guide", param.id);
    }

    /**
     * A third check on the sp_show_sticker_guide key, identical to showStickerGuide.
     */
    public static boolean showCameraStickerGuide(StickerParams stickerParams) {
        if (stickerParams == null) {
            return false;
        }

        String id = SPUtils.getString("sp_show_sticker_guide");
        return !stickerParams.id.equals(id);
    }

    /**
     * Parses the same stored JSON as getAdviceSceneParam, but as CameraParamBean; any exception
     * yields null.
     */
    public static CameraParamBean getAdviceCameraParam() {
        try {
            return JsonUtils.fromJson(SPUtils.getString(DataBaseName.AdviceCameraParam), CameraParamBean.class);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The exception is swallowed, so a parse failure yields null rather than reaching the caller.
     */
    public static AdviceSceneParam getAdviceSceneParam() {
        AdviceSceneParam param = null;
        try {
            String json = SPUtils.getString(DataBaseName.AdviceCameraParam);
            param = JsonUtils.fromJson(json, AdviceSceneParam.class);
        } catch (Exception e) {
        }
        return param;
    }

    public static CartoonAdBean getAdviceCartoon(){
        CartoonAdBean param = null;
        try {
            // Reads a separate CartoonAd entry, with the same null-on-exception rule.
            String json = SPUtils.getString("CartoonAd");
            param = JsonUtils.fromJson(json, CartoonAdBean.class);
        } catch (Exception e) {
        }
        return param;
    }

    /**
     * Returns the sticker resource of the stored advice, or null when the advice or its sticker
     * resource is absent.
     */
    public static StickerParams getAdviceParam(){
        StickerParams param = null;
        try {
            AdviceSceneParam sceneParam = getAdviceSceneParam();
            if (sceneParam != null && sceneParam.cameraStickerResource != null) {
                param = sceneParam.cameraStickerResource;
            }
            return param;
        } catch (Exception e) {
        }
        return param;
    }

    public static FilterParams getAdviceFilter(){
        FilterParams param = null;
        try {
            AdviceSceneParam sceneParam = getAdviceSceneParam();
            if (sceneParam != null && sceneParam.cameraFilterResource != null) {
                param = sceneParam.cameraFilterResource;
            }
            return param;
        } catch (Exception e) {
        }
        return param;
    }

    /**
     * True while the advice sticker id differs from the saved guide id; no advice, no sticker
     * resource or any exception leaves it false.
     */
    public static boolean showAdviceCameraGuide() {
        boolean res = false;
        try {
            AdviceSceneParam param = getAdviceSceneParam();
            if (param != null && param.cameraStickerResource != null) {
                String id = SPUtils.getString("sp_show_sticker_guide");
                res = !param.cameraStickerResource.id.equals(id);
            }
        } catch (Exception e) {
        }
        return res;
    }

    /**
     * Only when jumpType is 8 does it compare jumpObject with the value saved by
     * putAdviceAvatarId; otherwise the result is false.
     */
    public static boolean showAdviceFaceAvatar() {
        boolean res = false;
        try {
            AdviceSceneParam param = getAdviceSceneParam();
            if (param != null && param.jumpType == 8) {
                res = !param.jumpObject.equals(SPUtils.getString("sp_show_official_avatar"));
            }
        } catch (Exception e) {
        }
        return res;
    }

    /**
     * Writes jumpObject whenever cameraOfficialFace is set, without checking jumpType.
     */
    public static void putAdviceAvatarId() {
        AdviceSceneParam param = getAdviceSceneParam();
        if (param != null) {
            if (param.cameraOfficialFace != null) {
                SPUtils.put("sp_show_official_avatar", param.jumpObject);
            }
        }
    }

    /**
     * Same as showAdviceCameraGuide, but against the square guide key written by
     * putStickerSquareGuide.
     */
    public static boolean showAdviceCameraBubble() {
        boolean res = false;
        try {
            AdviceSceneParam param = getAdviceSceneParam();
            if (param != null && param.cameraStickerResource != null) {
                res = !param.cameraStickerResource.id.equals(SPUtils.getString("sp_show_sticker_square_guide"));
            }
        } catch (Exception e) {
        }
        return res;
    }

    public static void putStickerSquareGuide() {
        AdviceSceneParam param = getAdviceSceneParam();
        if (param == null) {
            return;
        }
        if (param.cameraStickerResource != null) {
            SPUtils.put("sp_show_sticker_square_guide", param.cameraStickerResource.id);
        }
    }
    /**
     * toolId and the prompt and rule fields come from the sticker resource, while the square image
     * and title come from the scene's showImage and subImage; without a sticker resource the
     * result is null.
     */
    public static SpreadInfoDtoBean getAdviceSpreadInfoDto() {
        try {
            AdviceSceneParam param = getAdviceSceneParam();
            if (param == null || param.cameraStickerResource == null) {
                return null;
            }
            SpreadInfoDtoBean infoDtoBean = new SpreadInfoDtoBean();
            infoDtoBean.toolId = param.cameraStickerResource.id;
            infoDtoBean.promptImgSquare = param.showImage;
            infoDtoBean.promptTitleSquare = param.subImage;
            infoDtoBean.promptCamera = param.cameraStickerResource.promptCamera;
            infoDtoBean.promptImgRule = param.cameraStickerResource.promptImgRule;
            infoDtoBean.ruleDescribe = param.cameraStickerResource.ruleDescribe;
            infoDtoBean.ruleTitle = param.cameraStickerResource.ruleTitle;

            return infoDtoBean;
        } catch (Exception e) {
            return null;
        }

    }

    public static VideoChatAvatarBean getOfficialAvatarFace() {
        try {
            AdviceSceneParam param = getAdviceSceneParam();
            if (param != null && param.cameraOfficialFace != null) {
                return param.cameraOfficialFace;
            } else {
                return null;
            }
        } catch (Exception e) {
            return null;
        }
    }
    /**
     * Returns cameraOfficialFace2, gated on cameraOfficialFace being set rather than on
     * cameraOfficialFace2 itself.
     */
    public static NawaAvatarMo getOfficialAvatarFace2() {
        try {
            AdviceSceneParam param = getAdviceSceneParam();
            if (param != null && param.cameraOfficialFace != null) {
                return param.cameraOfficialFace2;
            } else {
                return null;
            }
        } catch (Exception e) {
            return null;
        }
    }
    /**
     * Parses a separate MMKV entry, not the SPUtils advice; any exception yields null.
     */
    public static AdviceSceneParam getSquareTopLeftParams() {
        try {
            return JsonUtils.fromJson(RingMMKV.getMmkv().getString("square_left_top_icon_param", ""), AdviceSceneParam.class);
        } catch (Exception e) {
            return null;
        }
    }
}
