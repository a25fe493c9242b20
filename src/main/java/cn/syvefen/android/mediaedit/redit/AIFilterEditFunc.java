/*
 * Runs the AI filter edit mode: it shows and hides the filter panel, detects a scene tag from a
 * bitmap in the background, finds the filter entry matching a tag, and applies a filter's
 * intensity through the attached EditFuncUnit. loadAiDetect registers, loads, runs and releases
 * the detection model in one pass, then hands the first tag to attachUnit.loadInitAiDetect.
 * applyAiFilter stores the chosen params, which onProgressChange later reads to re-apply
 * intensity. Both go through setLuxFilterIntensity, which keeps the newPic flag the unit reports
 * back. initEditFunc must run before intoMode or quitMode, since those use the view it stores.
 */
package cn.syvefen.android.mediaedit.redit;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import cn.syvefen.android.client.component.middle.platform.utils.StableSolibUtils;
import cn.syvefen.android.mediaedit.AiFilterView;
import cn.syvefen.android.mediaedit.R;
import cn.syvefen.android.mediaedit.entity.AiFilterParams;
import cn.syvefen.android.mediaedit.utils.BitmapUtil;
import cn.syvefen.android.mediaedit.utils.OperateUtils;
import cn.syvefen.android.mediaedit.utils.RxUtils;
import cn.syvefen.android.mediaedit.utils.SpUtil;
import cn.syvefen.android.mediaedit.views.BeautifyEditFilterView;
import cn.syvefen.media.EngineDataCenter;

import com.airbnb.lottie.LottieAnimationView;

import java.util.List;

import project.android.fastimage.filter.ring.RingRenderType;
import project.android.fastimage.filter.ring.RingRenderFacade;
import logging.Logger2;


public class AIFilterEditFunc extends AbsEditFuc<AIFilterEditFuncPresenter,AiFilterView> {
    private AiFilterView aiFilterView;
    /**
     * Null until applyAiFilter first runs, so onProgressChange does nothing before then;
     * setLuxFilterIntensity reads its modelName and needs it non-null.
     */
    protected AiFilterParams currentAiFilterParams;
    /**
     * Looked up in initEditFunc and may be null, in which case the delayed hasLoad branch of
     * applyAiFilter applies no intensity at all.
     */
    private LottieAnimationView lotLoading;
    /**
     * applyAiFilter casts supportListener to this type, so a listener that does not implement it
     * fails with ClassCastException there.
     */
    public interface IAiFilterEditFuncSupportListener<T> extends IEditFuncSupportListener<T>{
        void onAiFilterConfirm(boolean abort,AiFilterParams aiFilterParams);
    }
    /**
     * Written only by the unit's callback in setLuxFilterIntensity and sent back on the next
     * intensity call.
     */
    private boolean newPic = false;
    public AIFilterEditFunc(OperateUtils operateUtils) {
        super(operateUtils);
    }


    @Override
    public FuncName funName() {
        return FuncName.AIFilterMode;
    }

    @Override
    protected void intoMode() {
        aiFilterView.setVisibility(View.VISIBLE);
        aiFilterView.switchHeightWithState();
    }

    /**
     * Work runs on RxUtils' single thread, inside the callback given to
     * StableSolibUtils.shouldDownloadSo; the bitmap is converted to bytes and passed as RGBA with
     * the given width and height.
     */
    protected void loadAiDetect(Bitmap bitmap, int width, int height) {
        RxUtils.runSingleThread(value -> {
            StableSolibUtils.shouldDownloadSo(null,false, ()->{
                int ret = RingRenderFacade.registerAIModel("scenetype",EngineDataCenter.getRingDetectAiModelPath()+ "secendetectv1.mnn",-1,0);
                Logger2.d("AiFilter","register result = "+ret);
                // Only a register result of 1 leads to the preference flag, detection and model
                // release; any other result is just logged.
                if(ret==1){
                    SpUtil.put(attachUnit.getPage(),"ai_btn_apply_key",true);
                    RingRenderFacade.loadAIModel2("scenetype");
                    RingRenderFacade.detectOnce2(BitmapUtil.convertBitmapToBtyeArray(bitmap), RingRenderType.RingTexFormat.RGBA,width,height,"scenetype",0,0);
                    String[] tags= RingRenderFacade.getFaceTags2(0,"scenetype");
                    for(int i=0;i<tags.length;i++){
                        Logger2.d("AiFilter tags = "+tags[i]+"\n");
                    }
                    // Uses tags[0] whenever at least one tag came back. With no tag,
                    // nothing is passed to loadInitAiDetect.
                    if(tags.length>0) {
                        attachUnit.loadInitAiDetect(tags[0]);
                    }
                    // The model is loaded and released within one call, so every detection
                    // registers and loads it again.
                    RingRenderFacade.releaseAIModel2("scenetype");
                }
            });
        });
    }
    
