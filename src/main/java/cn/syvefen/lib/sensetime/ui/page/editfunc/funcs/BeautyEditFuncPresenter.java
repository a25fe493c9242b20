/*
 * Turns a beauty type index and a slider value into a call on one of the attached
 * NewEditFuncUnit's beauty function kits, and restores default strengths. The owner must call
 * attatch first. Until then applyFuncType does nothing and resetFuncType returns -1. Types 0, 1, 2
 * and 4 go through the beauty kit and types 3, 5 and 6 through the beautyEx kit, which is fetched
 * from the unit again on every call through configBeautyFunckit. resetFuncType returns the slider
 * value the view should show, and destroy resets the shared BeautyTool singleton.
 */
package cn.syvefen.lib.sensetime.ui.page.editfunc.funcs;

import cn.syvefen.lib.sensetime.ui.page.editfunc.BaseEditFuc;
import cn.syvefen.lib.sensetime.ui.tool.BeautyTool;
import cn.syvefen.sl_cv_core.ISLCVFuncInter;
import cn.syvefen.sl_cv_core.cvfun.BeautyExFuncKit;
import cn.syvefen.sl_cv_core.cvfun.BeautyFuncKit;

class BeautyEditFuncPresenter implements BaseEditFuc.IEditFucPresenter {

    /**
     * Set by NewBeautyEditFunc.initEditFunc, and every apply or reset call goes through it.
     */
    private NewEditFuncUnit attatch;
    
    public void attatch(NewEditFuncUnit attatch) {
        this.attatch = attatch;
    }

    /**
     * Progress is divided by 100 before it is applied, so 75 becomes 0.75f. Indexes outside 0 to 6
     * match no case and apply nothing.
     */
    public void applyFuncType(int baseBeautyType, int progress) {
        if (attatch == null) return;
        switch (baseBeautyType) {
            case 0: //磨皮
                attatch.configBeautyFunckit(NewEditFuncUnit.CVBeautyEnum.beauty).apply(BeautyFuncKit.Companion.getOutter_exfun_smooth(), (float)progress / 100f);
                    break;
            case 1: //亮肤
                attatch.configBeautyFunckit(NewEditFuncUnit.CVBeautyEnum.beauty).apply(BeautyFuncKit.Companion.getOutter_exfun_overall(), (float) progress / 100f);
                break;
            case 2: //美白
                attatch.configBeautyFunckit(NewEditFuncUnit.CVBeautyEnum.beauty).apply(BeautyFuncKit.Companion.getOutter_exfun_whiten(), (float) progress / 100f);
                break;
            case 3: //气色
                // Types 3, 5 and 6 use the beautyEx kit instead of the beauty kit.
                attatch.configBeautyFunckit(NewEditFuncUnit.CVBeautyEnum.beautyEx).apply(BeautyExFuncKit.Companion.getOutter_exfun_qise(), (float) progress / 100f);
                break;
            case 4: //亮眼
                attatch.configBeautyFunckit(NewEditFuncUnit.CVBeautyEnum.beauty).apply(BeautyFuncKit.Companion.getOutter_exfun_beauty_eye(), (float) progress / 100f);
                break;
            case 5: //发际线
                attatch.configBeautyFunckit(NewEditFuncUnit.CVBeautyEnum.beautyEx).apply(BeautyExFuncKit.Companion.getOutter_exfun_fajixian(), (float) progress / 100f);
                break;
            case 6: //长腿
                attatch.configBeautyFunckit(NewEditFuncUnit.CVBeautyEnum.beautyEx).apply(BeautyExFuncKit.Companion.getOutter_exfun_longleg(), (float) progress / 100f);
                break;
        }
    }

    /**
     * 恢复基础美颜参数
     */
    public int resetFuncType(int resetFuncType) {
        // Returns -1 when nothing is attached. Otherwise it returns the slider value that matches
        // what was applied: 50 for types 1 and 4, and 0 for every other type and for the full
        // reset.
        if (attatch == null) return -1;

        int seekBarProgress = 0;

        // -1 resets all seven parameters together: smoothing, whitening, complexion, hairline and
        // long-leg go to 0, while skin brightening and eye brightening go to 0.5f. The returned
        // value stays 0 in this case.
        if (resetFuncType == -1) {
            attatch.configBeautyFunckit(NewEditFuncUnit.CVBeautyEnum.beauty).apply(BeautyFuncKit.Companion.getOutter_exfun_smooth(), (float)0 / 100f);
            attatch.configBeautyFunckit(NewEditFuncUnit.CVBeautyEnum.beauty).apply(BeautyFuncKit.Companion.getOutter_exfun_overall(), (float) 50 / 100f);
            attatch.configBeautyFunckit(NewEditFuncUnit.CVBeautyEnum.beauty).apply(BeautyFuncKit.Companion.getOutter_exfun_whiten(), (float) 0 / 100f);
            attatch.configBeautyFunckit(NewEditFuncUnit.CVBeautyEnum.beautyEx).apply(BeautyExFuncKit.Companion.getOutter_exfun_qise(), (float) 0 / 100f);
            attatch.configBeautyFunckit(NewEditFuncUnit.CVBeautyEnum.beauty).apply(BeautyFuncKit.Companion.getOutter_exfun_beauty_eye(), (float) 50 / 100f);
            attatch.configBeautyFunckit(NewEditFuncUnit.CVBeautyEnum.beautyEx).apply(BeautyExFuncKit.Companion.getOutter_exfun_fajixian(), (float) 0 / 100f);
            attatch.configBeautyFunckit(NewEditFuncUnit.CVBeautyEnum.beautyEx).apply(BeautyExFuncKit.Companion.getOutter_exfun_longleg(), (float) 0 / 100f);
        } else if (resetFuncType == 1) {//亮肤
            // Skin brightening has a default of 50 rather than 0, so both the applied value and
            // the returned slider value are 50.
            applyFuncType(resetFuncType, 50);
            seekBarProgress = 50;
        } else if (resetFuncType == 4){//亮眼
            applyFuncType(resetFuncType, 50);
            seekBarProgress = 50;
        } else {
            // Any other type is set to 0, including out-of-range indexes that applyFuncType
            // ignores.
            applyFuncType(resetFuncType, 0);
        }
        return seekBarProgress;
    }

    @Override
    public void init() {

    }

    @Override
    public void destroy() {
        // Clears the BeautyTool singleton, which NewBeautyEditFunc reads to find the currently
        // selected type.
        BeautyTool.getInstance().reset();
    }
}
