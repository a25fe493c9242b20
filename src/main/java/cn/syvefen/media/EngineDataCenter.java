/*
 * Holds, in static fields shared by the whole process, the file paths of rendering resources and a
 * map from capability key to RingAiModel. Each setter takes a root directory and stores a derived
 * path, usually by appending a separator or a fixed file or folder name, and the matching getter
 * returns that string unchanged. A getter called before its setter returns the empty initial
 * value, so setup must run first. RingRenderModelUtils looks models up here by capability key to
 * decide which AI models to register with the render facade.
 */
package cn.syvefen.media;

import androidx.annotation.Nullable;

import cn.syvefen.media.entity.RingAiModel;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * 渲染引擎资源管理类.
 */

public class EngineDataCenter {
    /**
     * Every path starts empty and only becomes usable after its setter is called; the getters
     * never build a default.
     */
    private static String ringBaseHeadPath = "";
    private static String ringBaseHeadFacePupPath = "";
    private static String ringBaseBodyPath = "";
    private static String ringBaseHeadPatchPath = "";
    private static String ringDefaultFontPath = "";
    private static String ringEmojiFontPath = "";
    private static String ringBaseAiModelPath = "";
    private static String ringGanAiModelPath = "";
    private static String ringDetectAiModelPath = "";
    private static String ringGestureAiModelPath = "";
    private static String ringPetAiModelPath = "";
    private static String ringSegmentAiModelPath = "";
    private static String ringPtaAiModelPath = "";
    private static String previewCameraPath = "";
    private static String ringAnimojiBackgroundPath = "";
    private static String ringFaceBeautyPath = "";
    private static String ringHeadSavePath = "";
    private static String fuBaseHeadPath = "";
    private static String fuBaseAiModelPath = "";
    private static String fuHeadSavePath = "";
    /**
     * Keyed by capability key such as "faceDetect" or "3DMM"; a later put for the same key
     * replaces the earlier model.
     */
    private static Map<String, RingAiModel> modelMap = new HashMap<>(10);

    /**
     * 渲染文件所在的根目录.
     */
    public static void setRingBaseHeadPath(String path) {
        // One root yields three siblings: for root "/res" with '/' as separator this stores
        // "/res/head", "/res/default_head_facepup.bundle" and "/res/patch".
        ringBaseHeadPath = path + File.separator + DataCenterConstant.RING_BASE_HEAD;
        ringBaseHeadFacePupPath = path + File.separator + DataCenterConstant.RING_BASE_HEAD_FACEPUP;
        ringBaseHeadPatchPath = path + File.separator + DataCenterConstant.RING_BASE_HEAD_PATCH;
    }

    /**
     * 全身模型文件所在的根目录.
     */
    public static void setRingBaseBodyPath(String path) {
        // The folder name carries its own trailing slash, so "/res" becomes "/res/whole_body/" and
        // callers can append a file name directly.
        ringBaseBodyPath = path + File.separator + "whole_body/";
    }

    /**
     * 字体的文件所在的根目录.
     */
    public static void setRingFontPath(String path) {
        // Both font files are expected directly in the given directory: "/fonts" yields
        // "/fonts/DroidSansFallback.ttf" and "/fonts/seguiemj.ttf".
        ringDefaultFontPath = path + File.separator + "DroidSansFallback.ttf";
        ringEmojiFontPath = path + File.separator + "seguiemj.ttf";
    }

    /**
     * 基础的AI模型文件所在的根目录.
     */
    public static void setRingBaseAiModelPath(String path) {
        // Only a trailing separator is added, e.g. "/models" becomes "/models/", so model file
        // names can be appended directly; the other AI model setters below follow the same rule.
        ringBaseAiModelPath = path + File.separator;
    }

    /**
     * GAN模型文件所在的根目录.
     */
    public static void setRingGanAiModelPath(String path) {
        ringGanAiModelPath = path + File.separator;
    }

    /**
     * Detect模型文件所在的根目录.
     */
    public static void setRingDetectAiModelPath(String path) {
        ringDetectAiModelPath = path + File.separator;
    }

    /**
     * Pet模型文件所在的根目录.
     */
    public static void setRingPetAiModelPath(String path) {
        ringPetAiModelPath = path + File.separator;
    }

    /**
     * segment 模型文件所在的根目录.
     */
    public static void setRingSegmentAiModelPath(String path) {
        ringSegmentAiModelPath = path + File.separator;
    }

    /**
     * pta 模型文件所在的根目录.
     */
    public static void setRingPtaAiModelPath(String path) {
        ringPtaAiModelPath = path + File.separator;
    }

    /**
     * Gesture模型文件所在的根目录.
     */
    public static void setRingGestureAiModelPath(String path) {
        ringGestureAiModelPath = path + File.separator;
    }

    /**
     * 预览图所在的路径.
     */
    public static void setPreviewCameraPath(String path) {
        // No separator is inserted here, so the given path must already end with one: "/cache/"
        // gives "/cache/preview_camera".
        previewCameraPath = path + "preview_camera";
    }

