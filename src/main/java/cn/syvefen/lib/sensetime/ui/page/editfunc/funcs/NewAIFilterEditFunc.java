/*
 * Runs scene detection on a photo and applies AI filters by model name at an adjustable strength,
 * and shows or hides the AiFilterView as the mode is entered or left. initEditFunc must run before
 * intoMode or quitMode, because it stores the view and looks up the Lottie loading view.
 * loadAiDetect registers and runs the "scenetype" model inside a lambda passed to
 * RxUtils.runSingleThread, then hands the first tag it finds to the attached unit. applyAiFilter
 * records the chosen params, sets the strength through the unit after 250 ms, and notifies the
 * support listener. Every strength request carries the newPic flag, and the flag is then replaced
 * by whatever value the unit reports back.
 */
package cn.syvefen.lib.sensetime.ui.page.editfunc.funcs;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import cn.syvefen.android.mediaedit.AiFilterView;
import cn.syvefen.android.mediaedit.R;
import cn.syvefen.android.mediaedit.entity.AiFilterParams;
import cn.syvefen.android.mediaedit.utils.BitmapUtil;
import cn.syvefen.android.mediaedit.utils.RxUtils;
import cn.syvefen.android.mediaedit.utils.SpUtil;
import cn.syvefen.android.mediaedit.views.BeautifyEditFilterView;
import cn.syvefen.lib.sensetime.ui.page.editfunc.BaseEditFuc;
import cn.syvefen.lib.sensetime.ui.page.editfunc.utils.NewOperateUtils;
import cn.syvefen.media.EngineDataCenter;

import com.airbnb.lottie.LottieAnimationView;

import java.util.List;

import project.android.fastimage.filter.ring.RingRenderFacade;
import project.android.fastimage.filter.ring.RingRenderType;
import logging.Logger2;


public class NewAIFilterEditFunc extends BaseEditFuc<AIFilterEditFuncPresenter, AiFilterView> {

    /**
     * Sent with every intensity request and overwritten by the unit's callback, so each request
     * carries the last value the unit reported.
     */
    private boolean newPic = false;
    private LottieAnimationView lotLoading;
    private AiFilterView aiFilterView;
    /**
     * The params last passed to applyAiFilter. The delayed work compares against this field by
     * reference to drop selections that have been replaced.
     */
    protected AiFilterParams currentAiFilterParams;


    public NewAIFilterEditFunc(NewOperateUtils operateUtils) {
        super(operateUtils);
    }

    @Override
    public FuncName funName() {
        return FuncName.AIFilterMode;
    }

    @Override
    public void intoMode() {
        aiFilterView.setVisibility(View.VISIBLE);
        // The height switch runs after the visibility change, both when entering and when
        // quitting.
        aiFilterView.switchHeightWithState();
    }

    @Override
    protected AIFilterEditFuncPresenter getPresenter() {
        return new AIFilterEditFuncPresenter();
    }

    @Override
    public void quitMode(boolean isConfirm) {
        aiFilterView.setVisibility(View.GONE);
        aiFilterView.switchHeightWithState();
    }

    @Override
    public void initEditFunc(ViewGroup rootView, AiFilterView aiFilterView) {
        this.aiFilterView = aiFilterView;
        // The loading view is looked up from the window root rather than from rootView itself.
        // findViewById returns null when it is missing, and the apply path checks for that.
        this.lotLoading = rootView.getRootView().findViewById(R.id.aiFilterLoading);
    }

    @Override
    public void destroyEditFunc() {

    }

    public void loadAiDetect(Bitmap srcBitmap, int imageWidth, int imageHeight) {
        RxUtils.runSingleThread(r -> {
            // Only a register result of 1 goes on to detection. Any other result skips detection
            // and leaves the preference key unset.
            int result = RingRenderFacade.registerAIModel("scenetype", EngineDataCenter.getRingDetectAiModelPath() + "secendetectv1.mnn", -1, 0);
            Logger2.d("AiFilter", "register result = " + result);
            if (result == 1) {
                // ai_btn_apply_key is stored as true as soon as registration succeeds, before
                // detection runs.
                SpUtil.put(attachUnit.getPage(), "ai_btn_apply_key", true);
                RingRenderFacade.loadAIModel2("scenetype");
                // The bitmap is passed as an RGBA byte array, so imageWidth and imageHeight must
                // match it.
                RingRenderFacade.detectOnce2(BitmapUtil.convertBitmapToBtyeArray(srcBitmap), RingRenderType.RingTexFormat.RGBA, imageWidth, imageHeight, "scenetype", 0, 0);
                String[] aiTags = RingRenderFacade.getFaceTags2(0, "scenetype");
                for (int i = 0; i < aiTags.length; i++) {
                    Logger2.d("AiFilter tags = " + aiTags[i] + "\n");
                }
                // The first tag is applied whenever detection returns at least one tag.
                if (aiTags.length > 0) {
                    //初始Ai检测
                    attachUnit.loadInitAiDetect(aiTags[0]);
                }
                // The model is loaded and then released within each successful call, so the next
                // call registers and loads it again.
                RingRenderFacade.releaseAIModel2("scenetype");
            }
        });
    }

