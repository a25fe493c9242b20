/*
 * Prepares 3D avatar resources and turns saved avatar data into an AvatarPTA that a media recorder
 * renders. On the resource side, downLoadBigBundle and ring3DAvatarStaticRes compare the default
 * head bundle against local files by URL and md5. In the experiment they also check the two
 * builder bundles, then either download what is missing or open Download3DActivity; getBundleUrls
 * gathers a URL-to-md5 map of remote parts. On the build side, getAvatarPTA, getFaceUAvatarPTA and
 * getRingAvatarPTA copy part paths through getBundleFiles, apply the first colour of each aspect
 * and pick a head file: a base head, a cached bundle or one generated by genFaceUHeadBundle or
 * genRingHeadBundle. The static isExperiment3D flag chooses between the Ring and Fu paths wherever
 * a method does not fix one.
 */
package cn.syvefen.lib.sensetime.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.quarolor.android.component.RingRouter;
import cn.quarolor.android.lib.dynamic.resources.BaseResourcesBody;
import cn.quarolor.android.lib.dynamic.resources.DynamicSourcesBean;
import cn.quarolor.android.lib.dynamic.resources.RingResourcesManager;
import cn.quarolor.insight.log.core.SLogKt;
import cn.syvefen.android.client.component.middle.platform.CornerStone;
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper;
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter;
import cn.syvefen.android.lib.common.callback.CallBackObject;
import cn.syvefen.android.lib.common.utils.AssetDecompress;
import cn.syvefen.android.lib.common.utils.StringUtils;
import cn.syvefen.android.lib.utils.LogUtil;
import cn.syvefen.android.utils.NetWorkUtils;
import cn.syvefen.lib.abtest.ExpCompact;
import cn.syvefen.lib.basic.app.MartianApp;
import cn.syvefen.lib.basic.utils.ActivityUtils;
import cn.syvefen.lib.basic.utils.ListUtils;
import cn.syvefen.lib.executors.LightExecutor;
import cn.syvefen.lib.sensetime.R;
import cn.syvefen.lib.sensetime.bean.Remote3DConfigResources;
import cn.syvefen.lib.sensetime.bean.Remote3DFaceParams;
import cn.syvefen.lib.sensetime.bean.Remote3DFaceSubTypesResources;
import cn.syvefen.lib.sensetime.bean.RingAvatarData;
import cn.syvefen.lib.sensetime.bean.VideoChatAvatarBean;
import cn.syvefen.lib.sensetime.ui.avatar.Download3DActivity;
import cn.syvefen.lib.utils.ext.ListExtKt;
import cn.syvefen.media.EngineDataCenter;

import com.quarolor.component.componentlib.service.user.cons.Gender;
import com.quarolor.entity.Effect;
import com.quarolor.pta.AvatarEditor;
import com.quarolor.pta.entity.AvatarPTA;
import com.quarolor.pta.shape.FacePupParamConvert;
import com.quarolor.slmediasdkandroid.interfaces.ISLMediaRecorder;

import io.github.lizhangqu.coreprogress.ProgressUIListener;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import project.android.fastimage.filter.ring.RingRenderFacade;

public class Avatar3DUtils {
    // true if use the AvatarBuilder plug-in of facepup and the AvatarDriver of expression
    public static boolean isExperiment3D = !ExpCompact.getValue("210250", String.class).equalsIgnoreCase("a");
    public static boolean isRing = true;
    public static int avatarVersion = 2;  // A version of 3d model

