/*
 * Runs the template mode of a photo editor. Picking a template in the panel either applies its
 * unzipped package or downloads and unzips it first. Applying reads contents.json on an IO thread,
 * then fills the edit unit with the original image, either cropped to the template's base size or
 * uncropped for GAN templates. Templates with aiFilterType 4 load a segmentation model instead, go
 * through presenter.handleGANModel, and put the cut-out over a random background from
 * imagelist.json. initEditFunc must run before any other method here, because it creates
 * templateLayout and curUrlMap.
 */
package cn.syvefen.android.mediaedit.redit;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.quarolor.android.component.RingRouter;
import cn.quarolor.android.lib.download.MateDownload;
import cn.quarolor.android.lib.download.listener.SimpleDownloadListener;
import cn.quarolor.android.lib.download.option.DownloadOption;
import cn.syvefen.android.lib.analyticsV2.IPageParams;
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;
import cn.syvefen.android.lib.common.utils.ZipUtils;
import cn.syvefen.android.mediaedit.callback.OnGetFilterCallBack;
import cn.syvefen.android.mediaedit.entity.AiDrawBg;
import cn.syvefen.android.mediaedit.entity.FilterParams;
import cn.syvefen.android.mediaedit.entity.ImageObject;
import cn.syvefen.android.mediaedit.entity.StickyTempParam;
import cn.syvefen.android.mediaedit.entity.Template;
import cn.syvefen.android.mediaedit.entity.TemplateProperty;
import cn.syvefen.android.mediaedit.entity.TemplateTypeIndex;
import cn.syvefen.android.mediaedit.utils.AndroidQWrapperHelper;
import cn.syvefen.android.mediaedit.utils.BitmapUtil;
import cn.syvefen.android.mediaedit.utils.CameraEventUtilsV3;
import cn.syvefen.android.mediaedit.utils.GsonUtils;
import cn.syvefen.android.mediaedit.utils.ListUtils;
import cn.syvefen.android.mediaedit.utils.OperateUtils;
import cn.syvefen.android.mediaedit.views.OnItemSelect;
import cn.syvefen.android.mediaedit.views.OperateView;
import cn.syvefen.android.mediaedit.views.template.TemplateCoordinatorLayout;
import cn.syvefen.android.mediaedit.views.template.TemplateLoadingDialog;
import cn.syvefen.android.nawa.service.INawaModelLoadService;
import cn.syvefen.lib.basic.utils.FileUtil;
import cn.syvefen.lib.basic.utils.ToastUtils;
import cn.syvefen.media.entity.RingAiModel;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.quarolor.utils.BitmapUtils;
import com.quarolor.slmediasdkandroid.interfaces.ISLMediaImageEngine;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;

import app.schedulers.RxSchedulers2;

import org.apache.commons.lang3.RandomUtils;
import org.jetbrains.annotations.NotNull;

public class TemplateEditFunc extends AbsEditFuc<TemplateEditFuncPresenter, OperateView> {
    /**
     * Maps template ids to the model name that applyTemplate loads for GAN templates, looked up
     * with template.getId(). Two ids map to the same male model name.
     */
    public static final Map<Integer, String> templateKey = new HashMap<Integer, String>() {
        {
            put(9676, "ganWatercolor_Male");
            put(9675, "ganWatercolor_Female");
            put(11900, "ganWatercolor_Male");
        }
    };

    /**
     * Created once in initEditFunc and stays null until then, so intoMode, loadAiInit and the
     * download callbacks all depend on initEditFunc having run.
     */
    private TemplateCoordinatorLayout templateLayout;
    /**
     * Last template picked in templateSelected. A finished download is applied only while it is
     * still this one, and the background button changes the background of this template.
     */
    protected Template curTemplate;
    private Context mContext;
    private String originPath;
    /**
     * Keys are the local templates with aiFilterType 4, added in initEditFunc. The value is the
     * background URL last chosen for that template, or null. randomAiDrawBg leaves at most one
     * non-null value, and applying any other template type resets every value to null.
     */
    private Map<Template, String> curUrlMap;
    private TemplateLoadingDialog applyingTemplateDialog;
    /**
     * Set to true when an aiFilterType 4 template is applied and back to false for any other type.
     * getCanNotDelete exposes it.
     */
    private boolean canNotDelete = false;
    /**
     * Read from the arguments bundle; it is -1 when the bundle has no templateId.
     */
    protected long templateId;
    /**
     * Fixed when the instance is created and used in the crop cache file name. Crops made for the
     * same base size during one editing session can then be reused.
     */
    protected final long enterTimeStemp = System.currentTimeMillis();