    /**
     * 获取ai滤镜具体位置
     */
    public int loadAiFilter(String modelName, List<AiFilterParams> aiFilterParams) {
        // Linear search by modelName. It returns the first matching index, or -1 if nothing
        // matches or the list is empty. modelName must not be null, because equals is called on
        // it.
        for (int i = 0; i < aiFilterParams.size(); i++) {
            if (modelName.equals(aiFilterParams.get(i).modelName)) {
                return i;
            }
        }
        return -1;
    }

    public void applyAiFilter(AiFilterParams aiFilterParams, BeautifyEditFilterView filterView, boolean isFirst) {
        // A call with isFirst set is an automatic first application. It is skipped once any params
        // have been applied, so it cannot replace a selection that already exists.
        if (isFirst && currentAiFilterParams != null) {
            return;
        }
        currentAiFilterParams = aiFilterParams;
        // "none" sets the strength to 0 at once, with model name "others" and no delay.
        if ("none".equals(aiFilterParams.modelName)) {
            setLuxFilterIntensity(newPic, 0, "others");
        } else {
            // The strength is applied 250 ms later. The check below drops the work if another
            // selection arrived in the meantime, so tapping A and then B within 250 ms applies
            // only B.
            filterView.postDelayed(() -> {
                if (currentAiFilterParams != aiFilterParams) {
                    return;
                }
                // The first application waits for the loading animation to end and then applies
                // strength 80 instead of the params' progress. If no loading view was found,
                // nothing is applied on this path.
                if (isFirst) {
                    if (lotLoading != null) {
                        lotLoading.setVisibility(View.VISIBLE);
                        lotLoading.playAnimation();
                        lotLoading.addAnimatorListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                super.onAnimationEnd(animation);
                                lotLoading.setVisibility(View.GONE);
                                if (currentAiFilterParams == aiFilterParams) {
                                    setLuxFilterIntensity(newPic, 80, aiFilterParams.modelName);
                                }
                            }
                        });
                    }
                } else {
                    setLuxFilterIntensity(newPic, aiFilterParams.progress, aiFilterParams.modelName);
                }
            }, 250);
        }
        // The unit gets the model name right away, before the delayed strength is applied, and
        // this includes "none".
        if (attachUnit != null) {
            attachUnit.loadInitAiDetect(aiFilterParams.modelName);
        }

        // supportListener is cast to IAiFilterEditFuncSupportListener, so a listener of any other
        // type makes the cast throw ClassCastException.
        if (supportListener != null) {
            ((IAiFilterEditFuncSupportListener) supportListener).onAiFilterConfirm(true, aiFilterParams);
        }
    }

    /**
     * Slider changes are applied only after a filter other than "none" has been chosen. Progress
     * is divided by 100 later, so 60 becomes 0.6.
     */
    public void onProgressChange(int progress) {
        if (currentAiFilterParams != null && !"none".equals(currentAiFilterParams.modelName)) {
            setLuxFilterIntensity(newPic, progress, currentAiFilterParams.modelName);
        }
    }


    /**
     * Divides intensity by 100 before passing it on, and stores the newPic value that the unit
     * sends back through the callback.
     */
    private void setLuxFilterIntensity(boolean newPic, float intensity, String modelName) {
        // The passed modelName is sent as given.
        attachUnit.setLuxFilterIntensity(newPic, intensity / 100f, modelName, new NewEditFuncUnit.ILuxFilterIntensity() {
            @Override
            public void setIntensityCallback(boolean newPic) {
                NewAIFilterEditFunc.this.newPic = newPic;
            }
        });
    }

    /**
     * The listener type that applyAiFilter casts to. In this class onAiFilterConfirm is always
     * called with true.
     */
    public interface IAiFilterEditFuncSupportListener<T> extends BaseEditFuc.IEditFuncSupportListener<T> {
        void onAiFilterConfirm(boolean isOk, AiFilterParams aiFilterParams);
    }

}
