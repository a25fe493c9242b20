/*
 * Starts a batch of independent startup fetches and settings and returns at once, since init hands
 * all of it to one IO task. That task requests recommended camera params and sticker types,
 * expression packs, chat-warning config, reflect-emoji data and the cartoon-avatar ad. It also
 * sets Luban image-compression limits and the engine's avatar head path. Network results are not
 * returned to the caller. Instead they are written to SharedPreferences through SPUtils, to MMKV,
 * or into static fields on other classes, where later readers pick them up. Most failures are
 * dropped, so stale cached values stay in place until a later successful run overwrites them.
 */
package cn.syvefen.android.component.startup.main;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.util.Pair;

import cn.daldedex.android.config.SConfiger;
import cn.quarolor.android.component.RingRouter;
import cn.quarolor.android.nawa.util.NawaResourceUtil;
import cn.quarolor.insight.log.core.SLogKt;
import cn.syvefen.android.chat.utils.ReflectEmojiManager;
import cn.syvefen.android.client.component.middle.platform.base.BaseApiService;
import cn.syvefen.android.client.component.middle.platform.base.IBaseApi;
import cn.syvefen.android.client.component.middle.platform.bean.EmojiAllDto4UserBean;
import cn.syvefen.android.client.component.middle.platform.bean.EmojiDto4UserBean;
import cn.syvefen.android.client.component.middle.platform.utils.Constant;
import cn.syvefen.android.client.component.middle.platform.utils.DataBaseName;
import cn.syvefen.android.client.component.middle.platform.utils.NumberUtils;
import cn.syvefen.android.client.component.middle.platform.utils.config.RingConfigCenter;
import cn.syvefen.android.component.planet.videomatch.compoentservice.VideoMatchService;
import cn.syvefen.android.component.startup.api.model.emoji.EmojiApiService;
import cn.syvefen.android.lib.common.api.other.RRetrofit;
import cn.syvefen.android.square.compoentservice.SquareService;
import cn.syvefen.android.square.net.ExpressionNet;
import cn.syvefen.android.user.service.IUserService;
import cn.syvefen.android.utils.pack.RingMMKV;
import cn.syvefen.lib.basic.mvp.IModel;
import cn.syvefen.lib.basic.utils.JsonUtils;
import cn.syvefen.lib.basic.utils.ListUtils;
import cn.syvefen.lib.basic.utils.SPUtils;
import cn.syvefen.lib.executors.LightExecutor;
import cn.syvefen.lib.executors.run.task.MateRunnable;
import cn.syvefen.lib.sensetime.api.CameraApiService;
import cn.syvefen.lib.sensetime.bean.AdviceSceneParam;
import cn.syvefen.lib.sensetime.bean.CartoonAdBean;
import cn.syvefen.lib.sensetime.bean.FilterConvert;
import cn.syvefen.lib.sensetime.bean.FilterParams;
import cn.syvefen.lib.sensetime.bean.StickerParams;
import cn.syvefen.lib.sensetime.bean.StickerType;
import cn.syvefen.lib.sensetime.bean.StickerTypeBean;
import cn.syvefen.lib.sensetime.bean.VideoChatAvatarBean;
import cn.syvefen.lib.sensetime.utils.Avatar3DConvertUtils;
import cn.syvefen.lib.sensetime.view.BeautifyFilterExtendView;
import cn.syvefen.media.EngineDataCenter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.rx.MainThreadScheduler;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.schedulers.RxSchedulers2;

import top.zibin.luban.Luban;

public class HeavenModel implements IModel {

    public static final String DEEP_LINK_KEY = "deep_link";

