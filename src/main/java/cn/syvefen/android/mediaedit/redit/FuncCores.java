/*
 * Keeps one shared registry of two event receivers and a builder that turns a chosen set of
 * editing modes into an EditFuncUnit. Receivers register through initBootCore under the name
 * "unit" or "use". notifyUnitCore and notifyUseCore forward a Bundle from buildBundle to the
 * matching receiver when its tag is positive. The builder collects modes in call order, each with
 * its host listener, and buildUnit creates a new edit function per mode. release drops both
 * receivers and the shared instance, so the next getEventCore call starts empty.
 */
package cn.syvefen.android.mediaedit.redit;

import android.os.Bundle;

import cn.syvefen.android.mediaedit.utils.OperateUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FuncCores {

    /**
     * Created by getEventCore on first use and set back to null by release.
     */
    private static FuncCores mFuncCore;
    private IBootCore unitCore;
    private IBootCore useCore;
    /**
     * Bundle key for the event tag; the notify methods read it with a default of -1.
     */
    public final static String KEY_TAG = "CORE_KEY_ID";

    private FuncCores() {

    }

    /**
     * Returns the same instance on every call until release clears it; the next call then creates
     * a new one.
     */
    public static FuncCores getEventCore() {
        if (mFuncCore == null) {
            mFuncCore = new FuncCores();
        }
        return mFuncCore;
    }

    public Bundle buildBundle(int tag) {
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_TAG, tag);
        return bundle;
    }

    public EditFuncBuilder funcBuilder() {
        return new EditFuncBuilder();
    }

    public void initBootCore(IBootCore core) {
        // Matched by the name the core reports. Any other name is ignored, and a second core with
        // the same name replaces the first.
        if ("unit".equals(core.coreName())) {
            unitCore = core;
        } else if ("use".equals(core.coreName())) {
            useCore = core;
        }
    }

    public void notifyUnitCore(Bundle bundle) {
        // A bundle is dropped when no unit core is registered, when the bundle is null, or when
        // its tag is missing (-1) or not above 0. For example, buildBundle(1111) passes and
        // buildBundle(0) does not.
        if (unitCore != null && bundle != null && bundle.getInt(KEY_TAG, -1) > 0) {
            unitCore.noticeCoreEvent(bundle);
        }
    }

    public void notifyUseCore(Bundle bundle) {
        // The same checks as notifyUnitCore, applied to the use core.
        if (useCore != null && bundle != null && bundle.getInt(KEY_TAG, -1) > 0) {
            useCore.noticeCoreEvent(bundle);
        }
    }

    public void release() {
        // Afterwards getEventCore builds a fresh instance, and no core receives events until one
        // is registered again.
        unitCore = null;
        useCore = null;
        mFuncCore = null;
    }

    //绑定Build对象
    public class EditFuncBuilder {
        //编辑组件列表
        protected List<AbsEditFuc.FuncName> funcs = new ArrayList<>();

        /**
         * Walks funcs in order and maps each mode to a new instance wired to that mode's stored
         * listener. A repeated mode overwrites its earlier entry, and a mode with no case maps to
         * null.
         */
        private Map<AbsEditFuc.FuncName, AbsEditFuc> buildObjs(OperateUtils utils) {
            Map<AbsEditFuc.FuncName, AbsEditFuc> map = new HashMap<>();
            AbsEditFuc editFuc;
            for (AbsEditFuc.FuncName item : funcs) {
                editFuc = null;
                switch (item) {
                    case FilterMode:
                        editFuc = new FilterEditFunc(utils);
                        // Listener fields are read at build time, so the listener from the latest
                        // filterFunc call is the one used.
                        editFuc.supportEditFunc(filterEditFuncSupportListener);
                        break;
                    case TxtMode:
                        editFuc = new TxtEditFunc(utils);
                        editFuc.supportEditFunc(txtEditFuncSupportListener);
                        break;
                    case PaintMode:
                        editFuc = new PaintEditFunc(utils);
                        editFuc.supportEditFunc(paintEditFuncSupportListener);
                        break;
                    case StickerMode:
                        editFuc = new StickyEditFunc(utils);
                        editFuc.supportEditFunc(stickyEditFuncSupportListener);
                        break;
                    case MosaticMode:
                        editFuc = new MosaticEditFunc(utils);
                        // MosaticMode and ClipMode get no support listener, since mosaticFunc and
                        // clipFunc take none.
                        break;
                    case ChangeVoiceMode:
                        // ChangeVoiceEditFunc and ClipEditFunc are built without the OperateUtils
                        // argument.
                        editFuc = new ChangeVoiceEditFunc();
                        editFuc.supportEditFunc(voiceEditFuncSupportListener);
                        break;
                    case AIFilterMode:
                        editFuc = new AIFilterEditFunc(utils);
                        editFuc.supportEditFunc(aiFilterEditFuncSupportListener);
                        break;
                    case BGMMode:
                        editFuc = new BGMEditFunc(utils);
                        editFuc.supportEditFunc(bgmEditFuncSupportListener);
                        break;
                    case ThumbMode:
                        editFuc = new ThumbEditFunc(utils);
                        editFuc.supportEditFunc(thumbEditFuncSupportListener);
                        break;
                    case ClipMode:
                        editFuc = new ClipEditFunc();
                        break;
                    case TemplateMode:
                        editFuc = new TemplateEditFunc(utils);
                        editFuc.supportEditFunc(templateEditFuncSupportListener);
                        break;
                    default:
                        break;
                }
                map.put(item, editFuc);
            }
            return map;
        }

        public EditFuncUnit buildUnit(OperateUtils utils, boolean isVideo) {
            // Every call builds new instances, so two units built from one builder share no edit
            // functions.
            return new EditFuncUnit(buildObjs(utils), isVideo);
        }

        public EditFuncBuilder thumbFunc(ThumbEditFunc.IThumbEditFuncSupportListener supportListener) {
            // Each register method stores its listener and appends its mode. Calling one twice
            // replaces the listener and adds the mode twice.
            thumbEditFuncSupportListener = supportListener;
            funcs.add(AbsEditFuc.FuncName.ThumbMode);
            return this;
        }

        ThumbEditFunc.IThumbEditFuncSupportListener thumbEditFuncSupportListener;

        public EditFuncBuilder filterFunc(FilterEditFunc.IFilterEditFuncSupportListener supportListener) {
            filterEditFuncSupportListener = supportListener;
            funcs.add(AbsEditFuc.FuncName.FilterMode);
            return this;
        }

        FilterEditFunc.IFilterEditFuncSupportListener filterEditFuncSupportListener;

        public EditFuncBuilder txtFunc(TxtEditFunc.ITxtEditFuncSupportListener supportListener) {
            txtEditFuncSupportListener = supportListener;
            funcs.add(AbsEditFuc.FuncName.TxtMode);
            return this;
        }

        TxtEditFunc.ITxtEditFuncSupportListener txtEditFuncSupportListener;

        public EditFuncBuilder paintFunc(PaintEditFunc.IPaintEditFuncSupportListener supportListener) {
            paintEditFuncSupportListener = supportListener;
            funcs.add(AbsEditFuc.FuncName.PaintMode);
            return this;
        }

        PaintEditFunc.IPaintEditFuncSupportListener paintEditFuncSupportListener;

        public EditFuncBuilder stickyFunc(StickyEditFunc.IStickyEditFuncSupportListener supportListener) {
            stickyEditFuncSupportListener = supportListener;
            funcs.add(AbsEditFuc.FuncName.StickerMode);
            return this;
        }

        StickyEditFunc.IStickyEditFuncSupportListener stickyEditFuncSupportListener;

        public EditFuncBuilder changeVoiceFunc(ChangeVoiceEditFunc.IChangeVoiceEditFuncSupportListener supportListener) {
            voiceEditFuncSupportListener = supportListener;
            funcs.add(AbsEditFuc.FuncName.ChangeVoiceMode);
            return this;
        }

        ChangeVoiceEditFunc.IChangeVoiceEditFuncSupportListener voiceEditFuncSupportListener;

        public EditFuncBuilder aiFilterFunc(AIFilterEditFunc.IAiFilterEditFuncSupportListener supportListener) {
            aiFilterEditFuncSupportListener = supportListener;
            funcs.add(AbsEditFuc.FuncName.AIFilterMode);
            return this;
        }

        AIFilterEditFunc.IAiFilterEditFuncSupportListener aiFilterEditFuncSupportListener;

        public EditFuncBuilder bgmFunc(BGMEditFunc.IBgmEditFuncSupportListener supportListener) {
            bgmEditFuncSupportListener = supportListener;
            funcs.add(AbsEditFuc.FuncName.BGMMode);
            return this;
        }

        BGMEditFunc.IBgmEditFuncSupportListener bgmEditFuncSupportListener;

        public EditFuncBuilder templateFunc(TemplateEditFunc.ITemplateEditFuncSupportListener supportListener) {
            templateEditFuncSupportListener = supportListener;
            funcs.add(AbsEditFuc.FuncName.TemplateMode);
            return this;
        }

        TemplateEditFunc.ITemplateEditFuncSupportListener templateEditFuncSupportListener;

        public EditFuncBuilder mosaticFunc() {
            funcs.add(AbsEditFuc.FuncName.MosaticMode);
            return this;
        }

        public EditFuncBuilder clipFunc() {
            funcs.add(AbsEditFuc.FuncName.ClipMode);
            return this;
        }

    }

    /**
     * Tag values for buildBundle; all are above 0, so they pass the notify checks.
     */
    public static class FuncUnitEvent {
        public final static int EVENT_SHOWIVCACHE = 1111;
        public final static int EVENT_SAVETHUMBNAIL = 1112;
        public final static int EVENT_DELETEBGM = 1113;
    }

    /**
     * Also all above 0, so bundles built with them are forwarded when a matching core is
     * registered.
     */
    public static class FuncUseEvent {
        public final static int EVENT_COMPLETEVIEW_IMAGEOBJECT = 9999;
        public final static int EVENT_THUMBNAIL_PATH = 9998;
    }

    /**
     * A receiver is registered only when coreName returns exactly "unit" or "use"; noticeCoreEvent
     * then receives each forwarded bundle.
     */
    public interface IBootCore {
        String coreName();

        void noticeCoreEvent(Bundle bundle);
    }
}