    /**
     * 动画表情底图所在的根目录.
     */
    public static void setRingAnimojiBackgroundPath(String path) {
        // The result ends with a separator: "/res" becomes "/res/animojiBackground/".
        ringAnimojiBackgroundPath = path + File.separator + "animojiBackground" + File.separator;
    }

    /**
     * 美颜的根目录路径设置.
     */
    public static void setRingFaceBeautyPath(String path) {
        // Same pattern as the animoji folder: "/res" becomes "/res/ringFaceBeauty/".
        ringFaceBeautyPath = path + File.separator + "ringFaceBeauty" + File.separator;
    }

    /**
     * 头部模型保存所在的根目录.
     */
    public static void setRingHeadSavePath(String path) {
        ringHeadSavePath = path + File.separator;
    }

    /**
     * FU 模型的文件路径.
     */
    public static void setFuBaseHeadPath(String path) {
        // Unlike the AI model roots this stores a full file path, "/fu" becoming
        // "/fu/head.bundle".
        fuBaseHeadPath = path + File.separator + DataCenterConstant.FU_BASE_HEAD;
    }

    /**
     * FU 模型文件所在的根目录.
     */
    public static void setFuBaseAiModelPath(String path) {
        fuBaseAiModelPath = path + File.separator;
    }

    public static void setFuHeadSavePath(String path) {
        // Stored with a trailing separator, like the other save and model roots.
        fuHeadSavePath = path + File.separator;
    }

    public static String getRingBaseHeadPath() {
        return ringBaseHeadPath;
    }

    public static String getRingBaseHeadFacePupPath() {
        return ringBaseHeadFacePupPath;
    }

    public static String getRingBaseBodyPath() {
        return ringBaseBodyPath;
    }

    public static String getRingBaseHeadPatchPath() {
        return ringBaseHeadPatchPath;
    }

    public static String getRingDefaultFontPath() {
        return ringDefaultFontPath;
    }

    public static String getRingEmojiFontPath() {
        return ringEmojiFontPath;
    }

    public static String getRingBaseAiModelPath() {
        return ringBaseAiModelPath;
    }

    public static String getRingGanAiModelPath() {
        return ringGanAiModelPath;
    }

    public static String getRingDetectAiModelPath() {
        return ringDetectAiModelPath;
    }

    public static String getRingGestureAiModelPath() {
        return ringGestureAiModelPath;
    }

    public static String getRingPetAiModelPath() {
        return ringPetAiModelPath;
    }

    public static String getRingSegmentAiModelPath() {
        return ringSegmentAiModelPath;
    }

    public static String getRingPtaAiModelPath() {
        return ringPtaAiModelPath;
    }

    public static String getPreviewCameraPath() {
        return previewCameraPath;
    }

    public static String getRingAnimojiBackgroundPath() {
        return ringAnimojiBackgroundPath;
    }

    public static String getRingFaceBeautyPath() {
        return ringFaceBeautyPath;
    }

    public static String getRingHeadSavePath() {
        return ringHeadSavePath;
    }

    public static String getFuBaseHeadPath() {
        return fuBaseHeadPath;
    }

    public static String getFuBaseAiModelPath() {
        return fuBaseAiModelPath;
    }

    public static String getFuHeadSavePath() {
        return fuHeadSavePath;
    }

    /**
     * 向本类注册模型描述，就是RingAiModel.
     * @param modelDes 模型描述
     */
    public static void registerModelMap(Map<String, RingAiModel> modelDes) {
        // A null or empty map is ignored, leaving earlier registrations untouched; otherwise
        // entries are merged and equal keys are overwritten.
        if (modelDes == null || modelDes.isEmpty()) {
            return;
        }
        modelMap.putAll(modelDes);
    }

    /**
     * 根据capabilityKey区分.
     * @param capabilityKey capability里的key
     * @param model 模型描述
     */
    public static void registerModelMap(String capabilityKey, RingAiModel model) {
        // A second call with the same key replaces the first model.
        modelMap.put(capabilityKey, model);
    }

    /**
     * 获取某个功能下的模型.
     * @param capabilityKey capability里的key
     */
    @Nullable
    public static RingAiModel getModelByAbilityKey(String capabilityKey) {
        // Returns null both when the key was never registered and when it was registered with a
        // null model; the callers in RingRenderModelUtils treat both as a missing model.
        return modelMap.containsKey(capabilityKey) ? modelMap.get(capabilityKey) : null;
    }

    public static Map<String, RingAiModel> getModelMap() {
        // Returns the stored map itself, so changes made through it affect later lookups.
        return modelMap;
    }

    public static String jsonMeshPoint(boolean isRecording) {
        // Picks a relative file name, not a full path: true gives "MeshPoints_ring.json", false
        // gives "new/MeshPoints_ring.json".
        return isRecording ? DataCenterConstant.MESHPOINTS_RING_PATH : DataCenterConstant.MESHPOINTS_PATH_new;
    }
}