    /**
     * Prepares keyword-to-emoji matching in three tracks that are not ordered against each other.
     * An IO task touches the emoji id map, a version check may download a new emoji zip, and an Rx
     * chain loads the cached keyword map and emoji list into ReflectEmojiManager on the main
     * thread. The cached data can therefore be initialized before or after a new zip arrives.
     */
    @SuppressLint("CheckResult")
    private void downloadReflectEmoji() {

        // Runs getEmojiIdMap off the caller's thread; the returned map is discarded here.
        LightExecutor.executeIO(new MateRunnable("") {
            @Override
            public void execute() {
                ReflectEmojiManager.Companion.getMInstance().getEmojiIdMap();
            }
        });

        // A non-empty config value replaces the static key under which the local emoji version is
        // stored. This happens before the version request is even sent, so the callback always
        // reads the new key, and a key with no stored value reads as -1.
        String emojiVersionName = RingConfigCenter.INSTANCE.getString("EmojiVersionName");
        if (!TextUtils.isEmpty(emojiVersionName)) {
            DataBaseName.EmojiVersionV2 = emojiVersionName;
        }
        //获取版本号
        EmojiApiService.getEmojisVersion(new SimpleHttpCallback<Long>() {
            @SuppressLint("CheckResult")
            @Override
            public void onNext(Long version) {
                long oldVersion = SPUtils.getLong(DataBaseName.EmojiVersionV2, -1L);
                SLogKt.SLogApi.i("Emoji", "local version:" + oldVersion + ",remote version" + version);
                // version is checked for null first because the comparison unboxes it, and a null
                // remote version also leads to a download. Example: stored 12, remote 13 fetches
                // the emoji data; stored 13, remote 13 fetches nothing.
                if (version == null || oldVersion != version) {
                    EmojiApiService.getReflectEmojis(new SimpleHttpCallback<EmojiAllDto4UserBean>() {
                        @Override
                        public void onNext(EmojiAllDto4UserBean emojiAllDto4UserBean) {
                            //emojiAllDto4UserBean 可能是null
                            if (emojiAllDto4UserBean != null
                                    && emojiAllDto4UserBean.getKeyWordEmojiMap() != null
                                    && !ListUtils.isEmpty(emojiAllDto4UserBean.getEmojiList())) {
                                SLogKt.SLogApi.i("Emoji", "remote data:" + emojiAllDto4UserBean.getZipUrl() + ",md5:" + emojiAllDto4UserBean.getZipMd5());
                                ReflectEmojiManager.Companion.getMInstance().downloadEmojiZip(emojiAllDto4UserBean, version);
                            }
                        }
                    });
                }
            }
        });

        //根据关键字，获取emoji，使用SP缓存
        Observable
                .just(1)
                .subscribeOn(RxSchedulers2.background())
                .map(new Function<Integer, Pair<HashMap<String, ArrayList<Long>>, ArrayList<EmojiDto4UserBean>>>() {
                    @Override
                    public Pair<HashMap<String, ArrayList<Long>>, ArrayList<EmojiDto4UserBean>> apply(Integer integer) throws Exception {
                        // Each cached JSON string is parsed only when it is non-null; otherwise
                        // the empty map or list created below is what reaches initEmojiMap.
                        String wordEmojiStr = SPUtils.getString(DataBaseName.WordEmojiMapV2);
                        HashMap<String, ArrayList<Long>> keyWordEmojiMap = new HashMap<>();
                        if (wordEmojiStr != null) {
                            // The TypeToken subclass keeps the generic type, so Gson builds
                            // ArrayList<Long> values instead of raw lists of doubles.
                            Type wordType = new TypeToken<HashMap<String, ArrayList<Long>>>() {
                            }.getType();
                            keyWordEmojiMap = new Gson().fromJson(wordEmojiStr, wordType);
                        }

                        String emojiListStr = SPUtils.getString(DataBaseName.EmojiListV2);
                        ArrayList<EmojiDto4UserBean> emojiList = new ArrayList<>();
                        if (emojiListStr != null) {
                            Type emojiType = new TypeToken<ArrayList<EmojiDto4UserBean>>() {
                            }.getType();
                            emojiList = new Gson().fromJson(emojiListStr, emojiType);
                        }
                        // Pair carries both collections to the main thread in a single emission.
                        return new Pair<>(keyWordEmojiMap, emojiList);
                    }
                })
                .observeOn(MainThreadScheduler.mainThread())
                .subscribe(pair -> {
                    // A parse failure in the map step goes to the empty error handler, and
                    // initEmojiMap is not called by this chain.
                    ReflectEmojiManager.Companion.getMInstance().initEmojiMap(pair.first, pair.second);
                }, err -> {
                });
    }

    /**
     * Caches the cartoon-avatar ad as JSON under "CartoonAd". An error, a null ad, or an ad
     * without a cover picture stores an empty string, so an older cached ad is cleared rather than
     * kept.
     */
    private void getCartoonAd() {
        CameraApiService.getCartoonAd(new SimpleHttpCallback<CartoonAdBean>() {
            @Override
            public void onError(int errCode, String errMsg) {
                super.onError(errCode, errMsg);
                SPUtils.put("CartoonAd", "");
            }

            @Override
            public void onNext(CartoonAdBean cartoonAdBean) {
                // The validity check and the preference write run on an IO thread instead of the
                // callback's thread.
                LightExecutor.executeIO(new MateRunnable("getCartoonAd") {
                    @Override
                    public void execute() {
                        if (cartoonAdBean != null && cartoonAdBean.comicFace != null && !TextUtils.isEmpty(cartoonAdBean.comicFace.coverPicture)) {
                            SPUtils.put("CartoonAd", JsonUtils.toJson(cartoonAdBean));
                        } else {
                            SPUtils.put("CartoonAd", "");
                        }
                    }
                });
            }
        });
    }

