/*
 * A lazily created shared instance serves as an event relay and as the entry point for building
 * edit functions. Two IBootCore receivers register by coreName ("unit" or "use"). Events are
 * Bundles whose KEY_TAG int holds an event code, and only positive codes are forwarded.
 * EditFuncBuilder collects the chosen functions and their listeners, then creates one BaseEditFuc
 * per function and wraps the resulting map in a NewEditFuncUnit. release drops both receivers and
 * the shared instance, so the next getEventCore returns a fresh instance that has none registered.
 */
package cn.syvefen.lib.sensetime.ui.page.editfunc;

import android.os.Bundle;

import cn.syvefen.lib.sensetime.ui.page.editfunc.funcs.NewAIFilterEditFunc;
import cn.syvefen.lib.sensetime.ui.page.editfunc.funcs.NewBeautyEditFunc;
import cn.syvefen.lib.sensetime.ui.page.editfunc.funcs.NewDaubEditFunc;
import cn.syvefen.lib.sensetime.ui.page.editfunc.funcs.NewEditFuncUnit;
import cn.syvefen.lib.sensetime.ui.page.editfunc.funcs.NewFilterEditFunc;
import cn.syvefen.lib.sensetime.ui.page.editfunc.funcs.NewStickyEditFunc;
import cn.syvefen.lib.sensetime.ui.page.editfunc.funcs.NewTemplateEditFunc;
import cn.syvefen.lib.sensetime.ui.page.editfunc.funcs.NewWordEditFunc;
import cn.syvefen.lib.sensetime.ui.page.editfunc.utils.NewOperateUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * new edit function core
 */
public class NewFuncCores {

    /**
     * Bundle key whose int value is the event code checked by the notify methods.
     */
    public static final String KEY_TAG = "CORE_KEY_ID";

    /**
     * Created on first getEventCore and cleared by release.
     */
    private static NewFuncCores mFuncCore;

    /**
     * Only the code's sign is checked, so nothing ties FuncUnitEvent codes to unitCore or
     * FuncUseEvent codes to useCore.
     */
    private IBootCore unitCore;
    private IBootCore useCore;

    private NewFuncCores() {
    }

    public static NewFuncCores getEventCore() {
        if (mFuncCore == null) {
            mFuncCore = new NewFuncCores();
        }
        return mFuncCore;
    }

    /**
     * Codes from 1111 to 1113, all positive, so they pass the notify filter.
     */
    public static class FuncUnitEvent {
        //初始化缓存列表
        public static final int EVENT_SHOWIVCACHE = 1111;
        //保存缩略图
        public static final int EVENT_SAVETHUMBNAIL = 1112;
        //删除bgm
        public static final int EVENT_DELETEBGM = 1113;
    }

    /**
     * Codes 9998 and 9999, also positive.
     */
    public static class FuncUseEvent {
        //返回缩略图
        public static final int EVENT_THUMBNAIL_PATH = 9998;
        //获取完整的imageView
        public static final int EVENT_COMPLETEVIEW_IMAGEOBJECT = 9999;
    }

    public interface IBootCore {
        String coreName();

        void noticeCoreEvent(Bundle bundle);
    }

