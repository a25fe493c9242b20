/*
 * Runs the photo editor's template mode. Startup parses the remote template catalog into one flat
 * template list, plus per-tab index ranges and titles, and feeds them to a bottom tab view that
 * intoMode builds. Picking a template records it in curTemplate and shows a loading dialog, then
 * either applies the template (when its unzipped folder exists) or downloads and unzips it and
 * applies it afterwards. Applying reads the template's contents.json, may load algorithm models,
 * and fills attachUnit with the photo (cropped to the template ratio when needed). loadTemplate
 * then hands off to the presenter, whose callbacks add stickers, a filter or a random AI
 * background. initArgsFunc must run before initEditFunc, and intoMode before applyTemplate,
 * because they set originPath, mContext and curUrlMap.
 */
package cn.syvefen.lib.sensetime.ui.page.editfunc.funcs;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.daldedex.android.utils.MateScreenUtil;
import cn.quarolor.android.component.RingRouter;
import cn.quarolor.android.lib.download.MateDownload;
import cn.quarolor.android.lib.download.listener.SimpleDownloadListener;
import cn.quarolor.android.lib.download.option.DownloadOption;
import cn.quarolor.android.lib.dynamic.resources.RingResourcesManager;
import cn.syvefen.android.lib.common.utils.ZipUtils;
import cn.syvefen.android.mediaedit.callback.OnGetFilterCallBack;
import cn.syvefen.android.mediaedit.editfunc.bean.NewImageObject;
import cn.syvefen.android.mediaedit.editfunc.view.NewOperateView;
import cn.syvefen.android.mediaedit.entity.AiDrawBg;
import cn.syvefen.android.mediaedit.entity.FilterParams;
import cn.syvefen.android.mediaedit.entity.RemoteTemplateType;
import cn.syvefen.android.mediaedit.entity.StickyTempParam;
import cn.syvefen.android.mediaedit.entity.Template;
import cn.syvefen.android.mediaedit.entity.TemplateProperty;
import cn.syvefen.android.mediaedit.entity.TemplateTypeIndex;
import cn.syvefen.android.mediaedit.utils.AndroidQWrapperHelper;
import cn.syvefen.android.mediaedit.utils.BitmapUtil;
import cn.syvefen.android.mediaedit.utils.CameraEventUtilsV3;
import cn.syvefen.android.mediaedit.utils.GsonUtils;
import cn.syvefen.android.mediaedit.utils.ListUtils;
import cn.syvefen.android.mediaedit.views.template.RemoteTemplateResources;
import cn.syvefen.android.mediaedit.views.template.TemplateLoadingDialog;
import cn.syvefen.android.nawa.service.INawaModelLoadService;
import cn.syvefen.lib.basic.utils.FileUtil;
import cn.syvefen.lib.basic.utils.ToastUtils;
import cn.syvefen.lib.sensetime.ui.page.editfunc.BaseEditFuc;
import cn.syvefen.lib.sensetime.ui.page.editfunc.interfaces.OnFuncItemClickListener;
import cn.syvefen.lib.sensetime.ui.page.editfunc.interfaces.OnFuncNameActionListener;
import cn.syvefen.lib.sensetime.ui.page.editfunc.interfaces.SimpleFuncNameActionListener;
import cn.syvefen.lib.sensetime.ui.page.editfunc.utils.NewOperateUtils;
import cn.syvefen.lib.sensetime.ui.page.editfunc.view.TemplateScrollSwitchTabView;
import cn.syvefen.media.entity.RingAiModel;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.quarolor.slmediasdkandroid.interfaces.ISLMediaImageEngine;
import com.quarolor.utils.BitmapUtils;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import app.schedulers.RxSchedulers2;

import org.apache.commons.lang3.RandomUtils;
import org.jetbrains.annotations.NotNull;

public class NewTemplateEditFunc extends BaseEditFuc<TemplateEditFuncPresenter, NewOperateView> {
    /**
     * Fixed when the instance is created and built into cropped cache file names, so crops for the
     * same base size are reused within this editing session.
     */
    protected final long enterTimeStemp = System.currentTimeMillis();
    private FrameLayout.LayoutParams layoutParams;
    private TemplateScrollSwitchTabView scrollSwitchTabView;
    private Template currentTemplate;
    /**
     * Posted after the tab view is added so that getMeasuredHeight has a value; the operate view
     * is raised by the tab height minus 106dp.
     */
    private Runnable upAnimationRunnable = new Runnable() {
        @Override
        public void run() {
            if (scrollSwitchTabView != null) {
                // Runs only once the tab view exists; the same runnable is posted again on each
                // entry into the mode.
                operateView.upAnimation(scrollSwitchTabView.getMeasuredHeight() - MateScreenUtil.INSTANCE.dp2px(106f));
            }
        }
    };

    /**
     * tabTitles, typeIndices and localTemplates are created lazily by parseTemplates and stay null
     * when the catalog or its subtypes are missing.
     */
    private List<String> tabTitles;
    private List<TemplateTypeIndex> typeIndices;
    private List<Template> localTemplates;
    /**
     * Read from the arguments bundle, with -1 when the key is absent.
     */
    public long templateId;
    /**
     * Set in initEditFunc, before any listener or load step can use it.
     */
    private NewOperateView operateView;
    /**
     * Taken from the root view's context; parseTemplates needs it to build file paths, so it must
     * be set first.
     */
    private Context mContext;

