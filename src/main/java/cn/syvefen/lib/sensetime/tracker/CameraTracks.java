/*
 * Each method sends one click event through PlatformUBTRecorder under a fixed event name. Events
 * about a sticker or comic carry its id in a one-entry map built by idParams under sticker_id or
 * comic_id; the rest send an empty map. Every call builds a new map.
 */
package cn.syvefen.lib.sensetime.tracker;

import java.util.HashMap;
import java.util.Map;

import cn.syvefen.android.client.component.middle.platform.utils.track.PlatformUBTRecorder;

/**
 * Click events of the camera screens: the main page's panels (CameraMain_**), the comic camera
 * (CameraComic_**) and the comic effect in the editor (CameraEdit_**).
 */
public class CameraTracks {

    /**
     * The panel buttons send no parameters, so only the event name tells them apart.
     */
    public static void cameraFilterBtnClk() {
        PlatformUBTRecorder.onClickEvent("CameraMain_Filter", new HashMap<>());
    }

    public static void cameraBeautyBtnClk() {
        PlatformUBTRecorder.onClickEvent("CameraMain_Beauty", new HashMap<>());
    }

    public static void cameraStickerBtnClk() {
        PlatformUBTRecorder.onClickEvent("CameraMain_Sticker", new HashMap<>());
    }

    public static void trackCameraMain_AR() {
        PlatformUBTRecorder.onClickEvent("CameraMain_AR", new HashMap<>());
    }

    public static void trackCameraMain_ARstickers(String stickerId) {
        PlatformUBTRecorder.onClickEvent("CameraMain_ARstickers", idParams("sticker_id", stickerId));
    }

    public static void trackCameraMain_Comic(String comicId) {
        PlatformUBTRecorder.onClickEvent("CameraMain_Comic", idParams("comic_id", comicId));
    }

    public static void trackCameraMain_FliterComic(String comicId) {
        PlatformUBTRecorder.onClickEvent("CameraMain_FliterComic", idParams("comic_id", comicId));
    }

    public static void trackCameraComic_ChooseAlbum(String comicId) {
        PlatformUBTRecorder.onClickEvent("CameraComic_ChooseAlbum", idParams("comic_id", comicId));
    }

    public static void trackCameraComic_Record(String comicId) {
        PlatformUBTRecorder.onClickEvent("CameraComic_Record", idParams("comic_id", comicId));
    }

    public static void trackCameraEdit_Comic(String comicId) {
        PlatformUBTRecorder.onClickEvent("CameraEdit_Comic", idParams("comic_id", comicId));
    }

    /**
     * The id is put as given, null or empty included; unlike MultiMediaBizUBTEvents, no
     * placeholder value replaces it.
     */
    private static Map<String, Object> idParams(String key, String id) {
        Map<String, Object> params = new HashMap<>();
        params.put(key, id);
        return params;
    }
}