    private OperateView operateView;

    public TemplateEditFunc(OperateUtils operateUtils) {
        super(operateUtils);
    }

    @Override
    public FuncName funName() {
        return FuncName.TemplateMode;
    }

    public boolean getCanNotDelete() {
        return canNotDelete;
    }

    @Override
    protected void initArgsFunc(Bundle bundle) {
        // Path of the original photo. It is decoded for cropping and GAN input, and filled back
        // whenever a template is cleared or rejected.
        originPath = bundle.getString("path");
        templateId = bundle.getLong("templateId", -1);
    }

    @Override
    protected void destroyEditFunc() {
    }

    @Override
    protected void quitMode(boolean callback) {
    }

    @Override
    TemplateEditFuncPresenter getPresenter() {
        return new TemplateEditFuncPresenter();
    }

    @Override
    protected void intoMode() {
        templateLayout.setVisibility(View.VISIBLE);
        templateLayout.setState(4);
    }

    /**
     * Maps an AI mode name to its filter type.
     *
     * @param mode
     * @return 0 people
     * 1 food
     * 2 landscape
     * 3 pet
     */
    private int getTemplateAiMode(String mode) {
        // A null mode would throw here, since switch on a String calls hashCode. Any name other
        // than the four listed gives -1, which loadAiInit treats as "do nothing". For example,
        // "food" gives 1.
        switch (mode) {
            case "people":
                return 0;
            case "food":
                return 1;
            case "landscape":
                return 2;
            case "pet":
                return 3;
            default:
                return -1;
        }
    }

    /**
     * Shows the panel even when the mode is unknown. It then picks one random template from the
     * first type range whose leading template matches the mode, and hands it to addTempateView.
     */
    protected void loadAiInit(String aiMode) {
        templateLayout.setVisibility(View.VISIBLE);
        int mode = getTemplateAiMode(aiMode);
        if (mode < 0) {
            return;
        }
        List<TemplateTypeIndex> enfities = templateLayout.getTypeIndices();
        List<Template> templates = templateLayout.getLocalTemplates();
        if (ListUtils.isEmpty(enfities)) {
            return;
        }
        for (TemplateTypeIndex enfity : enfities) {
            // Only the first template of each type range is checked for the AI mode. The whole
            // range from templateIndexStart to templateIndexEnd, inclusive, is taken to share that
            // mode. A type without templates is skipped.
            if (enfity.templateIndexEnd >= enfity.templateIndexStart && templates.get(enfity.templateIndexStart) != null && templates.get(enfity.templateIndexStart).ext.aiFilterType == mode) {
                int length = enfity.templateIndexEnd - enfity.templateIndexStart + 1;
                // Example: start 3 and end 7 give length 5; nextInt(5) returns 0 to 4, so pos is 3
                // to 7.
                int pos = new Random().nextInt(length) + enfity.templateIndexStart;
                // If pos falls outside the list, the method returns without trying the remaining
                // types.
                if (ListUtils.isEmpty(templates) || pos >= templates.size()) {
                    return;
                }
                Template template = templates.get(pos);
                ((ITemplateEditFuncSupportListener) supportListener).addTempateView(template);
                return;
            }
        }
    }

