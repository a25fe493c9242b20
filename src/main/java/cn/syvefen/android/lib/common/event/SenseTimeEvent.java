/*
 * Holds one media item's file paths and type together with camera, flash, sticker, filter and
 * voice-changer settings, a destination code in to and an origin code in sourceFrom. Eleven
 * constructors each fill a different subset of the public fields; every field a constructor skips
 * keeps null, false or 0, except filterId, which starts at -1. The TO_ constants name values for
 * to, and the FROM_ constants name values for sourceFrom that isFromCamera and isFromTuya test.
 */
package cn.syvefen.android.lib.common.event;

import cn.syvefen.android.lib.common.bean.MaterialsInfo;

import java.util.ArrayList;

public class SenseTimeEvent {
    public String type;
    public String path;
    public String oldPath;

    /**
     * edit, isBrush, hasMosaic and materialsInfos are set by no constructor and have to be
     * assigned directly after construction.
     */
    public boolean edit;
    public boolean isFlash;
    public boolean isRingCamera;
    public boolean isBrush; //是否涂鸦压感
    public boolean hasMosaic;
    public ArrayList<MaterialsInfo> materialsInfos;
    public boolean fromVote;

    public long duration;
    public int to;

    public String stickerTag;
    public String stickerId;
    /**
     * Starts at -1 rather than 0 and no constructor assigns it, so an unset filterId reads -1; a
     * test against 0 would not detect that state.
     */
    public int filterId = -1;
    /**
     * aIFilterId, wordId, ringStickerId, voiceChangerId and filterImgUrl likewise have no
     * constructor parameter.
     */
    public String aIFilterId;
    public String wordId;
    public String ringStickerId;
    public String stickerImgUrl;

    public String voiceChangerId; //变声id
    public String filterImgUrl; //滤镜原图

    public static final int TO_SHARE = 101;
    public static final int TO_PUBLISH = 102;
    public static final int TO_PUBLISH_PREVIEW = 103;

    public static final int FROM_CAMERA = 1000;
    public static final int FROM_TUYA = 1001;
    public static final int FROM_EDIT = 1002;

    /**
     * Defaults to 0, which equals none of the FROM_ constants, so isFromCamera and isFromTuya both
     * return false for events built by constructors that omit sourceFrom.
     */
    public int sourceFrom;

    public boolean isFromCamera() {
        return sourceFrom == FROM_CAMERA;
    }

    public boolean isFromTuya() {
        return sourceFrom == FROM_TUYA;
    }

    /**
     * The oldPath-first constructors take three Strings in the order oldPath, path, type; the
     * type-first constructors below put type first, and since all are Strings a mixed-up order
     * compiles and silently swaps the values.
     */
    public SenseTimeEvent(String oldPath, String path, String type, boolean isRingCamera) {
        this.oldPath = oldPath;
        this.path = path;
        this.type = type;
        this.isRingCamera = isRingCamera;
    }

    public SenseTimeEvent(String oldPath, String path, String type, int sourceFrom, boolean isRingCamera) {
        this.oldPath = oldPath;
        this.path = path;
        this.type = type;
        this.sourceFrom = sourceFrom;
        this.isRingCamera = isRingCamera;
    }

    public SenseTimeEvent(String  oldPath, String path, String type, boolean isRingCamera, boolean fromVote) {
        this.oldPath = oldPath;
        this.path = path;
        this.type = type;
        this.isRingCamera = isRingCamera;
        this.fromVote = fromVote;
    }

    public SenseTimeEvent(String type, String path, boolean isFlash, long duration, int to) {
        this.type = type;
        this.path = path;
        this.isFlash = isFlash;
        this.duration = duration;
        this.to = to;
    }


    public SenseTimeEvent(String type, String path, boolean isFlash, long duration, int to, String stickerTag) {
        this.type = type;
        this.path = path;
        this.isFlash = isFlash;
        this.duration = duration;
        this.to = to;
        this.stickerTag = stickerTag;
    }


    /**
     * Differs from the five-argument constructor above only in dropping duration, which then stays
     * 0.
     */
    public SenseTimeEvent(String type, String path, boolean isFlash, int to) {
        this.type = type;
        this.path = path;
        this.isFlash = isFlash;
        this.to = to;

    }

    public SenseTimeEvent(String type, String path, boolean isFlash, long duration, int to, String stickerTag, boolean isRingCamera, String stickerId, String stickerImgUrl) {
        this.type = type;
        this.path = path;
        this.isFlash = isFlash;
        this.duration = duration;
        this.to = to;
        this.stickerTag = stickerTag;
        this.isRingCamera = isRingCamera;
        this.stickerId = stickerId;
        this.stickerImgUrl = stickerImgUrl;
    }

    public SenseTimeEvent(String type, String path, boolean isFlash, int to, boolean isRingCamera) {
        this.type = type;
        this.path = path;
        this.isFlash = isFlash;
        this.to = to;
        this.isRingCamera = isRingCamera;
    }

    /**
     * Here path precedes oldPath, the reverse of the oldPath-first constructors above.
     */
    public SenseTimeEvent(String type, String path, String oldPath, boolean isFlash, int to, boolean isRingCamera) {
        this.type = type;
        this.path = path;
        this.isFlash = isFlash;
        this.to = to;
        this.isRingCamera = isRingCamera;
        this.oldPath = oldPath;
    }
    public SenseTimeEvent(String type, String path, String oldPath, boolean isFlash, int to, boolean isRingCamera,int sourceFrom) {
        this.type = type;
        this.path = path;
        this.isFlash = isFlash;
        this.to = to;
        this.isRingCamera = isRingCamera;
        this.oldPath = oldPath;
        this.sourceFrom = sourceFrom;
    }

    /**
     * Same as the nine-argument sticker constructor plus sourceFrom, the fullest constructor of
     * the class.
     */
    public SenseTimeEvent(String type, String path, boolean isFlash, long duration, int to, String stickerTag, boolean isRingCamera, String stickerId, String stickerImgUrl, int sourceFrom) {
        this.type = type;
        this.path = path;
        this.isFlash = isFlash;
        this.duration = duration;
        this.to = to;
        this.stickerTag = stickerTag;
        this.isRingCamera = isRingCamera;
        this.stickerId = stickerId;
        this.stickerImgUrl = stickerImgUrl;
        this.sourceFrom = sourceFrom;
    }
}