    /**
     * Copies the server's gender-filter flag into the static Constant.genderFilterSwitch. On error
     * nothing is assigned, so the field keeps its previous value.
     */
    private void getGenderFilterSwitch() {
        BaseApiService.getGenderFilterSwitch(new SimpleHttpCallback<Boolean>() {
            @Override
            public void onNext(Boolean open) {
                Constant.genderFilterSwitch = open;
            }
        });
    }

    /**
     * Looks up VideoMatchService through RingRouter and asks it for its config, passing null for
     * both arguments.
     */
    private void getVideoMatchConfig() {
        VideoMatchService service = RingRouter.instance().service(VideoMatchService.class);
        service.getVideoMatchConfig(null, null);
    }

    private void initAvatarBaseHeadPath() {
        // Points the engine's head-save path at the avatar-generation head location from
        // NawaResourceUtil.
        EngineDataCenter.setRingHeadSavePath(NawaResourceUtil.INSTANCE.getAvatarGenHead());
    }


    /**
     * 初始化表情包
     */
    private void reqExpressionInfo() {
        // The result callback is empty, so this method only starts the expression-pack request.
        ExpressionNet mExpressoinNet = new ExpressionNet();
        mExpressoinNet.getExpressionPack((isNull, expressionBeans) -> {
        });
    }