    /**
     * Linear search returning the index of the first entry whose modelName equals tag, or -1 for
     * no match or an empty list; e.g. tag "b" against [a, b, b] gives 1. tag must be non-null.
     */
    protected int loadAiFilter(String  tag,List<AiFilterParams> aiFilterParamsList)
    {
        for(int i=0;i<aiFilterParamsList.size();i++){
            if(tag.equals(aiFilterParamsList.get(i).modelName)){
                return i;
            }
        }
        return -1;
    }


    protected void applyAiFilter(AiFilterParams filterParams,BeautifyEditFilterView beautifyEditFilterView,boolean hasLoad){
        // With hasLoad true and a filter already set, the whole call is ignored; otherwise the new
        // params replace the current ones.
        if(!hasLoad||this.currentAiFilterParams==null){
            this.currentAiFilterParams = filterParams;
            if("none".equals(filterParams.modelName)){
                // "none" sets intensity 0 immediately, with no delay or loading animation.
                setLuxFilterIntensity(newPic,0,"others");
            }else{
                // Intensity is applied 250 ms later on the view's thread; the unit and listener
                // below are notified at once, before it.
                beautifyEditFilterView.postDelayed(()->{
                    if(hasLoad){
                        if(lotLoading!=null){
                            lotLoading.setVisibility(View.VISIBLE);
                            lotLoading.playAnimation();
                            lotLoading.addAnimatorListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    super.onAnimationEnd(animation);
                                    lotLoading.setVisibility(View.GONE);
                                    // The fixed 80 becomes 0.8 after the division in
                                    // setLuxFilterIntensity.
                                    setLuxFilterIntensity(newPic,80,filterParams.modelName);
                                }
                            });
                        }
                    }
                    else{
                        setLuxFilterIntensity(newPic,filterParams.progress,filterParams.modelName);
                    }
                },250);
            }
            if(attachUnit!=null)attachUnit.loadInitAiDetect(filterParams.modelName);
            // Always reports abort as true here.
            if(supportListener!=null){
                ((IAiFilterEditFuncSupportListener<Boolean>)supportListener).onAiFilterConfirm(true,filterParams);
            }
        }
    }

    /**
     * Ignored before any filter is applied or while "none" is current; progress 50 is sent as 0.5.
     */
    public void onProgressChange(int progress){
        if(this.currentAiFilterParams!=null&&!"none".equals(this.currentAiFilterParams.modelName)){
            setLuxFilterIntensity(newPic,progress,this.currentAiFilterParams.modelName);
        }
    }

    /**
     * Divides the intensity by 100; the flag and filter name sent are read from the newPic field
     * and currentAiFilterParams rather than from the parameters.
     */
    private void setLuxFilterIntensity(boolean newPic,float intensity,String filterName){
        attachUnit.setLuxFilterIntensity(this.newPic, intensity / 100, this.currentAiFilterParams.modelName, new EditFuncUnit.ILuxFilterIntensity() {
            @Override
            public void setIntensityCallback(boolean newPic) {
                // Stores the flag the unit reports, for the next call.
                AIFilterEditFunc.this.newPic = newPic;
            }
        });
    }

    @Override
    protected void quitMode(boolean animation) {
        aiFilterView.setVisibility(View.GONE);
        // Mirrors intoMode, so the panel height is updated on both entry and exit.
        aiFilterView.switchHeightWithState();
    }
    @Override
    AIFilterEditFuncPresenter getPresenter() {
        return new AIFilterEditFuncPresenter();
    }
    @Override
    protected void initEditFunc(ViewGroup mRootLv, AiFilterView view) {
        this.aiFilterView = view;
        // Searched from the root view, so the loading view may sit outside mRootLv.
        lotLoading = mRootLv.getRootView().findViewById(R.id.aiFilterLoading);
    }
    @Override
    protected void destroyEditFunc() {

    }
}