    @Override
    protected void initEditFunc(ViewGroup mContainer, OperateView operateView) {
        // The presenter is created only once, on the first call.
        if (this.presenter == null) {
            this.presenter = getPresenter();
        }
        this.operateView = operateView;
        this.mContext = mContainer.getContext();
        // The layout and its listeners are built on the first call only. Later calls just refresh
        // operateView and mContext.
        if (templateLayout == null) {
            templateLayout = new TemplateCoordinatorLayout(mContext);
            mContainer.addView(templateLayout);
            templateLayout.setOnItemSelect(new OnItemSelect<Template>() {
                @Override
                public void onItemSelect(Template item, int pos) {
                    // A null item means "no template". The engine template is cleared, the canvas
                    // is emptied, and the untouched original is filled back with no template
                    // attached.
                    if (item != null) {
                        CameraEventUtilsV3.trackClickPictureEditTemplateSelected(String.valueOf(item.getId()));
                        templateSelected(item);
                    } else {
                        if (slImageEngine != null) {
                            slImageEngine.clearTemplate();
                        }
                        // Posted, so the clear runs through the view's message queue rather than
                        // at once.
                        operateView.post(() -> operateView.clear());
                        if (attachUnit != null) {
                            attachUnit.fillContent(AndroidQWrapperHelper.getUriFromPath(mContext, originPath), null);
                        }
                    }
                }
            });
            templateLayout.setFinishCallback(new TemplateCoordinatorLayout.IlayoutFinishCallback() {
                @Override
                public void finish() {
                    // Quits only when template mode is the active function, so closing the panel
                    // from another mode does not end that mode.
                    if (attachUnit != null && attachUnit.getNowFuncType() == FuncName.TemplateMode) {
                        attachUnit.quitMode(true);
                    }
                    templateLayout.setVisibility(View.GONE);
                    templateLayout.setState(5);
                }

                @Override
                public void onBgClick() {
                    HashMap<String, Object> map = new HashMap<>();
                    // The container's Context must implement IPageParams, or this cast throws
                    // ClassCastException.
                    RingAnalyticsV2.getInstance().onEvent("clk", "ChangeAiBackground", ((IPageParams) mContext).id(), ((IPageParams) mContext).params(), map);
                    // Needs a current template, since randomAiDrawBg reads template.filePath at
                    // once.
                    randomAiDrawBg(curTemplate);
                }
            });
            templateLayout.setVisibility(View.GONE);
            curUrlMap = new HashMap<>();
            // Only templates with aiFilterType 4 go into curUrlMap, each starting with a null
            // background.
            if (templateLayout.getLocalTemplates() != null && templateLayout.getLocalTemplates().size() > 0) {
                List<Template> localTempaltes = templateLayout.getLocalTemplates();
                for (Template template : localTempaltes) {
                    if (template.ext.aiFilterType == 4) {
                        curUrlMap.put(template, null);
                    }
                }
            }
        }
    }