    /**
     * Shared by every download callback of one downLoadBigBundle call: totalCount is the number of
     * files queued, successCount the number finished, and the batch reports success when they
     * become equal.
     */
    private static int totalCount = 0;
    private static int successCount = 0;
    /**
     * Download the default head bundle and, in the 3D experiment, the expression and face pup builders
     */
    public static void downLoadBigBundle(Activity activity, ProgressBar bar, TextView textView , CallBackObject callBackObject) {
        try {
            // Reset at the start of each call because the counters are static and would otherwise
            // carry counts over from an earlier batch.
            totalCount = 0;
            successCount = 0;
            Map<String,String> map = new HashMap<>(2);
            // The ext field is a JSON string whose "md5" key is read; a missing key makes
            // getString throw, which jumps to the outer catch and reports callFailure.
            DynamicSourcesBean bgBean = RingResourcesManager.getDynamic(ConvertUtils.get3DAvatarDefaultHeadKey(), ConvertUtils.get3DAvatarDefaultHeadSubType(), "5");
            String url = bgBean.getSourceUrl();
            String md5 = new JSONObject(bgBean.getExt()).getString("md5");
            if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(md5)) {
                // Only files not already on disk with a matching md5 are queued. Example: head
                // present, both builders missing, so totalCount ends at 2.
                if (!NetWorkUtils.isFileExist(url, md5)) {
                    map.put(url, md5);
                    totalCount++;
                }
                // The builder bundles are checked only inside the head check, so an empty head URL
                // or md5 skips them and no callback of any kind is made.
                if (isExperiment3D) {
                    DynamicSourcesBean bgBean1 = RingResourcesManager.getDynamic(ConvertUtils.get3DAvatarExpressionBuilderForRingKey(), ConvertUtils.get3DAvatarDefaultHeadSubType(), "5");
                    String url1 = bgBean1.getSourceUrl();
                    String md51 = new JSONObject(bgBean1.getExt()).getString("md5");
                    if (!TextUtils.isEmpty(url1) && !TextUtils.isEmpty(md51) && !NetWorkUtils.isFileExist(url1, md51)) {
                        map.put(url1, md51);
                        totalCount++;
                    }

                    DynamicSourcesBean bgBean2 = RingResourcesManager.getDynamic(ConvertUtils.get3DAvatarFacePupBuilderForRingKey(), ConvertUtils.get3DAvatarDefaultHeadSubType(), "5");
                    String url2 = bgBean2.getSourceUrl();
                    String md52 = new JSONObject(bgBean2.getExt()).getString("md5");
                    if (!TextUtils.isEmpty(url2) && !TextUtils.isEmpty(md52) && !NetWorkUtils.isFileExist(url2, md52)) {
                        map.put(url2, md52);
                        totalCount++;
                    }
                }
                // Nothing to fetch: success is reported at once with an empty string and the
                // progress views are not touched.
                if (totalCount == 0) {
                    callBackObject.callSuc("");
                    return;
                }

                if (!map.isEmpty()) {
                    for (String key : map.keySet()) {
                        // One download per queued URL, each with its own listener; callBackObject
                        // is also passed to the download call itself.
                        NetWorkUtils.download(key, map.get(key), new ProgressUIListener() {
                            @Override
                            public void onUIProgressChanged(long numBytes, long totalBytes, float percent, float speed) {

                            }

                            @Override
                            public void onUIProgressFinish() {
                                // Counted before the activity check, so a finished download is
                                // counted even when the screen is gone; in that case no view
                                // update and no success callback happen.
                                successCount++;
                                if (activity != null && !activity.isFinishing()) {
                                    // Progress is set to a fixed 2% after each file, not to a
                                    // share of the batch.
                                    textView.setText("2%");
                                    bar.setProgress(2);
                                    // For zip archives the old unpacked folder is deleted first so
                                    // files from an earlier copy do not mix with the new ones,
                                    // then the archive is unpacked; an unzip error is only logged
                                    // and the file still counts as done.
                                    if (key.endsWith("zip")) {
                                        try {
                                            String path = NetWorkUtils.getRingBundleUnzipDirFile(key) + File.separator + NetWorkUtils.getBundleName(key, true);
                                            if (!TextUtils.isEmpty(path) && new File(path).exists()) {
                                                com.quarolor.utils.FileUtils.deleteDirAndFile(path);
                                            }
                                            AssetDecompress.unzip(NetWorkUtils.getDirFile(key).getAbsolutePath(), NetWorkUtils.getRingBundleUnzipDirFile(key).getAbsolutePath());
                                        } catch (Exception e) {
                                            LogUtil.log("unzip failed url = " + key);
                                            e.printStackTrace();
                                        }
                                    }
                                    // Fires on the last completion. Example: totalCount 3, so
                                    // callSuc runs when the third download finishes.
                                    if (totalCount == successCount) {
                                        callBackObject.callSuc("");
                                    }
                                }
                            }
                        }, callBackObject);
                    }
                }
            }
        } catch (Exception e) {
            // Any exception while building the queue, such as bad ext JSON, is logged and passed
            // to callFailure.
            SLogKt.SLogApi.e("Avatar3DUtils", Log.getStackTraceString(e));
            callBackObject.callFailure(e);
        }
    }

    /**
     * Using fu engine to generate dynamic bundle
     */
    public static String genFaceUHeadBundle(RingAvatarData avatarData) {
        // Each param carries two keys, paramS and paramB; a non-negative value goes to paramB with
        // paramS set to 0, a negative one goes to paramS as its magnitude with paramB set to 0.
        // Example: value -0.3 gives paramS 0.3 and paramB 0. A key seen again later overwrites the
        // earlier entry.
        Map<String, Float> paramMap = new HashMap<>();
        for (RingAvatarData.AspectData aspectData : avatarData.getData()) {
            for (RingAvatarData.AspectBundle bundlesBean : aspectData.bundles) {
                List<RingAvatarData.AspectBundleParam> params = bundlesBean.params;
                if (params != null) {
                    for (RingAvatarData.AspectBundleParam paramsBean : params) {
                        if (paramsBean.value >= 0) {
                            paramMap.put(paramsBean.paramS, 0F);
                            paramMap.put(paramsBean.paramB, Math.abs(paramsBean.value));
                        } else {
                            paramMap.put(paramsBean.paramS, Math.abs(0 - paramsBean.value));
                            paramMap.put(paramsBean.paramB, 0F);
                        }
                    }
                }
            }
        }
        // Keys are 1-based strings (slot i reads key i+1), the loop covers slots 0 to 72, and slot
        // 73 only receives a value through a realLpoint write.
        float[] params = new float[74];
        for (int i = 0; i < 73; i++) {
            String index = String.valueOf(i + 1);
            // Key "30" is skipped here entirely, so slot 29 can only be set by a realLpoint write
            // from another key.
            if (i == 29) continue;
            // Keys listed in lpointList, plain or with "_L", write one value into two adjacent
            // slots, realLpoint[ind] and the slot before it, with ind taken from the plain key's
            // position; the plain key wins over "_L", and if neither is in paramMap both slots
            // keep their current values.
            if (AvatarFaceHelper.lpointList.contains(index) || AvatarFaceHelper.lpointList.contains(index + "_L")) {
                int ind = AvatarFaceHelper.lpointList.indexOf(index);
                params[AvatarFaceHelper.realLpoint[ind]] = paramMap.containsKey(index) ? paramMap.get(index) : paramMap.containsKey(index + "_L") ? paramMap.get(index + "_L") : params[AvatarFaceHelper.realLpoint[ind]];
                params[(AvatarFaceHelper.realLpoint[ind]) - 1] = paramMap.containsKey(index) ? paramMap.get(index) : paramMap.containsKey(index + "_L") ? paramMap.get(index + "_L") : params[(AvatarFaceHelper.realLpoint[ind]) - 1];

                // Slots 41 to 55 also get their own value from key i-5, the same shift used by the
                // general rule below.
                if (i > 40 && i < 56) {
                    params[i] = paramMap.containsKey(String.valueOf(i - 5)) ? paramMap.get(String.valueOf(i - 5)) : 0f;
                }
                continue;
            } else if (i > 28 && i < 41) {
                continue;
            } else if (i > 55 && i < 64) {
                continue;
            }
            // Remaining slots read shifted keys, with 0 when the key is absent: slot 45 reads
            // "40", slot 70 reads "61" (i-9), and slot 10 reads "11".
            if (i > 40 && i < 56) {
                params[i] = paramMap.containsKey(String.valueOf(i - 5)) ? paramMap.get(String.valueOf(i - 5)) : 0f;
            } else if (i > 63) {
                params[i] = paramMap.containsKey(String.valueOf(i - 9)) ? paramMap.get(String.valueOf(i - 9)) : 0f;
            } else {
                params[i] = paramMap.containsKey(index) ? paramMap.get(index) : 0f;
            }
        }
        // The name comes from Arrays.hashCode of the whole array, so the same parameters always
        // give the same file name and the existing bundle is reused instead of regenerated.
        String fileName = "head_" + Arrays.hashCode(params) + ".bundle";
        String shapeBundlePath = EngineDataCenter.getFuHeadSavePath() + fileName;
        // The save directory is created on first use so saveAvatar has somewhere to write.
        if (!new File(EngineDataCenter.getFuHeadSavePath()).exists()) {
            new File(EngineDataCenter.getFuHeadSavePath()).mkdirs();
        }
        // An existing file is returned unchanged; only a new name triggers
        // AvatarEditor.saveAvatar, which writes the bundle to shapeBundlePath from the params.
        if (!new File(shapeBundlePath).exists()) {
            try {
                boolean success = new AvatarEditor(CornerStone.getContext()).saveAvatar(shapeBundlePath, params);
                // On failure or on an exception the fallback is the base head path.
                if (!success) {
                    shapeBundlePath = EngineDataCenter.getFuBaseHeadPath();
                }
            } catch (Exception e) {
                SLogKt.SLogApi.e("Avatar3DUtils", Log.getStackTraceString(e));
                shapeBundlePath = EngineDataCenter.getFuBaseHeadPath();
            }
        }
        // Returns either the generated or cached bundle path or the Fu base head path.
        return shapeBundlePath;
    }

    /**
     * Builds the head for the Ring path from the same param map, writing into a 140-slot array
     * whose indices come from FacePupParamConvert, caching by hash and falling back to the Ring
     * base head when creation fails.
     */
    public static String genRingHeadBundle(RingAvatarData avatarData) {
        // Same paramS and paramB split as in genFaceUHeadBundle: the sign of each value chooses
        // which key gets the magnitude and which gets 0.
        Map<String, Float> paramMap = new HashMap<>();
        for (RingAvatarData.AspectData aspectData : avatarData.getData()) {
            for (RingAvatarData.AspectBundle bundlesBean : aspectData.bundles) {
                List<RingAvatarData.AspectBundleParam> params = bundlesBean.params;
                if (params != null) {
                    for (RingAvatarData.AspectBundleParam paramsBean : params) {
                        if (paramsBean.value >= 0) {
                            paramMap.put(paramsBean.paramS, 0F);
                            paramMap.put(paramsBean.paramB, Math.abs(paramsBean.value));
                        } else {
                            paramMap.put(paramsBean.paramS, Math.abs(0 - paramsBean.value));
                            paramMap.put(paramsBean.paramB, 0F);
                        }
                    }
                }
            }
        }
        // Slot numbers are parsed from getRingFacePupKey with Integer.parseInt, so a non-numeric
        // key throws NumberFormatException, which is not caught in this method; keys above 64 are
        // written only when they appear in lpointList.
        float[] params = new float[140];
        for (int i = 0; i < 139; i++) {
            String index = String.valueOf(i + 1);

            // For lpoint keys a plain key uses the "_R" slot and also fills the slot below it,
            // while an "_L" key uses its own slot and the slot above it; a plain key takes
            // priority and a key in neither form writes nothing.
            if (i != 29 && (AvatarFaceHelper.lpointList.contains(index) || AvatarFaceHelper.lpointList.contains(index + "_L"))) {
                if (paramMap.containsKey(index)) {
                    int ind = Integer.parseInt(FacePupParamConvert.getRingFacePupKey(index + "_R"));
                    params[ind] = paramMap.get(index);
                    params[ind - 1] = paramMap.get(index);
                } else if (paramMap.containsKey(index + "_L")) {
                    int ind = Integer.parseInt(FacePupParamConvert.getRingFacePupKey(index + "_L"));
                    params[ind] = paramMap.get(index + "_L");
                    params[ind + 1] = paramMap.get(index + "_L");
                }
            } else if (i + 1 > 36 && i + 1 < 57) {
                int ind = Integer.parseInt(FacePupParamConvert.getRingFacePupKey(index));
                params[ind] = paramMap.containsKey(index) ? paramMap.get(index) : 0f;
            } else if (i < 64) {
                int ind = Integer.parseInt(FacePupParamConvert.getRingFacePupKey(index));
                params[ind] = paramMap.containsKey(index) ? paramMap.get(index) : 0f;
            }
        }
        // Same hash naming as the Fu path, so identical parameters reuse the cached file.
        String fileName = "head_" + Arrays.hashCode(params) + ".bundle";
        String shapeBundlePath = EngineDataCenter.getRingHeadSavePath() + fileName;
        if (!new File(EngineDataCenter.getRingHeadSavePath()).exists()) {
            new File(EngineDataCenter.getRingHeadSavePath()).mkdirs();
        }
        boolean isSuccess = false;
        // The blend-shape call takes the face pup builder path, the base head bundle bytes, the
        // output path, the params and the patch path; an exception is printed and treated as
        // failure.
        if (!new File(shapeBundlePath).exists()) {
            try {
                isSuccess = RingRenderFacade.createFaceUpBundleWithBlendShape2(EngineDataCenter.getRingBaseHeadFacePupPath(), RingRenderFacade.readBundleData(EngineDataCenter.getRingBaseHeadPath()), shapeBundlePath, params, EngineDataCenter.getRingBaseHeadPatchPath());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // A file already on disk counts as success without regenerating.
            isSuccess = true;
        }
        if (!isSuccess) {
            // Any failure returns the Ring base head path in place of the generated one.
            shapeBundlePath = EngineDataCenter.getRingBaseHeadPath();
        }
        return shapeBundlePath;
    }

    /**
     * Reads the default aspect JSON from assets, using default_aspect.json for Gender.MALE and the
     * girl file for every other value; lines are joined without separators, and on an error
     * whatever was read so far, possibly an empty string, is returned.
     */
    private static String getAvatarConfigJsonFormLocal() {
        StringBuilder buffer = new StringBuilder();
        try {
            InputStream instream = MartianApp.getInstance().getResources().getAssets().open(DataCenter.getUser().gender == Gender.MALE ? "default_aspect.json" : "default_aspect_girl.json");
            InputStreamReader inputreader = new InputStreamReader(instream);
            BufferedReader buffreader = new BufferedReader(inputreader);
            String line;
            while ((line = buffreader.readLine()) != null) {
                buffer.append(line);
            }
            buffreader.close();
            inputreader.close();
            instream.close();
        } catch (Exception e) {
            SLogKt.SLogApi.e("Avatar3DUtils", Log.getStackTraceString(e));

            e.printStackTrace();
        }
        return buffer.toString();
    }

    /**
     * The entrance of the relatively complete 3D Avatar
     */
    public static AvatarPTA getAvatarPTA(VideoChatAvatarBean avatar, RingAvatarData avatarData) {
        // Null data returns null, so callers must check before using the result.
        if (avatarData == null) return null;
        // setBundleFiles fills the path fields that getBundleFiles copies, so it has to run before
        // that call.
        avatarData.setBundleFiles();
        AvatarPTA pta = getBundleFiles(avatarData);
        for (RingAvatarData.AspectData aspectData : avatarData.getData()) {

            int category = aspectData.avatarType;
            // Only the first colour of an aspect is applied; aspects without colours keep the PTA
            // defaults, and avatarType values other than 0, 1, 2, 3 and 5 are ignored.
            if (!ListUtils.isEmpty(aspectData.colors)) {
                RingAvatarData.AspectColor color = aspectData.colors.get(0);
                double[] rgb = color.getRGB();
                if (category == 1) {//skin
                    pta.setSkinColorValue(rgb);//SkinGlow
                } else if (category == 3) {//Lip color
                    pta.setLipColorValue(rgb);
                } else if (category == 2) {//Eye color
                    pta.setIrisColorValue(rgb);
                } else if (category == 0) {//Hair color
                    pta.setHairColorValue(rgb);
                    // Intensity is applied only when positive, so 0 or a negative value leaves the
                    // PTA default.
                    if (color.intensity > 0) {
                        pta.setHairColorIntensityValue(color.intensity);
                    }

                } else if (category == 5) {//eyebrow
                    pta.setEyebrowColorValue(rgb);
                }
            }
        }
        // Version 0 uses the base head of the active engine, and only when that file exists;
        // otherwise the head file is left unset.
        if (avatar!=null&& avatar.vcAvatarModel.avatarVersion == 0) {
            if (isExperiment3D) {
                if (new File(EngineDataCenter.getRingBaseHeadPath()).exists()) {
                    pta.setHeadFile(EngineDataCenter.getRingBaseHeadPath());
                }
            } else {
                if (new File(EngineDataCenter.getFuBaseHeadPath()).exists()) {
                    pta.setHeadFile(EngineDataCenter.getFuBaseHeadPath());
                }
            }
        } else {
            // A saved bundleName is looked up in the active engine's save directory; when absent,
            // a head is generated from the shape params, and its hash-based name can differ from
            // bundleName.
            if (!StringUtils.isEmpty(avatarData.bundleName)) {
                if (isExperiment3D) {
                    if (new File(EngineDataCenter.getRingHeadSavePath() + avatarData.bundleName).exists()) {
                        pta.setHeadFile(EngineDataCenter.getRingHeadSavePath() + avatarData.bundleName);
                    } else {
                        pta.setHeadFile(genRingHeadBundle(avatarData));
                    }
                    if (!TextUtils.isEmpty(pta.getHairFile())) {
                        String hairFile = pta.getHairFile();
                        if (hairFile.endsWith(".bundle")) {
                            CharSequence charSequence = hairFile.subSequence(0, hairFile.length() - 7);
                            new File(charSequence.toString()).exists();
                        }
                    }
                } else {
                    if (new File(EngineDataCenter.getFuHeadSavePath() + avatarData.bundleName).exists()) {
                        pta.setHeadFile(EngineDataCenter.getFuHeadSavePath() + avatarData.bundleName);
                    } else {
                        pta.setHeadFile(genFaceUHeadBundle(avatarData));
                    }

                    if (!TextUtils.isEmpty(pta.getHairFile())) {
                        String hairFile = pta.getHairFile();
                        if (hairFile.endsWith(".zip")) {
                            CharSequence charSequence = hairFile.subSequence(0, hairFile.length() - 4);
                            StringBuilder builder = new StringBuilder(charSequence);
                            builder.append(".bundle");
                            new File(builder.toString()).exists();
                        } else {
                            new File(hairFile).exists();
                        }
                    }
                }
            } else {
                // An empty bundleName sets the active engine's base head without checking that the
                // file exists.
                if (!isExperiment3D) {
                    pta.setHeadFile(EngineDataCenter.getFuBaseHeadPath());
                } else {
                    pta.setHeadFile(EngineDataCenter.getRingBaseHeadPath());
                }
            }
        }
        return pta;
    }

    /**
     * Builds a URL-to-md5 map of the default head, added only when missing, plus every remote part
     * that matches the active engine, then hands the map to callSuc.
     */
    public static void getBundleUrls(CallBackObject callBackObject) {
        try {
            Remote3DConfigResources configResources = RingResourcesManager.get(ConvertUtils.get3DAvatarGroupResourceKey(), Remote3DConfigResources.class);
            DynamicSourcesBean bgBean1 = RingResourcesManager.getDynamic(ConvertUtils.get3DAvatarDefaultHeadKey(), ConvertUtils.get3DAvatarDefaultHeadSubType(), "5");
            Map<String, String> map = new HashMap<>();
            String url = bgBean1.getSourceUrl();
            String md5 = new JSONObject(bgBean1.getExt()).getString("md5");
            if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(md5)) {
                // The head is added only when isStickerExistNone returns false for its URL and
                // md5.
                if (!NetWorkUtils.isStickerExistNone(url, md5)) {
                    map.put(url, md5);
                }
            }
            // Sub-types with an empty nameDesc are skipped; a non-numeric nameDesc throws from
            // parseInt to the outer catch, which logs it and makes no callback.
            for (Remote3DFaceSubTypesResources data : configResources.subTypes) {
                if (TextUtils.isEmpty(data.nameDesc)) {
                    continue;
                }
                int nameDesc = Integer.parseInt(data.nameDesc);
                // Types 5 and 1 are skipped here because their files come from local data.
                if (nameDesc == 5 || nameDesc == 1) {
                    // Get skin and eyebrow from local
                    continue;
                }
                for (Remote3DFaceParams s : data.sources) {
                    // A source is kept only when its isRing flag matches isExperiment3D, so each
                    // engine collects only its own parts.
                    if ((isExperiment3D && s.ext.isRing) || (!isExperiment3D && !s.ext.isRing)) {
                        try {
                            String url1 = null;
                            // Sources without a URL are skipped; unlike the head, sources are
                            // added whether or not they are already on disk, and the caller
                            // decides what is missing.
                            if (TextUtils.isEmpty(s.ext.sourceUrl)) continue;
                            url1 = s.ext.sourceUrl;
                            md5 = s.ext.md5;
                            String dynamicUrl = s.ext.dynamicSourceUrl;
                            if (!TextUtils.isEmpty(url1)) {
                                map.put(url1, md5);
                            }
                            if (!TextUtils.isEmpty(dynamicUrl)) {
                                // A dynamic resource URL is stored with an empty md5.
                                map.put(dynamicUrl, "");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            SLogKt.SLogApi.e("Avatar3DUtils", Log.getStackTraceString(e));
                        }

                    }
                }

            }
            callBackObject.callSuc(map);
        } catch (Exception e) {
            SLogKt.SLogApi.e("Avatar3DUtils", Log.getStackTraceString(e));
        }
    }

    public static void goDownLoadBundle(VideoChatAvatarBean mediaBean, boolean isFromCamera, CallBackObject oj) {
    }

    /**
     * Opens Download3DActivity when any collected file is missing locally and otherwise goes
     * straight to the video match ready route through goFaceShow.
     */
    public static void goDownLoadBundle(boolean isFromCamera) {

        getBundleUrls(new CallBackObject() {
            @Override
            public <T> void callSuc(T object) {
                try {

                    // Unchecked cast: getBundleUrls always passes a Map of String to String.
                    Map<String, String> maps = (Map<String, String>) object;
                    for (Map.Entry<String, String> map : maps.entrySet()) {
                        // The first entry for which isStickerExistNone returns false opens the
                        // download screen after 1600 ms, passing isFromCamera on.
                        if (!NetWorkUtils.isStickerExistNone(map.getKey(), maps.get(map.getKey()))) {
                            // new Handler() binds to the calling thread's Looper, so this callback
                            // must run on a thread that has one or the constructor throws.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    ActivityUtils.jump(Download3DActivity.class, intent -> intent.putExtra("isFromCamera", isFromCamera));
                                }
                            }, 1600);
                            // Return after the first missing file so the download screen is opened
                            // only once.
                            return;
                        }
                    }
                    goFaceShow();
                } catch (Exception e) {
                    e.printStackTrace();
                    SLogKt.SLogApi.e("Avatar3DUtils", Log.getStackTraceString(e));
                }
            }

            @Override
            public <T> void callFailure(T object) {
            }
        });


    }


    /**
     * Navigates by route path through RingRouter with no extras.
     */
    public static void goFaceShow() {
        RingRouter.instance().route("/videoMatch/VideoMatchReady").navigate();
    }

    public static void goAvatarDriver(VideoChatAvatarBean videoChatAvatarBean, boolean isMatchRoom) throws Exception {
    }

    public static void goAvatarDriver(Activity activity, VideoChatAvatarBean videoChatAvatarBean, boolean isMatchRoom) throws Exception {
    }

    /**
     * 3D形象builder是否开始实验
     *
     * @return 实验值为“b”时返回true
     */
    public static boolean isExperiment3D() {
        // Reads the experiment value on every call and is true only for "b", while the
        // isExperiment3D field is fixed at class load and true for everything except "a"; for a
        // value such as "c" the field is true and this returns false.
        return ExpCompact.getValue("210250", String.class).equalsIgnoreCase("b");
    }

    /**
     * Get the avatarPTA object to drive
     *
     * @param avatarData The Object of 3D data
     */
    public static AvatarPTA getFaceUAvatarPTA(VideoChatAvatarBean avatar, RingAvatarData avatarData) {
        // Same steps as getAvatarPTA, except that the head is always taken from the Fu paths
        // whatever isExperiment3D says.
        if (avatarData == null) return null;
        avatarData.setBundleFiles();
        AvatarPTA pta = getBundleFiles(avatarData);
        for (RingAvatarData.AspectData aspectData : avatarData.getData()) {

            int category = aspectData.avatarType;
            if (!ListUtils.isEmpty(aspectData.colors)) {
                RingAvatarData.AspectColor color = aspectData.colors.get(0);
                double[] rgb = color.getRGB();
                if (category == 1) {//skin
                    pta.setSkinColorValue(rgb);//SkinGlow
                } else if (category == 3) {//Lip color
                    pta.setLipColorValue(rgb);
                } else if (category == 2) {//Eye color
                    pta.setIrisColorValue(rgb);
                } else if (category == 0) {//Hair color
                    pta.setHairColorValue(rgb);
                    if (color.intensity > 0) {
                        pta.setHairColorIntensityValue(color.intensity);
                    }

                } else if (category == 5) {//eyebrow
                    pta.setEyebrowColorValue(rgb);
                }
            }
        }

        // Version 0 uses the Fu base head only when that file exists; otherwise the head stays
        // unset.
        if (avatar != null && avatar.vcAvatarModel.avatarVersion == 0) {
            if (new File(EngineDataCenter.getFuBaseHeadPath()).exists()) {
                pta.setHeadFile(EngineDataCenter.getFuBaseHeadPath());
            }
        } else {
            // A saved bundleName is looked up under the Fu save path, and if the file is missing a
            // head is generated by genFaceUHeadBundle.
            if (!StringUtils.isEmpty(avatarData.bundleName)) {
                if (new File(EngineDataCenter.getFuHeadSavePath() + avatarData.bundleName).exists()) {
                    pta.setHeadFile(EngineDataCenter.getFuHeadSavePath() + avatarData.bundleName);
                } else {
                    pta.setHeadFile(genFaceUHeadBundle(avatarData));
                }


                if (!TextUtils.isEmpty(pta.getHairFile())) {
                    String hairFile = pta.getHairFile();
                    if (hairFile.endsWith(".zip")) {
                        CharSequence charSequence = hairFile.subSequence(0, hairFile.length() - 4);
                        StringBuilder builder = new StringBuilder(charSequence);
                        builder.append(".bundle");
                        new File(builder.toString()).exists();
                    } else {
                        new File(hairFile).exists();
                    }
                }
            } else {
                //为空的时候代表保存数据空了
                pta.setHeadFile(EngineDataCenter.getFuBaseHeadPath());
            }
        }

        return pta;
    }

    /**
     * Get the avatarPTA object to driver
     *
     * @param avatarData The Object of 3D data
     */
    public static AvatarPTA getRingAvatarPTA(VideoChatAvatarBean avatar, RingAvatarData avatarData) {
        // Same steps as getAvatarPTA, except that the head is always taken from the Ring paths
        // whatever isExperiment3D says.
        if (avatarData == null) return null;
        avatarData.setBundleFiles();
        AvatarPTA pta = getBundleFiles(avatarData);
        for (RingAvatarData.AspectData aspectData : avatarData.getData()) {
            int category = aspectData.avatarType;
            if (!ListUtils.isEmpty(aspectData.colors)) {
                RingAvatarData.AspectColor color = aspectData.colors.get(0);
                double[] rgb = color.getRGB();
                if (category == 1) {//Skin tone
                    pta.setSkinColorValue(rgb);//SkinGlow
                } else if (category == 3) {//Lip color
                    pta.setLipColorValue(rgb);
                } else if (category == 2) {//Eye color
                    pta.setIrisColorValue(rgb);
                } else if (category == 0) {//hair color
                    pta.setHairColorValue(rgb);
                    if (color.intensity > 0) {
                        pta.setHairColorIntensityValue(color.intensity);
                    }
                } else if (category == 5) {//eyebrow
                    pta.setEyebrowColorValue(rgb);
                }
            }
        }
        // Version 0 uses the Ring base head only when that file exists.
        if (avatar != null && avatar.vcAvatarModel.avatarVersion == 0) {
            if (new File(EngineDataCenter.getRingBaseHeadPath()).exists()) {
                pta.setHeadFile(EngineDataCenter.getRingBaseHeadPath());
            }
        } else {

            // A cached Ring head is reused by name; otherwise genRingHeadBundle builds one,
            // falling back to the base head on failure.
            if (!StringUtils.isEmpty(avatarData.bundleName)) {
                if (new File(EngineDataCenter.getRingHeadSavePath() + avatarData.bundleName).exists()) {
                    pta.setHeadFile(EngineDataCenter.getRingHeadSavePath() + avatarData.bundleName);
                } else {
                    pta.setHeadFile(genRingHeadBundle(avatarData));
                }
                if (!TextUtils.isEmpty(pta.getHairFile())) {
                    String hairFile = pta.getHairFile();
                    if (hairFile.endsWith(".bundle")) {
                        CharSequence charSequence = hairFile.subSequence(0, hairFile.length() - 7);
                        new File(charSequence.toString()).exists();
                    }
                }
            } else {
                // With no saved bundleName the Ring base head is set without an existence check.
                pta.setHeadFile(EngineDataCenter.getRingBaseHeadPath());
            }
        }

        return pta;
    }

    /**
     * Copies the part paths from avatar data into a new AvatarPTA; head file and colours are left
     * for the callers to set, and these fields are only filled after setBundleFiles has run.
     */
    public static AvatarPTA getBundleFiles(RingAvatarData avatarData) {
        AvatarPTA pta = new AvatarPTA();
        pta.setHairFile(avatarData.hairPath);//hair
        pta.setHatFile(avatarData.hatPath);//cap
        pta.setOtherFiles(avatarData.otherPath);//other bundles
        pta.setHairHoopFile(avatarData.faguPath);//head wearing
        pta.setGlassesFile(avatarData.glassPath);//glasses
        pta.setBlushFile(avatarData.saihongPath);//blush
        pta.setFaceMakeupFile(avatarData.lianzhuangPath);//face make up
        pta.setBeardFile(avatarData.huziPath);//beard
        pta.setDecorationsFile(avatarData.ershiPath);//earrings
        pta.setEyeLinerFile(avatarData.yanxianPath);//eyeliner
        pta.setEyeShadowFile(avatarData.yanyingPath);//eyeshadow
        pta.setLipMakeupFile(avatarData.kouhongPaht);//lip color
        return pta;
    }

    /**
     * Maps an editor category to its selector drawable; any category not listed, such as 0 to 2 or
     * above 17, gets the hair icon. This numbering is not the avatarType numbering used for
     * colours, where 3 means lip colour.
     */
    public static int getIconID(int category) {
        switch (category) {
            case 3://Face shape
                return R.drawable.c_pt_selector_avatar_face;
            case 4://Blush
                return R.drawable.c_pt_selector_avatar_saihong;
            case 5://Eyebrow
                return R.drawable.c_pt_selector_avatar_eyebrow;
            case 6://Eye shape
                return R.drawable.c_pt_selector_avatar_eye;
            case 7://Eyeliner
                return R.drawable.c_pt_selector_avatar_yanxian;
            case 8://Eye shadow
                return R.drawable.c_pt_selector_avatar_yanying;
            case 9://Mouth shape
                return R.drawable.c_pt_selector_avatar_mouth;
            case 10://lip color
                return R.drawable.c_pt_selector_avatar_kouhong;
            case 11://Nose shape
                return R.drawable.c_pt_selector_avatar_nose;
            case 12://beard
                return R.drawable.c_pt_selector_avatar_huzi;
            case 13://Face Pack
                return R.drawable.c_pt_selector_avatar_lianzhuang;
            case 14://ear
                return R.drawable.c_pt_selector_avatar_ershi;
            case 15://Glasses
                return R.drawable.c_pt_selector_avatar_yanjing;
            case 16://hat
                return R.drawable.c_pt_selector_avatar_maozi;
            case 17://Hairband
                return R.drawable.c_pt_selector_avatar_fagu;
            default://Hair
                return R.drawable.c_pt_selector_avatar_hair;
        }
    }

    /**
     * Maps an editor category to its Lottie guide resource; unlike getIconID, case 17 has no
     * entry, and it and every other unlisted category get the fagu guide.
     */
    public static int getIconJson(int category) {
        switch (category) {
            case 3://Face shape
                return R.raw.lottie_shape_guide;
            case 4://Blush
                return R.raw.lottie_saihong_guide;
            case 5://Eyebrow
                return R.raw.lottie_meimao_guide;
            case 6://Eye shape
                return R.raw.lottie_eye_guide;
            case 7://Eyeliner
                return R.raw.lottie_yanxian_guide;
            case 8://Eye shadow
                return R.raw.lottie_yanying_guide;
            case 9://Mouth shape
                return R.raw.lottie_lip_guide;
            case 10://lip color
                return R.raw.lottie_kouhong_guide;
            case 11://Nose shape
                return R.raw.lottie_nose_guide;
            case 12://beard
                return R.raw.lottie_huzi_guide;
            case 13://Face Pack
                return R.raw.lottie_lianzhuang_guide;
            case 14://ear
                return R.raw.lottie_ershi_guide;
            case 15://Glasses
                return R.raw.lottie_yanjing_guide;
            case 16://hat
                return R.raw.lottie_hat_guide;
            default:
                return R.raw.lottie_fagu_guide;
        }
    }

    /**
     * Returns the asset folder prefix of the guide for a category, with unlisted categories
     * getting the fagu folder.
     */
    public static String getIconGuide(int category) {
        switch (category) {
            case 3://Face shape
                return "shape_guide/";
            case 4://Blush
                return "saihong_guide/";
            case 5://Eyebrow
                return "meimao_guide/";
            case 6://Eye shape
                return "eye_guide/";
            case 7://Eyeliner
                return "yanxian_guide/";
            case 8://Eye shadow
                return "yanying_guide/";
            case 9://Mouth shape
                return "lip_guide/";
            case 10://lip color
                return "kouhong_guide/";
            case 11://Nose shape
                return "nose_guide/";
            case 12://beard
                return "huzi_guide/";
            case 13://Face Pack
                return "lianzhuang_guide/";
            case 14://ear
                return "ershi_guide";
            case 15://Glasses
                return "yanjing_guide/";
            case 16://hat
                return "hat_guide/";
            default:
                return "fagu_guide/";
        }
    }

    /**
     * Drive the 3D Avatar interface
     */
    public static void set3DAvatarModel(ISLMediaRecorder mRecorder, RingAvatarData avatarData, VideoChatAvatarBean
            avatarBean) {

        // Null data returns without touching the recorder.
        if (avatarData == null) return;
        // getAvatarPTA picks the Ring or Fu head according to isExperiment3D.
        AvatarPTA avatarPTA = getAvatarPTA(avatarBean, avatarData);
        // set a placeholder effect before applying the avatar
        mRecorder.setFUEffect(Collections.singletonList(new Effect("", 0, "", 1, 0, 0)), "", null);
        // Applied after the placeholder effect, in that order.
        mRecorder.setARAvatar(avatarPTA);
    }

    /**
     * 驱动3D形象
     */
    public static void set3DAvatarModel(ISLMediaRecorder recorder, AvatarPTA avatarPTA) {
        // Same recorder sequence as the other overload, for callers that already built the PTA;
        // null returns without touching the recorder.
        if (avatarPTA == null) {
            return;
        }
        recorder.setFUEffect(Collections.singletonList(new Effect("", 0, "", 1, 0, 0)), "", null);
        recorder.setARAvatar(avatarPTA);
    }

    /**
     * Synchronous form of getBundleUrls: the same collection rules, but the map is returned, and
     * null is returned when anything in the outer block throws, so callers must check.
     */
    public static Map<String, String> getBundleUrls() {

        try {
            Remote3DConfigResources configResources = RingResourcesManager.get(ConvertUtils.get3DAvatarGroupResourceKey(), Remote3DConfigResources.class);
            DynamicSourcesBean bgBean1 = RingResourcesManager.getDynamic(ConvertUtils.get3DAvatarDefaultHeadKey(), ConvertUtils.get3DAvatarDefaultHeadSubType(), "5");
            Map<String, String> map = new HashMap<>();
            String url = bgBean1.getSourceUrl();
            String md5 = new JSONObject(bgBean1.getExt()).getString("md5");
            if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(md5)) {
                if (!NetWorkUtils.isStickerExistNone(url, md5)) {
                    map.put(url, md5);
                }
            }
            for (Remote3DFaceSubTypesResources data : configResources.subTypes) {
                if (TextUtils.isEmpty(data.nameDesc)) {
                    continue;
                }
                int nameDesc = Integer.parseInt(data.nameDesc);
                if (nameDesc == 5 || nameDesc == 1) {
                    // Get skin and eyebrow from local
                    continue;
                }
                for (Remote3DFaceParams s : data.sources) {
                    if ((isExperiment3D && s.ext.isRing) || (!isExperiment3D && !s.ext.isRing)) {
                        try {
                            String url1 = null;
                            if (TextUtils.isEmpty(s.ext.sourceUrl)) continue;
                            url1 = s.ext.sourceUrl;
                            md5 = s.ext.md5;
                            String dynamicUrl = s.ext.dynamicSourceUrl;
                            if (!TextUtils.isEmpty(url1)) {
                                map.put(url1, md5);
                            }
                            if (!TextUtils.isEmpty(dynamicUrl)) {
                                map.put(dynamicUrl, "");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            SLogKt.SLogApi.e("Avatar3DUtils", Log.getStackTraceString(e));
                        }

                    }
                }

            }
            return map;
        } catch (Exception e) {
            SLogKt.SLogApi.e("Avatar3DUtils", Log.getStackTraceString(e));
        }
        return null;
    }

    /**
     * Builds avatar data from convertToRingAvatar(null) and checks it; a true result means the
     * download screen is already being opened.
     */
    public static boolean needDownloadBundles(String parentUrl) {
        RingAvatarData avatarData = ConvertUtils.INSTANCE.convertToRingAvatar(null);
        return ring3DAvatarStaticRes(avatarData);
    }

    /**
     * Returns true, and opens the download screen, when any required file is missing. An aspect
     * with no bundles is skipped.
     */
    private static boolean ring3DAvatarStaticRes(RingAvatarData mDrawable) {
        // Null data returns false and opens nothing.
        if (mDrawable == null) return false;
        boolean isVisible = false;
        for (RingAvatarData.AspectData dataBean : mDrawable.getData()) {
            if (ListExtKt.isEmpty(dataBean.bundles)) {
                continue;
            }
            for (RingAvatarData.AspectBundle bundlesBean : dataBean.bundles) {
                // Bundles with an empty URL or named "clear" or "default" need no file and are
                // skipped.
                if (!StringUtils.isEmpty(bundlesBean.getBundleUrl()) && !bundlesBean.bundleName.equals("clear") && !bundlesBean.bundleName.equals("default")) {

                    File dir = NetWorkUtils.getDirFile(bundlesBean.getBundleUrl());
                    File dynamicFile = null;
                    if (!StringUtils.isEmpty(bundlesBean.dynamicResourceUrl)) {
                        dynamicFile = NetWorkUtils.getDirFile(bundlesBean.dynamicResourceUrl);
                    }
                    // A bundle counts as present when isFileExist passes and either the aspect
                    // type is 5 or 1, or the local file exists together with its dynamic file when
                    // one is set. Example: type 1 with a matching md5 passes without the file
                    // check.
                    if (NetWorkUtils.isFileExist(bundlesBean.getBundleUrl(), bundlesBean.md5)
                            && (dataBean.avatarType == 5 || dataBean.avatarType == 1 || dir.exists() && (dynamicFile == null || dynamicFile.exists()))) {
                        continue;
                    }
                    isVisible = true;
                    // This break leaves only the inner loop. Later aspects are still scanned.
                    break;
                }
            }
        }

        // The head is checked against the md5 stored in the avatar data, bgBundleMd5, not the md5
        // in the resource ext.
        BaseResourcesBody headDynamic = RingResourcesManager.getDynamic(ConvertUtils.get3DAvatarDefaultHeadKey(), ConvertUtils.get3DAvatarDefaultHeadSubType(), "5");

        if (headDynamic != null && !TextUtils.isEmpty(headDynamic.getSourceUrl())) {
            boolean isExist = NetWorkUtils.isFileExist(headDynamic.getSourceUrl(), mDrawable.bgBundleMd5);
            if (!isExist) {
                isVisible = true;
            }
        }

        // In the experiment the two builder bundles are checked only for file existence, with no
        // md5 comparison.
        if (isExperiment3D) {
            BaseResourcesBody facePupDynamic = RingResourcesManager.getDynamic(ConvertUtils.get3DAvatarFacePupBuilderForRingKey(), ConvertUtils.get3DAvatarDefaultHeadSubType(), "5");
            if (facePupDynamic != null && !TextUtils.isEmpty(facePupDynamic.getSourceUrl())) {
                String url = facePupDynamic.getSourceUrl();
                File file = NetWorkUtils.getDirFile(url);
                if (!file.exists()) {
                    isVisible = true;
                }
            }

            BaseResourcesBody expressionDynamic = RingResourcesManager.getDynamic(ConvertUtils.get3DAvatarExpressionBuilderForRingKey(), ConvertUtils.get3DAvatarDefaultHeadSubType(), "5");

            if (expressionDynamic != null && !TextUtils.isEmpty(expressionDynamic.getSourceUrl())) {
                String url = expressionDynamic.getSourceUrl();
                File file = NetWorkUtils.getDirFile(url);
                if (!file.exists()) {
                    isVisible = true;
                }
            }
        }

        if (isVisible) {
            // The screen is opened on the UI thread from the top activity, falling back to
            // AppListenerHelper; needGoDriveActivity is false and request code 5001 sends the
            // result back to that activity.
            LightExecutor.ui(() -> {
                Activity activity = MartianApp.getInstance().getTopActivity();
                if (activity == null) {
                    activity = AppListenerHelper.getTopActivity();
                }
                Intent intent = new Intent(activity, Download3DActivity.class);
                intent.putExtra("needGoDriveActivity", false);
                activity.startActivityForResult(intent, 5001);
                return null;
            });
            // Returns true as soon as the screen is scheduled, before it has opened.
            return true;
        } else {
            return false;
        }
    }
}