    /**
     * Keys are only templates whose aiFilterType is 4, added on the first intoMode; a value is the
     * background URL last picked at random for that template, or null. The map is null until
     * intoMode runs.
     */
    private Map<Template, String> curUrlMap;
    //关联originPath,填充合成贴纸参数用
    private String originPath;
    /**
     * Maps a template id to the model key loaded for its gan style; two ids share a key, and an id
     * missing here yields a null key.
     */
    public static final Map<Integer,String> templateKey = new HashMap(){{
        put(9676,"ganWatercolor_Male");
        put(9675,"ganWatercolor_Female");
        put(11900,"ganWatercolor_Male");
    }};

    /**
     * Handles the tab view's close and confirm actions; close undoes a preview, confirm keeps it.
     */
    private OnFuncNameActionListener mOnFuncNameActionListener = new SimpleFuncNameActionListener() {

        @Override
        public void onActionClose(int position) {
//            重置操作
            if (applyTemplate == null && currentTemplate != null) {
                // Nothing was confirmed yet but a template is being previewed, so the engine
                // template, stickers and photo are all reset to the original picture.
                if (slImageEngine != null) {
                    slImageEngine.clearTemplate();
                }
                // Posted so the clear runs through the view's message queue instead of inline.
                operateView.post(() -> operateView.clear());
                //  还原到初始图片
                if (attachUnit != null) {
                    attachUnit.fillContent(AndroidQWrapperHelper.getUriFromPath(mContext, originPath), null);
                }
            } else if (applyTemplate != null && currentTemplate != null && !applyTemplate.getName().equals(currentTemplate.getName())) {
                //  上次换的素材和当前选择的素材不一样，使用上一次应用的素材
                templateSelected(applyTemplate);
            }
            // Leaves the mode on every close, even when neither branch above matched because
            // nothing was previewed.
            attachUnit.quitMode(true);
        }

        @Override
        public void onActionConfirm(int position) {
            // Confirming makes the previewed template the applied one; a later close compares
            // against this to decide whether to restore it.
            applyTemplate = currentTemplate;
            attachUnit.quitMode(true);
        }
    };

    private Template applyTemplate;
    /**
     * Created lazily in templateSelected and dismissed by loadTemplate or by any crop, unzip or
     * empty-URL failure path.
     */
    private TemplateLoadingDialog applyingTemplateDialog;
    /**
     * A null item means the user deselected; a Template item means a new selection.
     */
    private OnFuncItemClickListener mOnFuncItemClickListener = new OnFuncItemClickListener() {
        @Override
        public void onFuncItemClick(@Nullable Object itemObject, int position) {
            // Deselecting acts only when something is selected, so a second null click does
            // nothing.
            if (itemObject == null && currentTemplate != null) {
                //  选择取消
                currentTemplate = null;
//                恢复,清除照片
                if (slImageEngine != null) {
                    slImageEngine.clearTemplate();
                }
                operateView.post(() -> operateView.clear());
                if (attachUnit != null) {
                    attachUnit.fillContent(AndroidQWrapperHelper.getUriFromPath(mContext, originPath), null);
                }
            } else if (itemObject instanceof Template) {
                Template template = (Template) itemObject;
                // currentTemplate tracks the tab selection, while curTemplate is set inside
                // templateSelected and decides whether a finished download gets applied.
                currentTemplate = template;
                CameraEventUtilsV3.trackClickPictureEditTemplateSelected(String.valueOf(template.getId()));
                //  选择素材
                templateSelected(template);
            }
        }
    };

    /**
     * All work happens in the init methods; the constructor only forwards the helper.
     */
    public NewTemplateEditFunc(NewOperateUtils operateUtils) {
        super(operateUtils);
    }


    @Override
    public FuncName funName() {
        return FuncName.TemplateMode;
    }

    @Override
    protected TemplateEditFuncPresenter getPresenter() {
        return new TemplateEditFuncPresenter();
    }

    @Override
    public void initArgsFunc(Bundle bundle) {
        // The original photo path; every reset path refills attachUnit from it.
        originPath = bundle.getString("path");
        templateId = bundle.getLong("templateId", -1);
    }

    @Override
    public void initEditFunc(ViewGroup mRootView, NewOperateView operateView) {
        // The presenter is created only once, even if initEditFunc is called again.
        if (presenter == null) {
            presenter = getPresenter();
        }
        this.operateView = operateView;
        mContext = mRootView.getContext();
        // Must follow the mContext assignment because parseTemplates builds file paths from it.
        parseTemplates();
    }

    /**
     * True while an aiFilterType 4 template is being applied, false for every other template; read
     * through getCanNotDelete.
     */
    private boolean canNotDelete;

    public boolean getCanNotDelete() {
        return canNotDelete;
    }


    //  当前选中的素材
    public Template curTemplate;

