/*
 * Base for the editor's edit functions, generic over a presenter type T and a view type S. The
 * OperateUtils constructor asks the subclass for a presenter and initialises it. attach,
 * supportEditFunc and bindImageEngine then inject the unit, listener and image engine, and
 * initFunc forwards the root layout and view to the subclass. Subclasses enter and leave their
 * mode through intoMode and quitMode. destroyFunc destroys the presenter, lets the subclass reset
 * its caches, and drops the engine and OperateUtils. FuncName tags each function with a numeric
 * type and a label.
 */
package cn.syvefen.android.mediaedit.redit;

import android.os.Bundle;
import android.view.ViewGroup;

import cn.syvefen.android.mediaedit.utils.OperateUtils;
import cn.syvefen.android.mediaedit.utils.keyboard.KeyboardHeightProvider;

import com.quarolor.slmediasdkandroid.interfaces.ISLMediaImageEngine;

import java.util.List;

public abstract class AbsEditFuc<T extends AbsEditFuc.IEditFucPresenter,S> {

    /**
     * Defaults to true; this class only stores it, and the final accessors keep subclasses from
     * overriding them.
     */
    private boolean isAutoQuit = true;

    /**
     * getType equals the ordinal for every constant except InitMode, whose ordinal is 0 but type
     * is -1; TxtMode gives 1 and ChangeVoiceMode gives 12.
     */
    public enum FuncName{
        InitMode(){
            @Override
            public int getType() {
                return -1;
            }

            public String getName() {
                return "未初始化";
            }
        },

        TxtMode(){
            @Override
            public int getType() {
                return 1;
            }
            public String getName() {
                return "文字";
            }
        },
        PaintMode() {
            @Override
            public int getType() {
                return 2;
            }

            public String getName() {
                return "画笔";
            }
        },
        StickerMode() {
            @Override
            public int getType() {
                return 3;
            }

            public String getName() {
                return "贴纸";
            }
        },
        MosaticMode(){
            @Override
            public int getType() {
                return 4;
            }

            public String getName() {
                return "马赛克";
            }
        },
        CropMode(){
            public String getName() {
                return "裁剪";
            }
            @Override
            public int getType() {
                return 5;
            }
        },
        FilterMode(){
            public String getName() {
                return "滤镜";
            }
            @Override
            public int getType() {
                return 6;
            }
        },
        AIFilterMode(){
            public String getName() {
                return "AI滤镜";
            }
            @Override
            public int getType() {
                return 7;
            }
        },
        BGMMode(){
            public String getName() {
                return "bgm";
            }
            @Override
            public int getType() {
                return 8;
            }
        },
        ThumbMode(){
            public String getName() {
                return "thumb";
            }
            @Override
            public int getType() {
                return 9;
            }
        },
        ClipMode(){
            public String getName() {
                return "clip";
            }
            @Override
            public int getType() {
                return 10;
            }
        },
        TemplateMode(){
            public String getName() {
                return "template";
            }
            @Override
            public int getType() {
                return 11;
            }
        },
        ChangeVoiceMode(){
            public String getName() {
                return "ChangeVoice";
            }
            @Override
            public int getType() {
                return 12;
            }
        };
        /**
         * Abstract, so each constant must supply its own type.
         */
        @SuppressWarnings("UnnecessaryModifier")
        public abstract int getType();
    }

    /**
     * Set by the OperateUtils constructor; stays null with the no-arg constructor, which is why
     * destroyFunc checks it.
     */
    protected T presenter;
    protected OperateUtils operateUtils;//原来处理整个包含工作的
    protected ISLMediaImageEngine slImageEngine;//相当于 截图的工具
    /**
     * Null until attach is called; subclasses that use it unchecked must be attached first.
     */
    protected EditFuncUnit attachUnit;
    /**
     * Raw type; subclasses may cast it to a narrower listener interface.
     */
    protected IEditFuncSupportListener supportListener;

    public abstract FuncName funName();//模块的类型
    protected abstract void intoMode();//进入编辑
    protected abstract void quitMode(boolean isAbort);//退出编辑，不切换state的，一定走这里
    abstract T getPresenter();//获取该类的代理对象
    protected abstract void initEditFunc(ViewGroup mRootLv, S view);//初始化子类
    protected abstract void destroyEditFunc();//恢复子类数据初始，主要是一些数据和界面的缓存

    /**
     * No-op by default; subclasses override it to read arguments.
     */
    protected void initArgsFunc(Bundle bundle){

    }

    /**
     * No-op by default, for functions that react to keyboard height.
     */
    public void attachHeightProvider(KeyboardHeightProvider keyboardHeightProvider){

    }


    /**
     * Leaves presenter and operateUtils null.
     */
    protected AbsEditFuc(){

    }
    public AbsEditFuc(OperateUtils operateUtils){
        // getPresenter runs before subclass field initialisers, so subclass fields are still
        // default inside it.
        presenter = getPresenter();
        this.operateUtils = operateUtils;
        presenter.init();
    }
    public void supportEditFunc(IEditFuncSupportListener listener){
        supportListener = listener;
    }

    public void attach(EditFuncUnit unit){
        attachUnit = unit;
    }
    public void bindImageEngine(ISLMediaImageEngine slMediaImageEngine){
        this.slImageEngine = slMediaImageEngine;
    }
    public void initFunc(ViewGroup mRootLv,S view) {
        initEditFunc(mRootLv,view);
    }

    public final boolean isAutoQuit(){
        return this.isAutoQuit;
    }
    public final void setAutoQuit(boolean isAutoQuit){
        this.isAutoQuit = isAutoQuit;
    }

    /**
     * The presenter is destroyed before the subclass cleanup; attachUnit and supportListener are
     * left set.
     */
    public void destroyFunc() {
        if(presenter!=null)presenter.destroy();
        destroyEditFunc();
        slImageEngine = null;
        operateUtils = null;
    }

    public interface IEditFucPresenter{
        void init();
        void destroy();
    }

    /**
     * Delivers a list of data items back to the function.
     */
    public interface IEditFuncContainerListener<T>{
        void dataCallback(List<T> data);
    }

    public interface IEditFuncSupportListener<T>{
        void downSource(String s, T t);

        /**
         * Takes a raw container listener, so the item type is not checked.
         */
        void dataNet(IEditFuncContainerListener listener);
    }
}