    /**
     * buildBundle(1112) gives a bundle with KEY_TAG set to 1112, ready for notifyUnitCore.
     */
    public Bundle buildBundle(int value) {
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_TAG, value);
        return bundle;
    }

    public EditFuncBuilder funcBuilder() {
        return new EditFuncBuilder();
    }

    public void initBootCore(IBootCore core) {
        // A core with any other name is ignored, and registering a second core with the same name
        // replaces the first.
        if ("unit".equals(core.coreName())) {
            unitCore = core;
        } else if ("use".equals(core.coreName())) {
            useCore = core;
        }
    }

    public void notifyUnitCore(Bundle bundle) {
        // getInt defaults to -1, so a bundle without the key, or with a code of 0 or less, is
        // dropped silently.
        if (unitCore != null && bundle != null && bundle.getInt(KEY_TAG, -1) > 0) {
            unitCore.noticeCoreEvent(bundle);
        }
    }

    public void notifyUseCore(Bundle bundle) {
        if (useCore != null && bundle != null && bundle.getInt(KEY_TAG, -1) > 0) {
            useCore.noticeCoreEvent(bundle);
        }
    }

    public void release(){
        // Clearing the instance as well means callers still holding this object keep a detached
        // hub; it stays empty after this.
        unitCore = null;
        useCore = null;
        mFuncCore = null;
    }

    /**
     * 编辑功能入口builder
     */
    public class EditFuncBuilder {

        /**
         * Keeps call order and allows duplicates, but buildObjs puts the functions into a HashMap,
         * so a repeated function keeps only its last instance and order is lost.
         */
        protected List<BaseEditFuc.FuncName> funcs = new ArrayList<>();
        NewFilterEditFunc.IFilterEditFuncSupportListener filterEditFuncSupportListener;
        NewAIFilterEditFunc.IAiFilterEditFuncSupportListener aiFilterEditFuncSupportListener;
        NewWordEditFunc.ITxtEditFuncSupportListener txtEditFuncSupportListener;
        NewDaubEditFunc.IPaintEditFuncSupportListener paintEditFuncSupportListener;
        NewStickyEditFunc.IStickyEditFuncSupportListener stickyEditFuncSupportListener;
        NewTemplateEditFunc.ITemplateEditFuncSupportListener templateEditFuncSupportListener;


        public EditFuncBuilder txtFunc(NewWordEditFunc.ITxtEditFuncSupportListener listener) {
            txtEditFuncSupportListener = listener;
            funcs.add(BaseEditFuc.FuncName.TxtMode);
            return this;
        }

        public EditFuncBuilder paintFunc(NewDaubEditFunc.IPaintEditFuncSupportListener listener) {
            paintEditFuncSupportListener = listener;
            funcs.add(BaseEditFuc.FuncName.PaintMode);
            return this;
        }

        public EditFuncBuilder stickyFunc(NewStickyEditFunc.IStickyEditFuncSupportListener listener) {
            stickyEditFuncSupportListener = listener;
            funcs.add(BaseEditFuc.FuncName.StickerMode);
            return this;
        }

        /**
         * buildObjs has no case for MosaicMode, so this key is stored with a null value; clipFunc
         * does the same for ClipMode.
         */
        public EditFuncBuilder mosaticFunc() {
            funcs.add(BaseEditFuc.FuncName.MosaicMode);
            return this;
        }

        public EditFuncBuilder clipFunc() {
            funcs.add(BaseEditFuc.FuncName.ClipMode);
            return this;
        }

        public EditFuncBuilder filterFunc(NewFilterEditFunc.IFilterEditFuncSupportListener listener) {
            filterEditFuncSupportListener = listener;
            funcs.add(BaseEditFuc.FuncName.FilterMode);
            return this;
        }

        public EditFuncBuilder aiFilterFunc(NewAIFilterEditFunc.IAiFilterEditFuncSupportListener listener) {
            aiFilterEditFuncSupportListener = listener;
            funcs.add(BaseEditFuc.FuncName.AIFilterMode);
            return this;
        }

        /**
         * Beauty takes no support listener, so its instance gets none.
         */
        public EditFuncBuilder beautyFunc() {
            funcs.add(BaseEditFuc.FuncName.BeautyMode);
            return this;
        }

        public EditFuncBuilder templateFunc(NewTemplateEditFunc.ITemplateEditFuncSupportListener listener) {
            templateEditFuncSupportListener = listener;
            funcs.add(BaseEditFuc.FuncName.TemplateMode);
            return this;
        }

        /**
         * Each call creates new function instances, and each constructor initialises its presenter
         * immediately.
         */
        private Map<BaseEditFuc.FuncName, BaseEditFuc> buildObjs(NewOperateUtils utils) {
            Map<BaseEditFuc.FuncName, BaseEditFuc> map = new HashMap<>();
            for (BaseEditFuc.FuncName funcName : funcs) {
                BaseEditFuc baseEditFuc = null;
                switch (funcName) {
                    case TxtMode:
                        baseEditFuc = new NewWordEditFunc(utils);
                        // The listener is attached after construction, so the presenter's init in
                        // the base constructor runs without it; a builder method that was never
                        // called passes null.
                        baseEditFuc.supportEditFunc(txtEditFuncSupportListener);
                        break;
                    case PaintMode:
                        baseEditFuc = new NewDaubEditFunc(utils);
                        baseEditFuc.supportEditFunc(paintEditFuncSupportListener);
                        break;
                    case StickerMode:
                        baseEditFuc = new NewStickyEditFunc(utils);
                        baseEditFuc.supportEditFunc(stickyEditFuncSupportListener);
                        break;
                    case FilterMode:
                        baseEditFuc = new NewFilterEditFunc(utils);
                        baseEditFuc.supportEditFunc(filterEditFuncSupportListener);
                        break;
                    case AIFilterMode:
                        baseEditFuc = new NewAIFilterEditFunc(utils);
                        baseEditFuc.supportEditFunc(aiFilterEditFuncSupportListener);
                        break;
                    case TemplateMode:
                        baseEditFuc = new NewTemplateEditFunc(utils);
                        baseEditFuc.supportEditFunc(templateEditFuncSupportListener);
                        break;
                    case BeautyMode:
                        baseEditFuc = new NewBeautyEditFunc(utils);
                        break;
                    default:
                        break;
                }
                map.put(funcName, baseEditFuc);
            }
            return map;
        }

        /**
         * isCanNotBack is passed to the unit unchanged.
         */
        public NewEditFuncUnit buildUnit(NewOperateUtils utils, boolean isCanNotBack) {
            return new NewEditFuncUnit(buildObjs(utils), isCanNotBack);
        }
    }
}