    /**
     * Clears the engine's template, then takes one of two paths. For aiFilterType 4 templates it
     * first loads the segmentMask model and then reuses or skips the background. For others it
     * parses contents.json and goes through parseTemplateProperty1, loading a gan model first when
     * the template declares one.
     */
    public void applyTemplate(Template item) {
        // Copied to a local so the null check and the call use the same engine reference.
        ISLMediaImageEngine imageEngine = slImageEngine;
        if (imageEngine != null) {
            imageEngine.clearTemplate();
        }

        if (item.ext.aiFilterType == 4) {
            //  人像素材先在算法侧把人像信息加载出来
            canNotDelete = true;
            // aiFilterType 4 templates need the segmentMask model loaded before anything is drawn.
            List<String> modelKeys = new ArrayList<>();
            modelKeys.add("segmentMask");
            RingRouter.instance().service(INawaModelLoadService.class)
                    .loadModel(modelKeys)
                    .subscribeOn(RxSchedulers2.mainThread())
                    .filter(models -> models != null && models.size() > 0)
                    .map(models -> {
                        if (models != null && models.size() > 0) {
                            return models.get(0);
                        }
                        return null;
                    }).subscribe(new Consumer<RingAiModel>() {
                @Override
                public void accept(RingAiModel models) throws Exception {
                    // An empty model list stops the chain, so nothing is filled and the dialog is
                    // left to other paths.
                    if (models != null && models.models.size() > 0) {
                        // When randomAiDrawBg has already picked a background for this template,
                        // that image is fetched again as a file and shown; otherwise the original
                        // photo is decoded and loadTemplate runs on it.
                        if (curUrlMap.containsKey(item) && curUrlMap.get(item) != null) {
                            Glide.with(operateView).asFile().load(curUrlMap.get(item)).into(new SimpleTarget<File>() {
                                @Override
                                public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition) {
                                    if (attachUnit != null) {
                                        attachUnit.fillContent(Uri.fromFile(resource), item);
                                    }
                                }
                            });
                        } else {
                            // decodeFile returns null for an unreadable path, and that null is
                            // passed on to loadTemplate unchanged.
                            Bitmap bitmap = BitmapFactory.decodeFile(originPath);
                            loadTemplate(bitmap, item, slImageEngine);
                        }
                    }
                }
            });
        } else {
            // Any other aiFilterType clears the flag, the stickers and all stored background URLs.
            canNotDelete = false;
            //  清除贴纸
            operateView.post(() -> operateView.clear());
            //  清空上次
            for (Template t : curUrlMap.keySet()) {
                // Replacing values of existing keys does not change the map's structure, so this
                // is allowed while iterating its keySet.
                curUrlMap.put(t, null);
            }
            // The template's contents.json is read inside map; a null result ends the chain in
            // onError, since RxJava 2 rejects null values.
            Observable.just(item.filePath).subscribeOn(RxSchedulers2.mainThread()).map(path -> {
                TemplateProperty property;
                property = getPropertyFromFile(path, item.fileName);
                return property;
            }).subscribe(new Consumer<TemplateProperty>() {
                @Override
                public void accept(TemplateProperty property) throws Exception {
                    // Properties are stored on item, the template being applied, even if the
                    // user picked a different template while this was parsing.
                    if (property != null && curTemplate != null) {
                        item.properties = property;
                        // Gan templates need a style model and a resource path before the photo
                        // step.
                        if (property.gan != null) {
                            /** 风格迁移加载模型以及模版 */
                            String filterPath = item.filePath;
                            // For filePath ".../template/abc.zip": s is ".../template/abc/",
                            // folderUrl is ".../template/abc/abc", and res_url becomes
                            // ".../template/abc/abc/gan/" plus item_name.
                            String s = filterPath.subSequence(0, filterPath.length() - 4) + "/";
                            String folderUrl = s + filterPath.substring(filterPath.lastIndexOf("/") + 1, filterPath.length() - 4);
                            property.gan.res_url = folderUrl + "/gan/" + property.gan.item_name;
                            List<String> modelKeys = new ArrayList<>();
                            // A template id not in templateKey puts a null key in the request
                            // list.
                            String key = templateKey.get(item.getId());
                            modelKeys.add(key);
                            RingRouter.instance().service(INawaModelLoadService.class)
                                    .loadModel(modelKeys)
                                    .subscribeOn(RxSchedulers2.mainThread())
                                    .map(models -> {
                                        if (models != null && models.size() > 0) {
                                            return models.get(0);
                                        }
                                        return null;
                                    }).subscribe(new Consumer<RingAiModel>() {
                                @Override
                                public void accept(RingAiModel models) throws Exception {
                                    if (models != null && models.models.size() > 0) {
                                        // The model path is written into the same property object
                                        // stored on item. parseTemplateProperty1 therefore
                                        // sees both res_url and model_url before it runs.
                                        property.gan.model_url = models.models.get(0).getPath();
                                        parseTemplateProperty1(item);
                                    }
                                }
                            }, Throwable::printStackTrace);
                        } else {
                            // Non-gan templates go straight to the crop and fill step.
                            parseTemplateProperty1(item);
                        }
                    }
                }
            }, Throwable::printStackTrace);
        }
    }

    /**
     * Fills attachUnit with a photo matching the template: non-gan templates get the original
     * cropped around its centre to the template's base ratio when they differ by more than 0.1,
     * and gan templates or undecodable photos get the original as is.
     */
    private void parseTemplateProperty1(Template template) {
        // Nothing happens without parsed properties, so a failed contents.json read leaves the
        // loading dialog showing.
        if (template == null || template.properties == null) {
            return;
        }
        TemplateProperty property = template.properties;
        // 照片裁剪
        if (property.gan == null) {
            // Only non-gan templates are cropped; the gan branch at the end passes the original
            // path.
            Bitmap bitmap = BitmapFactory.decodeFile(originPath);
            if (bitmap != null) {
                int width = bitmap.getWidth();
                int height = bitmap.getHeight();
                // Both ratios are width over height, with float division so 3:4 gives 0.75 and not
                // 0.
                float bitmapRatio = width / (float) height;
                float propertyRatio = property.baseW / (float) property.baseH;
                File dir = new File(mContext.getCacheDir() + "/ring/template/");
                // The name combines the session timestamp and the template's base size, so two
                // templates of equal base size share one cropped file.
                String targetFilePath = dir.getAbsolutePath() + enterTimeStemp + "_" + property.baseW + "_"
                        + property.baseH + ".png";
                // A failed mkdirs ends the apply with a toast and a dismissed dialog.
                if (!dir.exists()) {
                    boolean mkdirs = dir.mkdirs();
                    if (!mkdirs) {
                        if (applyingTemplateDialog != null) {
                            applyingTemplateDialog.dismiss();
                        }
                        ToastUtils.show("裁剪图片失败");
                        return;
                    }
                }
                File targetFile = new File(targetFilePath);

                // An existing crop for this size is reused without decoding work or saving again.
                if (!targetFile.exists()) {
                    try {
                        // Example: a 4000x3000 photo (1.333) and a 1080x1920 template (0.5625)
                        // differ by more than 0.1; the photo is wider, so w = (int)(3000 * 0.5625)
                        // = 1687 and the clip starts at x = (4000 - 1687) / 2 = 1156.
                        if (Math.abs(bitmapRatio - propertyRatio) > 0.1) {
                            Bitmap temp;
                            if (bitmapRatio > propertyRatio) {
                                //  宽比较长
                                int w = (int) (height * propertyRatio);
                                temp = BitmapUtils.clip(bitmap, (width - w) / 2, 0, w, height, true);
                            } else {
                                //  高比较长
                                int h = (int) (width / propertyRatio);
                                temp = BitmapUtils.clip(bitmap, 0, (height - h) / 2, width, h, true);
                            }

                            // The crop is saved before filling so that later applies with the same
                            // base size take the reuse branch.
                            BitmapUtil.saveBitmap(temp, targetFile);

                            if (attachUnit != null) {
                                attachUnit.fillContent(Uri.fromFile(targetFile), template);
                            }
                        } else {
                            // 不用裁剪
                            if (attachUnit != null) {
                                attachUnit.fillContent(AndroidQWrapperHelper.getUriFromPath(mContext, originPath), template);
                            }
                        }
                    } catch (Exception e) {
                        // Any exception during clipping or saving ends with a toast; attachUnit is
                        // not filled.
                        e.printStackTrace();
                        if (applyingTemplateDialog != null) {
                            applyingTemplateDialog.dismiss();
                        }
                        ToastUtils.show("裁剪图片失败");
                    }
                } else {
                    if (attachUnit != null) {
                        attachUnit.fillContent(Uri.fromFile(targetFile), template);
                    }
                }
            } else {
                // A photo that cannot be decoded is passed uncropped.
                if (attachUnit != null) {
                    attachUnit.fillContent(AndroidQWrapperHelper.getUriFromPath(mContext, originPath), template);
                }
            }
        } else {
            if (attachUnit != null) {
                attachUnit.fillContent(AndroidQWrapperHelper.getUriFromPath(mContext, originPath), template);
            }
        }
    }

    /**
     * Reads the template's contents.json into a TemplateProperty. Example: path ".../abc.zip" and
     * name "abc.zip" give ".../abc/abc/contents.json". An IOException, including a missing file,
     * returns null.
     */
    private TemplateProperty getPropertyFromFile(String unzipFolderPath, String compressFileName) {
        String workDir = unzipFolderPath.subSequence(0, unzipFolderPath.length() - 4) + "/";
        String fileName = compressFileName.substring(0, compressFileName.length() - 4);
        String path = workDir + fileName + "/" + "contents.json";
        BufferedReader reader = null;
        StringBuilder str = new StringBuilder();
        try {
            reader = new BufferedReader(new FileReader(path));
            String line;
            // Lines are joined without separators, which suits JSON whose line breaks fall between
            // tokens.
            while ((line = reader.readLine()) != null) {
                str.append(line);
            }
            String json = str.toString();
            reader.close();
            // The reader is closed before parsing; on the exception path it is closed in the catch
            // instead.
            return GsonUtils.jsonToEntity(json, TemplateProperty.class);
        } catch (IOException e) {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
        }
        return null;
    }

    /**
     * Reads imagelist.json one level above contents.json, for ".../abc.zip" that is
     * ".../abc/imagelist.json"; an IOException returns null.
     */
    private AiDrawBg getAIDrawBg(String unzipFolderPath) {
        String path = unzipFolderPath.subSequence(0, unzipFolderPath.length() - 4) + "/"
                + "imagelist.json";
        BufferedReader reader = null;
        StringBuilder str = new StringBuilder();
        try {
            reader = new BufferedReader(new FileReader(path));
            String line;
            while ((line = reader.readLine()) != null) {
                str.append(line);
            }
            String json = str.toString();
            reader.close();
            return GsonUtils.jsonToEntity(json, AiDrawBg.class);
        } catch (IOException e) {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
        }
        return null;
    }

    @Override
    public void destroyEditFunc() {

    }

    @Override
    public void intoMode() {
        // Without a root view, entering the mode does nothing.
        if (mRootView != null) {
            // The tab view and its listeners are built on the first entry only; later entries just
            // make it visible again.
            if (scrollSwitchTabView == null) {
                layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.gravity = Gravity.BOTTOM;

                scrollSwitchTabView = new TemplateScrollSwitchTabView(mRootView.getContext());
                scrollSwitchTabView.setBackgroundColor(Color.parseColor("#000000"));
                mRootView.addView(scrollSwitchTabView, layoutParams);
                scrollSwitchTabView.setMOnFuncNameActionListener(mOnFuncNameActionListener);
                scrollSwitchTabView.setMOnFuncItemClickListener(mOnFuncItemClickListener);
                // Created only here, so curUrlMap is null until the first entry and applyTemplate
                // or randomAiDrawBg would fail before it.
                curUrlMap = new HashMap<>();
                if (!ListUtils.isEmpty(localTemplates)) {
                    for (Template t : localTemplates) {
                        if (t.ext.aiFilterType == 4) {
                            curUrlMap.put(t, null);
                        }
                    }
                }
            } else {
                scrollSwitchTabView.setVisibility(View.VISIBLE);
            }
            // The applied template's name, or null, is passed so the tab view can mark it; the
            // catalog lists are rebound on each entry.
            scrollSwitchTabView.bindData(applyTemplate != null ? applyTemplate.getName() : null, localTemplates, typeIndices, tabTitles);

            enterAnimation(scrollSwitchTabView);
            // Posting waits until layout, so the measured height used by upAnimationRunnable is
            // known.
            scrollSwitchTabView.post(upAnimationRunnable);

        }

    }

    @Override
    protected boolean needRemoveView() {
        return false;
    }

    @Override
    public void quitMode(boolean isApply) {
        // Runs on both apply and close; isApply is not used here.
        exitAnimation(scrollSwitchTabView);
        // Lowers the operate view back to offset 0, undoing the raise from upAnimationRunnable.
        operateView.downAnimation(0);
        if (scrollSwitchTabView != null) {
            // Null only if quitMode runs before intoMode has ever built the view.
            scrollSwitchTabView.reset();
        }
    }


    /**
     * 解析素材
     */
    private void parseTemplates() {
        // The catalog comes from the dynamic resources manager; a null result leaves all three
        // lists null.
        RemoteTemplateResources templateResources = RingResourcesManager.get("41", RemoteTemplateResources.class);
        if (templateResources != null) {
            List<RemoteTemplateType> subTypes = templateResources.subTypes;
            if (!ListUtils.isEmpty(subTypes)) {
                // total accumulates source counts across tabs for childrenSize.
                for (int i = 0, total = 0; i < subTypes.size(); i++) {
                    RemoteTemplateType templateType = subTypes.get(i);
                    if (tabTitles == null) {
                        tabTitles = new ArrayList<>();
                    }
                    tabTitles.add(templateType.getName());
                    List<Template> templateList = subTypes.get(i).sources;
                    if (typeIndices == null) {
                        typeIndices = new ArrayList<>(4);
                    }
                    if (localTemplates == null) {
                        localTemplates = new ArrayList<>(4);
                    }
                    // The index records where this tab's templates start and end in the flat
                    // localTemplates list.
                    TemplateTypeIndex index = new TemplateTypeIndex(localTemplates.size(),
                            localTemplates.size() + (templateList == null ? 0 : templateList.size()) - 1);
                    // childrenSize holds the running total before this tab, which equals the start
                    // index already passed. total counts every source, while localTemplates skips
                    // null lists. A tab with null sources counts as zero.
                    index.childrenSize = total;
                    total += templateList == null ? 0 : templateList.size();
                    // Example with tabs of 3, null and 2 sources: the indices are (0,2) with
                    // childrenSize 0, (3,2) with childrenSize 3, and (3,4) with childrenSize 3. An
                    // empty tab ends before it starts, which loadAiInit checks for.
                    typeIndices.add(index);
                    if (!ListUtils.isEmpty(templateList)) {
                        for (Template t : templateList) {
                            // Each template records its tab position and the tab id so the tab
                            // view can map it back.
                            t.parentIndex = i;
                            t.parentId = templateType.getId().intValue();
                            // The file name is the last segment of the source URL, and the local
                            // path is under the app files directory, the same folder
                            // downloadTemplate saves into.
                            t.fileName = t.getSourceUrl().substring(t.getSourceUrl().lastIndexOf("/") + 1);
                            t.filePath = mContext.getFilesDir() + "/ring/camera/template/" + t.fileName;
                            // exits checks the unzipped folder, the path with its last extension
                            // removed, so a zip that was downloaded but never unzipped still
                            // counts as missing.
                            String folderName = t.filePath.substring(0, t.filePath.lastIndexOf("."));
                            File file = new File(folderName);
                            t.exits = file.exists();
                            localTemplates.add(t);
                        }
                    }

                }
            }
        }
    }

    /**
     * Downloads the template zip, unzips it beside itself and marks it present; the template is
     * applied only if it is still the last one selected.
     */
    private void downloadTemplate(Template template) {

        // The downloading flag lets the tab view show progress for this item.
        template.isDownloading = true;
        scrollSwitchTabView.notifyDownloadStateChanged(template);

        DownloadOption option = new DownloadOption();
        // Callbacks arrive off the UI thread, so view updates below and applyTemplate are posted.
        option.setCallbackOnUIThread(false);
        option.setCheckLocalSameFile(true);
        // Same directory as template.filePath, so the saved file and the unzip target line up.
        option.saveDir(mContext.getFilesDir().getAbsolutePath() + File.separator + "ring/camera/template" + File.separator);
        MateDownload.INSTANCE.builder().url(template.getSourceUrl()).listener(new SimpleDownloadListener() {
            @Override
            public void onDownloadSuccess(@NotNull File file) {
                super.onDownloadSuccess(file);
                try {
                    // Unzips into filePath without its 4-character extension, the folder
                    // parseTemplates checks on the next start.
                    ZipUtils.upZipFile(file, template.filePath.substring(0, template.filePath.length() - 4));
                    template.isDownloading = false;
                    template.exits = true;
                    scrollSwitchTabView.post(() -> scrollSwitchTabView.notifyDownloadStateChanged(template));
                    //  如果用户点击还在下载中，下载完会顺势切换素材
                    if (curTemplate == template) {
                        // A template selected and then replaced during download is only marked
                        // present, not applied.
                        scrollSwitchTabView.post(() -> applyTemplate(template));
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    // Cleanup and view updates are posted because this callback runs off the UI
                    // thread.
                    scrollSwitchTabView.post(new Runnable() {
                        @Override
                        public void run() {
                            if (applyingTemplateDialog != null) {
                                applyingTemplateDialog.dismiss();
                            }
                            ToastUtils.show("解压文件失败");
                            //  如果解压失败，则删除文件夹（如果存在的话）
                            File zipFile = new File(template.filePath.substring(0, template.filePath.length() - 4));
                            // This checks the unzip folder next to the downloaded file.
                            if (zipFile.exists() && zipFile.isDirectory()) {
                                // Removing a partial folder stops a later start from treating the
                                // template as present.
                                FileUtil.deleteDirWithFile(zipFile);
                            }
                            template.isDownloading = false;
                            scrollSwitchTabView.notifyDownloadStateChanged(template);
                        }
                    });
                }
            }
        }).config(option).build().start();

    }

    /**
     * Shows the loading dialog, records the selection in curTemplate, and applies a present
     * template or starts downloading a missing one.
     */
    public void templateSelected(Template item) {
        if (applyingTemplateDialog == null) {
            applyingTemplateDialog = new TemplateLoadingDialog(mContext);
        }
        applyingTemplateDialog.show();
        //  记录下
        curTemplate = item;
        // Templates with an empty source URL are ignored, and the loading dialog is dismissed.
        if (!TextUtils.isEmpty(item.getSourceUrl())) {
//        检测是否存在
            if (item.exits) {
                applyTemplate(item);
            } else {
                //  开始下载
                downloadTemplate(item);
            }
        } else {
            applyingTemplateDialog.dismiss();
        }
    }

    /**
     * Asks the support listener for the filter list as JSON, then sends the first entry whose id
     * matches as text to attachUnit; no match sends nothing.
     */
    private void setTemplateFilter(String filterId) {
        ((ITemplateEditFuncSupportListener) supportListener).getFilter(new OnGetFilterCallBack() {
            @Override
            public void onGetFilters(String filters) {
                List<FilterParams> filterParamsList = GsonUtils.jsonToArrayEntity(filters, FilterParams.class);
                for (FilterParams params : filterParamsList) {
                    // The numeric id is compared as a string with the template's filterId, and the
                    // loop stops at the first match.
                    if (String.valueOf(params.id).equals(filterId)) {
                        if (attachUnit != null) {
                            attachUnit.noticeLoadParam(params);
                        }
                        break;
                    }
                }
            }

            @Override
            public void onGetFiltersTypeIndex(String filters) {

            }

            @Override
            public void onGetFilterTypes(String[] types) {

            }
        });
    }

    /**
     * 使用此接口来加载模版
     *
     * @param bitmap 当前编辑的图片
     * @param item   选中的模版
     * @param engine 当前图片对应的编辑引擎
     */
    public void loadTemplate(Bitmap bitmap, Template item, ISLMediaImageEngine engine) {
        // Dismisses the loading dialog, reports the template to the support listener, then lets
        // the presenter process the photo with the template's gan settings, or null. The presenter
        // reports back through cutBitmap and detectModel.
        if (item != null) {
            if (applyingTemplateDialog != null && applyingTemplateDialog.isShowing()) {
                applyingTemplateDialog.dismiss();
            }

            if (supportListener != null) {
                ((ITemplateEditFuncSupportListener) supportListener).updateTemplate(item);
            }
            // The anonymous callback captures item, so stickers and filters come from the template
            // passed in, even if the selection changed meanwhile.
            presenter.handleGANModel(item, bitmap, item.properties == null ? null : item.properties.gan, engine, new IIllegalGANModelDetect() {
                @Override
                public void cutBitmap(Bitmap croppedBitmap) {
                    // cutBitmap replaces the panel contents with the cropped bitmap and starts a
                    // random background for the template.
                    if (operateView == null) return;
                    //  先清空操作面板
                    operateView.clear();
                    //  AI背景替换
                    randomAiDrawBg(item);
                    if (operateUtils == null) return;
                    NewImageObject imageObject = operateUtils.getImageObject("", croppedBitmap, operateView, 5, 0, 0);
                    //  把原图添加进操作面板
                    operateView.addPosterItem(imageObject);
                }

                @Override
                public void detectModel(boolean isFaceNotDetected) {

                    // The flag is checked as written: a false value is treated as a failed face
                    // check, showing a toast and, for gan templates, restoring the original photo.
                    if (item.ext.aiFilterType == 4) {
                        //  人像素材
                        //  当前图片不符合要求,还原图片
                        if (!isFaceNotDetected) {
                            ToastUtils.show("请选择带有人脸的素材噢");
                        }
                    } else if (item.properties.gan != null && !isFaceNotDetected) {
                        //  当前图片不符合要求,还原图片
                        if (attachUnit != null) {
                            attachUnit.fillContent(AndroidQWrapperHelper.getUriFromPath(mContext, originPath), null);
                        }
                        ToastUtils.show("请选择带有人脸的素材噢");
                    } else {
                        /** 添加贴纸 */
                        if (item.properties != null && !ListUtils.isEmpty(item.properties.stickers)) {
                            // Example: filePath ".../abc.zip" with fileName "abc.zip" gives
                            // ".../abc/abc/stickers/", and each sticker file name is appended to
                            // it.
                            String stickerFolderPath = item.filePath.substring(0, item.filePath.length() - 4);
                            stickerFolderPath = stickerFolderPath + "/" + item.fileName.substring(0, item.fileName.length() - 4) + "/stickers/";
                            if (attachUnit != null) {
                                StickyTempParam lp = new StickyTempParam();
                                for (TemplateProperty.Property pro : item.properties.stickers) {
                                    lp.id = 0;
                                    lp.tag = "";
                                    lp.imgUrl = stickerFolderPath + pro.file_name;
                                    lp.property = pro;
                                    // Each sticker is sent to attachUnit in file order, one call
                                    // per entry.
                                    attachUnit.noticeLoadParam(lp);
                                }
                            }
                        }
                        /** 设置滤镜 */
                        if (item.ext != null && !TextUtils.isEmpty(item.ext.filterId)) {
                            // The filter is applied last, after the stickers, and only when the
                            // template names a filter id.
                            setTemplateFilter(item.ext.filterId);
                        }
                    }
                }
            });
        }
    }

    /**
     * 使用此接口来加载模版
     *
     * @param bitmap 当前编辑的图片
     * @param item   选中的模版
     * @param engine 当前图片对应的编辑引擎
     */
    public void loadTemplate(int w, int h, Bitmap bitmap, Template item, ISLMediaImageEngine engine) {
        if (item != null) {
            if (applyingTemplateDialog != null && applyingTemplateDialog.isShowing()) {
                applyingTemplateDialog.dismiss();
            }

            if (supportListener != null) {
                ((ITemplateEditFuncSupportListener) supportListener).updateTemplate(item);
            }
            presenter.handleGANModel(w, h, item, bitmap, item.properties == null ? null : item.properties.gan, engine, new IIllegalGANModelDetect() {
                @Override
                public void cutBitmap(Bitmap croppedBitmap) {
                    if (operateView == null) return;
                    //  先清空操作面板
                    operateView.clear();
                    //  AI背景替换
                    randomAiDrawBg(item);
                    if (operateUtils == null) return;
                    NewImageObject imageObject = operateUtils.getImageObject("", croppedBitmap, operateView, 5, 0, 0);
                    //  把原图添加进操作面板
                    operateView.addPosterItem(imageObject);
                }

                @Override
                public void detectModel(boolean isFaceNotDetected) {

                    if (item.ext.aiFilterType == 4) {
                        //  人像素材
                        //  当前图片不符合要求,还原图片
                        if (!isFaceNotDetected) {
                            ToastUtils.show("请选择带有人脸的素材噢");
                        }
                    } else if (item.properties.gan != null && !isFaceNotDetected) {
                        //  当前图片不符合要求,还原图片
                        if (attachUnit != null) {
                            attachUnit.fillContent(AndroidQWrapperHelper.getUriFromPath(mContext, originPath), null);
                        }
                        ToastUtils.show("请选择带有人脸的素材噢");
                    } else {
                        /** 添加贴纸 */
                        if (item.properties != null && !ListUtils.isEmpty(item.properties.stickers)) {
                            String stickerFolderPath = item.filePath.substring(0, item.filePath.length() - 4);
                            stickerFolderPath = stickerFolderPath + "/" + item.fileName.substring(0, item.fileName.length() - 4) + "/stickers/";
                            if (attachUnit != null) {
                                StickyTempParam lp = new StickyTempParam();
                                for (TemplateProperty.Property pro : item.properties.stickers) {
                                    lp.id = 0;
                                    lp.tag = "";
                                    lp.imgUrl = stickerFolderPath + pro.file_name;
                                    lp.property = pro;
                                    attachUnit.noticeLoadParam(lp);
                                }
                            }
                        }
                        /** 设置滤镜 */
                        if (item.ext != null && !TextUtils.isEmpty(item.ext.filterId)) {
                            setTemplateFilter(item.ext.filterId);
                        }
                    }
                }
            });
        }
    }

    /* * ----------------------------------------------- AI背景更换 begin -----------------------------------------------  */

    private void randomAiDrawBg(Template item) {
        // Reads imagelist.json for the template, picks one URL at random, stores it as that
        // template's background and clears the others, then shows it. A missing file gives null,
        // which RxJava 2 turns into an error that is only printed.
        Observable.just(item.filePath).subscribeOn(RxSchedulers2.mainThread())
                .map(path -> this.getAIDrawBg(path))
                .subscribe(new Consumer<AiDrawBg>() {
                    @Override
                    public void accept(AiDrawBg aiDrawBg) throws Exception {
                        // Only a non-empty list is used.
                        if (!ListUtils.isEmpty(aiDrawBg.data)) {
                            List<String> list = aiDrawBg.data;
                            //  随机取一个地址
                            int randomIndex = RandomUtils.nextInt(0, list.size());
                            String imgUrl = list.get(randomIndex);
                            //  更新当前素材的一个随机地址
                            for (Template t : curUrlMap.keySet()) {
                                // A template that is not a key in curUrlMap stores nothing, but
                                // every other template's URL is still cleared.
                                if (t.equals(item)) {
                                    curUrlMap.put(t, imgUrl);
                                } else {
                                    curUrlMap.put(t, null);
                                }
                            }
                            // Glide downloads the image as a file, and attachUnit gets its file
                            // URI together with the template.
                            Glide.with(operateView).asFile().load(imgUrl).into(new SimpleTarget<File>() {
                                @Override
                                public void onResourceReady(@NonNull File fileImg, @Nullable Transition<? super File> transition) {
                                    if (attachUnit != null) {
                                        attachUnit.fillContent(Uri.fromFile(fileImg), item);
                                    }
                                }
                            });
                        }
                    }
                }, Throwable::printStackTrace);
    }

    /**
     * Maps the four known tags to modes 0 to 3 and any other tag to -1; a null tag throws, since
     * switching on a null String does.
     */
    private int getTemplateAiMode(String tag) {
        int mode = -1;
        switch (tag) {
            case "people":
                mode = 0;
                break;
            case "food":
                mode = 1;
                break;
            case "landscape":
                mode = 2;
                break;
            case "pet":
                mode = 3;
                break;
            default:
                break;
        }
        return mode;
    }

    /**
     * 初始化的一个AI模版，外部随机选择一张图片之后，会调用这个方法
     */
    public void loadAiInit(String tag) {
        // A negative mode means an unknown tag, so nothing is loaded.
        int mode = getTemplateAiMode(tag);
        if (mode >= 0) {
            List<TemplateTypeIndex> templateTypeIndices = this.typeIndices;
            List<Template> tempList = this.localTemplates;
            if (!ListUtils.isEmpty(templateTypeIndices)) {
                for (TemplateTypeIndex index : templateTypeIndices) {
                    // A tab matches when its first template has the mode as its aiFilterType. Only
                    // the first matching tab is used. A tab without templates is skipped.
                    if (index.templateIndexEnd >= index.templateIndexStart && tempList.get(index.templateIndexStart) != null && tempList.get(index.templateIndexStart).ext.aiFilterType == mode) {
                        //  随机取一个模版
                        int range = (index.templateIndexEnd - index.templateIndexStart + 1);
                        // Example: a tab spanning indices 3 to 4 has range 2, so random is 0 or 1
                        // and targetIndex is 3 or 4.
                        int random = new Random().nextInt(range);
                        int targetIndex = random + index.templateIndexStart;
                        // The bounds check guards against index ranges that no longer fit the
                        // list.
                        if (!ListUtils.isEmpty(tempList) && targetIndex < tempList.size()) {
                            Template t = tempList.get(targetIndex);
                            ((ITemplateEditFuncSupportListener) supportListener).addTempateView(t);
                        }
                        // Returns after the first matching tab even when the bounds check failed
                        // and nothing was added.
                        return;
                    }
                }
            }
        }
    }

    /**
     * Callbacks this mode needs from its host beyond the base support listener; the class casts
     * supportListener to it.
     */
    public interface ITemplateEditFuncSupportListener<T> extends BaseEditFuc.IEditFuncSupportListener<T> {

        /**
         * 更新新的模版，存储之前的模版，用于跳转再回来的时候，重新添加贴纸
         */
        void updateTemplate(Template item);

        /**
         * 特殊需求，在加载完一个模版后，需要继续主动加载一个AI模版
         */
        void addTempateView(Template item);

        /**
         * 获取滤镜
         */
        void getFilter(OnGetFilterCallBack onGetFilterCallBack);

    }


    /**
     * Presenter callbacks after a template is processed: cutBitmap receives the cropped photo for
     * the panel, and detectModel reports the face check result.
     */
    public interface IIllegalGANModelDetect {
        void cutBitmap(Bitmap croppedBitmap);

        void detectModel(boolean isFaceNotDetected);
    }
}