    /**
     * Reads imagelist.json for the template on the IO scheduler and picks one URL at random. It
     * records that URL for this template, clears the others, then downloads the image with Glide
     * and fills it into the edit unit. There is no observeOn, so accept runs on the IO thread. If
     * getAIDrawBg returns null, RxJava 2 rejects the null from map, and the error consumer prints
     * the stack trace.
     */
    private void randomAiDrawBg(final Template template) {
        Observable.just(template.filePath).subscribeOn(RxSchedulers2.io()).map((url) -> getAIDrawBg(url)).subscribe(new Consumer<AiDrawBg>() {
            @Override
            public void accept(AiDrawBg aiDrawBg) throws Exception {
                List<String> data = aiDrawBg.data;
                if (data != null) {
                    // The upper bound is exclusive: with 3 URLs, the index is 0, 1 or 2.
                    int index = RandomUtils.nextInt(0, data.size());
                    String url = data.get(index);
                    Iterator<Template> iterator = curUrlMap.keySet().iterator();
                    while (iterator.hasNext()) {
                        Template localTemplate = iterator.next();
                        if (localTemplate.equals(template)) {
                            // Replacing the value of an existing key does not structurally change
                            // the HashMap, so iterating its keySet meanwhile does not throw
                            // ConcurrentModificationException.
                            curUrlMap.put(localTemplate, url);
                        } else {
                            curUrlMap.put(localTemplate, null);
                        }
                    }
                    // asFile makes Glide deliver the downloaded image as a local file, which is
                    // then passed on as a file Uri.
                    Glide.with(operateView).asFile().load(url).into(new SimpleTarget<File>() {
                        @Override
                        public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition) {
                            if (attachUnit != null) {
                                attachUnit.fillContent(Uri.fromFile(resource), template);
                            }
                        }
                    });
                }
            }
        }, Throwable::printStackTrace);
    }

    /**
     * Builds the path by dropping the last four characters of filePath and of item. For example,
     * "/d/t/abc.zip" with item "abc.zip" reads "/d/t/abc/abc/contents.json". Returns null when the
     * file cannot be read.
     */
    private TemplateProperty getPropertyFromFile(String filePath, String item) {
        BufferedReader br = null;
        StringBuilder response = new StringBuilder();
        try {
            String line = null;
            br = new BufferedReader(new FileReader(filePath.subSequence(0, filePath.length() - 4) + "/" + item.substring(0, item.length() - 4) + "/contents.json"));
            // Lines are joined without separators, which leaves the JSON content intact.
            while ((line = br.readLine()) != null) {
                response.append(line);
            }
            String s = response.toString();
            br.close();
            return GsonUtils.jsonToEntity(s, TemplateProperty.class);
        } catch (IOException e) {
            if (br != null) {
                try {
                    br.close();
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            }
        }
        return null;
    }

    private AiDrawBg getAIDrawBg(String filePath) {

        BufferedReader br = null;
        StringBuilder response = new StringBuilder();
        try {
            String line = null;
            // The list sits directly in the unzipped folder: "/d/t/abc.zip" reads
            // "/d/t/abc/imagelist.json".
            br = new BufferedReader(new FileReader(filePath.subSequence(0, filePath.length() - 4) + "/imagelist.json"));
            while ((line = br.readLine()) != null) {
                response.append(line);
            }
            String s = response.toString();
            br.close();
            return GsonUtils.jsonToEntity(s, AiDrawBg.class);
        } catch (IOException e) {
            if (br != null) {
                try {
                    br.close();
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            }
        }
        return null;
    }

    /**
     * Applies the given template to the current image.
     *
     * @param template
     */
    void applyTemplate(final Template template) {
        // Any template still on the engine is cleared before the new one is applied.
        if (slImageEngine != null) {
            slImageEngine.clearTemplate();
        }
        if ((template.ext.aiFilterType == 4)) {
            canNotDelete = true;
            List<String> modelNames = new ArrayList<>();
            modelNames.add("segmentMask");
            // Loads the "segmentMask" model through the routed service and keeps only the first
            // entry. An empty or null result makes map return null, which RxJava 2 turns into an
            // error for the printing consumer.
            RingRouter.instance().service(INawaModelLoadService.class).loadModel(modelNames).subscribeOn(RxSchedulers2.io()).map(aiModelList -> {
                if (aiModelList != null && aiModelList.size() > 0) {
                    return aiModelList.get(0);
                }
                return null;
            }).subscribe(new Consumer<RingAiModel>() {
                @Override
                public void accept(RingAiModel ringAiModel) throws Exception {
                    if (ringAiModel != null && ringAiModel.models.size() > 0) {
                        // If a background was already chosen for this template, that image is
                        // filled back directly. Otherwise the original is decoded and segmented
                        // through loadTemplate.
                        if (curUrlMap.containsKey(template) && curUrlMap.get(template) != null) {
                            Glide.with(operateView).asFile().load(curUrlMap.get(template)).into(new SimpleTarget<File>() {
                                @Override
                                public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition) {
                                    if (attachUnit != null) {
                                        attachUnit.fillContent(Uri.fromFile(resource), template);
                                    }
                                }
                            });
                        } else {
                            // BitmapFactory.decodeFile returns null for an unreadable path, and
                            // that null is passed on to loadTemplate as it is.
                            loadTemplate(BitmapFactory.decodeFile(originPath), template, slImageEngine);

                        }
                    }
                }
            }, Throwable::printStackTrace);
        } else {
            canNotDelete = false;
            // Switching to a non-AI template removes any cut-out and resets every remembered
            // background to null. Values are only replaced, so the iteration stays valid.
            operateView.post(() -> operateView.clear());
            Iterator<Template> it = curUrlMap.keySet().iterator();
            while (it.hasNext()) {
                curUrlMap.put(it.next(), null);
            }
            // contents.json is parsed on the IO scheduler. The callback runs on that thread too,
            // because there is no observeOn.
            Observable.just(template.filePath).subscribeOn(RxSchedulers2.io()).map((url) -> getPropertyFromFile(url, template.fileName)).subscribe(new Consumer<TemplateProperty>() {
                @Override
                public void accept(TemplateProperty templateProperty) throws Exception {
                    if (templateProperty != null) {
                        // The parsed properties go onto the template being applied, even if the
                        // user has picked another template meanwhile.
                        if (curTemplate != null) {
                            template.properties = templateProperty;
                            TemplateProperty.GanProperty ganProperty = templateProperty.gan;
                            if (ganProperty != null) {
                                String filePath = template.filePath;
                                // Example: filePath "/d/t/abc.zip" gives fileUrl "/d/t/abc/" and
                                // fileName "abc", so res_url becomes "/d/t/abc/abc/gan/" plus
                                // item_name.
                                String fileUrl = filePath.subSequence(0, filePath.length() - 4) + "/";
                                String fileName = filePath.substring(filePath.lastIndexOf("/") + 1, filePath.length() - 4);
                                ganProperty.res_url = fileUrl + fileName + "/gan/" + ganProperty.item_name;
                                List<String> modeleName = new ArrayList<>();
                                // The model name comes from templateKey by template id.
                                modeleName.add(templateKey.get(template.getId()));
                                RingRouter.instance().service(INawaModelLoadService.class).loadModel(modeleName).subscribeOn(RxSchedulers2.io()).map(aiModelList -> {
                                    if (aiModelList != null && aiModelList.size() > 0) {
                                        return aiModelList.get(0);
                                    }
                                    return null;
                                }).subscribe(new Consumer<RingAiModel>() {
                                    @Override
                                    public void accept(RingAiModel ringAiModel) throws Exception {
                                        if (ringAiModel != null && ringAiModel.models.size() > 0) {
                                            // Only once the model path is set does
                                            // parseTemplateProperty1 run. With gan present, it
                                            // fills the uncropped original and leaves the GAN data
                                            // on the template.
                                            ganProperty.model_url = ringAiModel.models.get(0).getPath();
                                            parseTemplateProperty1(template);
                                        }

                                    }
                                }, Throwable::printStackTrace);
                            } else {
                                // Without a gan section, the image is cropped to the template's
                                // base size.
                                parseTemplateProperty1(template);
                            }
                        }
                    }
                }

            }, Throwable::printStackTrace);
        }

    }


    /**
     * Dismisses the loading dialog, reports the template to the support listener, and hands the
     * bitmap and optional gan property to presenter.handleGANModel. The presenter answers through
     * detectModel and, for cut-outs, cutBitmap.
     */
    void loadTemplate(Bitmap decodeFile, final Template template, ISLMediaImageEngine slImageEngine) {
        if (template != null) {
            if (applyingTemplateDialog != null && applyingTemplateDialog.isShowing()) {
                applyingTemplateDialog.dismiss();
            }
            if (supportListener != null) {
                ((ITemplateEditFuncSupportListener) supportListener).updateTemplate(template);
            }
            // The gan argument is null when the template has no parsed properties.
            presenter.handleGANModel(template, decodeFile, template.properties == null ? null : template.properties.gan, slImageEngine, new IIllegalGANModelDetect() {
                @Override
                public void detectModel(boolean isMatch) {
                    // For AI background templates, the match result only enables or disables the
                    // background button, and a miss also shows a toast.
                    if (template.ext.aiFilterType == 4) {
                        if (isMatch) {
                            operateView.post(() -> templateLayout.changeBgState(true));
                        } else {
                            ToastUtils.show("\u8bf7\u9009\u62e9\u5e26\u6709\u4eba\u8138\u7684\u7d20\u6750\u5662");
                            operateView.post(() -> templateLayout.changeBgState(false));
                        }
                    } else {
                        operateView.post(() -> templateLayout.changeBgState(false));
                        // matchGanLegal is true for templates without a gan section. They always
                        // get their stickers and filter, whatever isMatch is. A GAN template that
                        // did not match gets the original image back and a toast instead.
                        boolean matchGanLegal = template.properties == null || template.properties.gan == null;
                        if (!matchGanLegal && !isMatch) {
                            if (attachUnit != null) {
                                attachUnit.fillContent(AndroidQWrapperHelper.getUriFromPath(mContext, originPath), null);
                            }
                            ToastUtils.show("\u8bf7\u9009\u62e9\u5e26\u6709\u4eba\u8138\u7684\u7d20\u6750\u5662");
                        } else {
                            if (null != template.properties && !ListUtils.isEmpty(template.properties.stickers)) {
                                String filePath = template.filePath;
                                // Example: filePath "/d/t/abc.zip" with fileName "abc.zip" gives
                                // "/d/t/abc/abc/stickers/", and each sticker's file_name is
                                // appended to that.
                                String fileUrl = filePath.substring(0, filePath.length() - 4);
                                String itemName = template.fileName;
                                fileUrl = fileUrl + "/" + itemName.substring(0, itemName.length() - 4) + "/stickers/";
                                if (attachUnit != null) {
                                    // One StickyTempParam is reused for every sticker, with its
                                    // fields overwritten each time. noticeLoadParam has to use the
                                    // values during the call.
                                    StickyTempParam stickyTempParam = new StickyTempParam();
                                    for (TemplateProperty.Property property : template.properties.stickers) {
                                        stickyTempParam.id = 0;
                                        stickyTempParam.tag = "";
                                        stickyTempParam.imgUrl = fileUrl + property.file_name;
                                        stickyTempParam.property = property;
                                        attachUnit.noticeLoadParam(stickyTempParam);
                                    }
                                }
                            }
                            // The filter is applied after the stickers, and only when ext carries
                            // a non-empty filterId.
                            if (template.ext != null) {
                                if (!TextUtils.isEmpty(template.ext.filterId)) {
                                    setTemplateFilter(template.ext.filterId);
                                }
                            }
                        }
                    }

                }

                @Override
                public void cutBitmap(Bitmap decodeFile) {
                    // Clears the canvas and starts the asynchronous random background. Then it
                    // adds the cut-out bitmap from the presenter as a poster item on top.
                    if (operateView == null) return;
                    operateView.clear();
                    randomAiDrawBg(template);
                    if (operateUtils != null) {
                        ImageObject imageObject = operateUtils.getImageObject("", decodeFile, operateView, 5, 0, 0);
                        operateView.addPosterItem(imageObject);
                    }
                }
            });
        }
    }

    /**
     * Asks the support listener for the filter list as JSON and sends the first entry whose id, as
     * a string, equals filterId. For example, id 12 matches "12" but not "012". When no entry
     * matches, nothing is sent.
     */
    private void setTemplateFilter(String filterId) {
        ((ITemplateEditFuncSupportListener) supportListener).getFilter(new OnGetFilterCallBack() {
            @Override
            public void onGetFilters(String json) {
                List<FilterParams> filterParamsList = GsonUtils.jsonToArrayEntity(json, FilterParams.class);
                for (FilterParams params : filterParamsList) {
                    if (String.valueOf(params.id).equals(filterId)) {
                        if (attachUnit != null) {
                            attachUnit.noticeLoadParam(params);
                        }
                        break;
                    }
                }
            }

            @Override
            public void onGetFilterTypes(String[] types) {

            }

            @Override
            public void onGetFiltersTypeIndex(String typeIndex) {

            }
        });
    }

    /**
     * Crops the original image to the template's aspect ratio and fills it into the edit unit.
     *
     * @param template
     */
    private void parseTemplateProperty1(Template template) {
        // Does nothing without a template or parsed properties.
        if (template == null) {
            return;
        }
        TemplateProperty property = template.properties;
        if (property == null) {
            return;
        }
        // GAN templates skip cropping and get the original image with the template attached.
        if (property.gan != null) {
            if (attachUnit != null) {
                attachUnit.fillContent(AndroidQWrapperHelper.getUriFromPath(mContext, originPath), template);
            }
            return;
        }
        Bitmap decodeFile = BitmapFactory.decodeFile(originPath);
        if (decodeFile != null) {

            int oriHeight = decodeFile.getHeight();
            int oriWidth = decodeFile.getWidth();
            // Compares width-to-height ratios. Example: a 4000x3000 photo has 1.333 and a
            // 1080x1080 base has 1.0. The gap of 0.333 exceeds 0.1, so the photo is cropped.
            float oril = (float) oriWidth / oriHeight;
            float dstl = (float) property.baseW / property.baseH;
            File dir = new File(mContext.getCacheDir() + "/ring/template/");
            // The name combines the entry time and the base size, so a later template with the
            // same baseW and baseH reuses the saved crop.
            String pathName = dir.getAbsolutePath() + enterTimeStemp + "_" + property.baseW + "_" + property.baseH + ".png";
            if (dir.exists() || dir.mkdirs()) {
                File filePath = new File(pathName);
                // An existing crop file is filled directly without decoding work being repeated.
                if (!filePath.exists()) {
                    try {
                        if (Math.abs(oril - dstl) > 0.1) {
                            Bitmap dstBmp;
                            if (oril > dstl) {
                                // A wider photo keeps its full height and is centred horizontally.
                                // For 4000x3000 at ratio 1.0: dw = 3000 and x = 500.
                                int dw = (int) (oriHeight * dstl);
                                int x = (oriWidth - dw) / 2;
                                dstBmp = BitmapUtils.clip(decodeFile, x, 0, dw, oriHeight, true);
                            } else {
                                // A taller photo keeps its full width and is centred vertically.
                                // For 3000x4000 at a 1920x1080 base (1.778): dh = 1687 and y =
                                // 1156.
                                int dh = (int) (oriWidth / dstl);
                                int y = (oriHeight - dh) / 2;
                                dstBmp = BitmapUtils.clip(decodeFile, 0, y, oriWidth, dh, true);
                            }
                            BitmapUtil.saveBitmap(dstBmp, filePath);
                            if (attachUnit != null) {
                                attachUnit.fillContent(Uri.fromFile(filePath), template);
                            }
                        } else {
                            // Ratios within 0.1 of each other count as matching, and the original
                            // is used uncropped.
                            if (attachUnit != null) {
                                attachUnit.fillContent(AndroidQWrapperHelper.getUriFromPath(mContext, originPath), template);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // A failed crop or save dismisses the loading dialog and shows a toast;
                        // nothing is filled.
                        if (applyingTemplateDialog != null) {
                            applyingTemplateDialog.dismiss();
                        }
                        ToastUtils.show("\u88c1\u526a\u56fe\u7247\u5931\u8d25");
                    }
                } else {
                    if (attachUnit != null) {
                        attachUnit.fillContent(Uri.fromFile(filePath), template);
                    }
                }
            } else {
                // If the cache folder can neither be found nor created, the result is the same as
                // a failed crop.
                if (applyingTemplateDialog != null) {
                    applyingTemplateDialog.dismiss();
                }
                ToastUtils.show("\u88c1\u526a\u56fe\u7247\u5931\u8d25");
            }
        } else {
            // If the original cannot be decoded, it is filled by path, uncropped.
            if (attachUnit != null) {
                attachUnit.fillContent(AndroidQWrapperHelper.getUriFromPath(mContext, originPath), template);
            }
        }
    }


    /**
     * Shows the loading dialog, then applies the template or downloads it first.
     *
     * @param item
     */
    void templateSelected(Template item) {
        if (applyingTemplateDialog == null) {
            applyingTemplateDialog = new TemplateLoadingDialog(mContext);
        }
        // The dialog is created once and reused. It is dismissed in loadTemplate, or when cropping
        // or unzipping fails.
        applyingTemplateDialog.show();
        // Set before applying or downloading, so the download callback can tell whether this item
        // is still the selection.
        curTemplate = item;
        // A template without a source URL still becomes current, but nothing is applied or
        // downloaded and the dialog is dismissed.
        if (!TextUtils.isEmpty(item.getSourceUrl())) {
            // exits turns true only after a successful unzip in downloadTemplate.
            if (item.exits) {
                applyTemplate(item);
            } else {
                downloadTemplate(item);
            }
        } else {
            applyingTemplateDialog.dismiss();
        }
    }

    /**
     * Downloads the template package and unzips it next to its file path.
     *
     * @param template
     */
    private void downloadTemplate(Template template) {
        // Marks the item as downloading so the panel can show its progress state.
        template.isDownloading = true;
        templateLayout.notifyDownloadStateChanged(template);
        DownloadOption option = new DownloadOption();
        // The listener runs off the UI thread. The unzip happens on that thread, and every UI
        // change is posted through templateLayout.
        option.setCallbackOnUIThread(false);
        option.setCheckLocalSameFile(true);
        // Packages are saved under the app's private files folder.
        option.saveDir(mContext.getFilesDir().getAbsolutePath() + File.separator + "ring/camera/template" + File.separator);
        MateDownload.INSTANCE.builder()
                .url(template.getSourceUrl())
                .listener(new SimpleDownloadListener() {
                    @Override
                    public void onDownloadSuccess(@NotNull File file) {
                        super.onDownloadSuccess(file);
                        try {
                            // Unzips into filePath without its last four characters, the same
                            // folder that getPropertyFromFile, getAIDrawBg and the sticker paths
                            // read from.
                            ZipUtils.upZipFile(file, template.filePath.substring(0, template.filePath.length() - 4));
                            template.isDownloading = false;
                            template.exits = true;
                            templateLayout.post(() -> templateLayout.notifyDownloadStateChanged(template));
                            // Compared by reference, so a template picked later is not replaced by
                            // an older download finishing.
                            if (curTemplate == template) {
                                templateLayout.post(() -> applyTemplate(template));
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            templateLayout.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (applyingTemplateDialog != null) {
                                        applyingTemplateDialog.dismiss();
                                    }
                                    ToastUtils.show("\u89e3\u538b\u6587\u4ef6\u5931\u8d25");
                                    // The half-extracted folder is deleted and exits stays false,
                                    // so the next selection downloads again.
                                    File filePath = new File(template.filePath.substring(0, template.filePath.length() - 4));
                                    if (filePath.exists() && filePath.isDirectory()) {
                                        FileUtil.deleteDirWithFile(filePath);
                                    }
                                    template.isDownloading = false;
                                    templateLayout.notifyDownloadStateChanged(template);
                                }
                            });

                        }
                    }
                })
                .config(option)
                .build().start();
    }

    /**
     * supportListener is cast to this type in several places, so a listener used with this mode
     * must implement it.
     */
    public static interface ITemplateEditFuncSupportListener<T> extends IEditFuncSupportListener<T> {
        void updateTemplate(Template template);

        void getFilter(OnGetFilterCallBack callBack);

        void addTempateView(Template template);
    }

    /**
     * Callback passed to presenter.handleGANModel. detectModel reports whether the image matched,
     * and cutBitmap delivers the cut-out for AI background templates.
     */
    public static interface IIllegalGANModelDetect {
        void detectModel(boolean isLegal);

        void cutBitmap(Bitmap bitmap);
    }

}