    /**
     * 获取推荐贴纸
     */
    private void reqStickerInfo() {
        // Requests recommended camera params for scene "9". At most one of them is acted on, and
        // the work is split across IO tasks.
        CameraApiService.getAdviceSceneParam("9", new SimpleHttpCallback<List<AdviceSceneParam>>() {
            @Override
            public void onNext(List<AdviceSceneParam> batchCameraParam) {
                if (ListUtils.isEmpty(batchCameraParam)) {
                    return;
                }
                // Only the first usable entry is handled. That is either one with a jumpUrl, or
                // one whose jumpType is 4, 6 or 8 and whose jumpObject is non-empty; every other
                // entry is skipped. Example: for [type 6 with an empty object, type 4 with object
                // "x"], the first is skipped, and the second schedules a sticker lookup and ends
                // the loop.
                for (AdviceSceneParam adviceSceneParam : batchCameraParam) {
                    if (!TextUtils.isEmpty(adviceSceneParam.jumpUrl)) {
                        // An entry with a jumpUrl is stored whole in MMKV, and the loop stops
                        // before its jumpType is examined.
                        LightExecutor.executeIO(new MateRunnable("square_left_top_icon_param") {
                            @Override
                            public void execute() {
                                RingMMKV.getMmkv().putString("square_left_top_icon_param", JsonUtils.toJson(adviceSceneParam));
                            }
                        });
                        break;
                    }
                    // The lookup runs later on an IO thread, while the loop has already broken
                    // out. A lookup that finds no match therefore saves nothing and does not move
                    // on to later entries, and any earlier AdviceCameraParam value stays.
                    if (adviceSceneParam.jumpType == AdviceType.STICKER_3D) {
                        if (TextUtils.isEmpty(adviceSceneParam.jumpObject)) {
                            continue;
                        }

                        LightExecutor.executeIO(new MateRunnable("AdSticker") {
                            @Override
                            public void execute() {
                                StickerParams stickerParams = FilterConvert.findMatchRemoteStickerParams(adviceSceneParam.jumpObject);
                                if (stickerParams != null) {
                                    // The resolved resource is attached to the param object before
                                    // it is serialized, so the saved JSON carries it.
                                    adviceSceneParam.cameraStickerResource = stickerParams;
                                    SPUtils.put(DataBaseName.AdviceCameraParam, JsonUtils.toJson(adviceSceneParam));
                                }
                            }
                        });
                    } else if (adviceSceneParam.jumpType == AdviceType.CAMERA_FILTER) {
                        if (TextUtils.isEmpty(adviceSceneParam.jumpObject)) {
                            continue;
                        }
                        LightExecutor.executeIO(new MateRunnable("AdSticker") {
                            @Override
                            public void execute() {
                                FilterParams filterParams = FilterConvert.findMatchRemoteFilterParams(adviceSceneParam.jumpObject);
                                if (filterParams != null) {
                                    adviceSceneParam.cameraFilterResource = filterParams;
                                    SPUtils.put(DataBaseName.AdviceCameraParam, JsonUtils.toJson(adviceSceneParam));
                                }
                            }
                        });
                    } else if (adviceSceneParam.jumpType == AdviceType.Face_3D) {
                        if (TextUtils.isEmpty(adviceSceneParam.jumpObject)) {
                            continue;
                        }
                        LightExecutor.executeIO(new MateRunnable("offFaceAva") {
                            @Override
                            public void execute() {
                                VideoChatAvatarBean videoChatAvatarBean =
                                        Avatar3DConvertUtils.INSTANCE.findMatchRemoteAvatar3D(NumberUtils.string2Long(adviceSceneParam.jumpObject));
                                if (videoChatAvatarBean != null) {
                                    adviceSceneParam.cameraOfficialFace = videoChatAvatarBean;
                                    SPUtils.put(DataBaseName.AdviceCameraParam, JsonUtils.toJson(adviceSceneParam));
                                }
                            }
                        });
                    } else {
                        // Unsupported jump types are skipped; reaching the break below means a
                        // lookup task was scheduled for this entry.
                        continue;
                    }
                    break;
                }
            }
        });

        // Sticker types are requested only when the remote flag stickerTypeRequest is true, and it
        // defaults to false.
        if (RingConfigCenter.INSTANCE.getBoolean("stickerTypeRequest", false)) {
            CameraApiService.getStickerType(new SimpleHttpCallback<StickerTypeBean>() {
                @Override
                public void onNext(StickerTypeBean stickerType) {
                    if (stickerType == null) {
                        return;
                    }
                    List<StickerType> cameraStickerTypeDtoList = stickerType.cameraStickerTypeDtoList;
                    if (ListUtils.isEmpty(cameraStickerTypeDtoList)) {
                        return;
                    }
                    // Replaces the static type list and clears the two static maps alongside it. A
                    // null or empty response returns early and leaves all three as they were.
                    BeautifyFilterExtendView.stickerTypeList = cameraStickerTypeDtoList;
                    if (BeautifyFilterExtendView.sHmStickerType != null) {
                        BeautifyFilterExtendView.sHmStickerType.clear();
                    }
                    if (BeautifyFilterExtendView.sHmFaceType != null) {
                        BeautifyFilterExtendView.sHmFaceType.clear();
                    }
                }
            });
        }

        // Raw sticker JSON is fetched only when stickerRequest is true (default false), through a
        // plain Retrofit Callback.
        if (RingConfigCenter.INSTANCE.getBoolean("stickerRequest", false)) {
            RRetrofit.createRes(IBaseApi.class).getStickers().enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    if (response != null && response.body() != null) {
                        try {
                            // string() reads the whole body into memory. If it throws, the
                            // exception is printed and the stored value stays unchanged; onFailure
                            // ignores errors the same way.
                            SPUtils.put("json_sensetime_sticker", response.body().string());//贴纸原始数据
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                }
            });
        }
    }

    /**
     * Jump-type codes that reqStickerInfo compares against AdviceSceneParam.jumpType; this
     * annotation type serves only as a holder for the int constants.
     */
    @interface AdviceType {
        int STICKER_3D = 4;
        int CAMERA_FILTER = 6;
        int Face_3D = 8;
    }

    /**
     * 发布页配置图片压缩参数
     */
    private void setBaseWidth() {
        Integer width = SConfiger.getInt("publisher_photo_target_width", 1280);
        // The configured width is applied only above 1280, so this can raise Luban's base side but
        // never lower it. For example, the default 1280 or a value of 1080 is ignored, while 1600
        // is set.
        if (width != null && width > 1280) {
            Luban.setBaseSide(width);
        }
    }

    private void setupQuality() {
        Integer quality = RingConfigCenter.INSTANCE.getInt("publishImageQuality", 90);
        // Values of 60 and up are applied, such as the default 90; a value like 50 is ignored and
        // Luban keeps its own setting.
        if (quality != null && quality >= 60) {
            Luban.setQuality(quality);
        }
    }

    /**
     * Public entry point. Everything runs inside one IO task, so the caller's thread is not
     * blocked, and the requests below are started from that background thread.
     */
    public void init() {
        LightExecutor.executeIO(new MateRunnable("heavenModelInit") {
            @Override
            public void execute() {
                reqStickerInfo();//获取贴纸最新素材
                reqExpressionInfo();//获取表情包资源
                // 聊天文本警告的配置
                IUserService service = RingRouter.instance().service(IUserService.class);
                // Triggers the routed user service's chat-warning config load; its result is not
                // used here.
                service.chatWarning();
                downloadReflectEmoji();//匹配表情需要
                SquareService squareService = RingRouter.instance().service(SquareService.class);
                getCartoonAd();//获取漫画头像广告配置
                // These three steps only set local values and do not wait for any of the network
                // requests started above.
                setupQuality();
                setBaseWidth();
                initAvatarBaseHeadPath();
            }
        });
    }
}
