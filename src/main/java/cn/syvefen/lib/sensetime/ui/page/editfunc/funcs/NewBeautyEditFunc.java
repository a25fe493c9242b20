/*
 * Beauty editing mode. On entry it adds an EditFuncBeautyView at the bottom of the root container
 * that lists the BeautyTool types after a leading "无" entry, and it raises the operate view to
 * make room. On quit it animates the panel out and lowers the operate view. Slider, item and
 * action events go from the panel to BeautyEditFuncPresenter, which applies values through the
 * attached unit, and the selected beauty type is kept in the BeautyTool singleton. initEditFunc
 * must run before intoMode, because it attaches the presenter and builds the list.
 */
package cn.syvefen.lib.sensetime.ui.page.editfunc.funcs;

import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import cn.daldedex.android.utils.MateScreenUtil;
import cn.syvefen.android.mediaedit.editfunc.view.NewOperateView;
import cn.syvefen.lib.sensetime.ui.page.editfunc.BaseEditFuc;
import cn.syvefen.lib.sensetime.ui.page.editfunc.interfaces.OnFuncItemClickListener;
import cn.syvefen.lib.sensetime.ui.page.editfunc.interfaces.OnFuncNameActionListener;
import cn.syvefen.lib.sensetime.ui.page.editfunc.interfaces.SimpleFuncNameActionListener;
import cn.syvefen.lib.sensetime.ui.page.editfunc.utils.NewOperateUtils;
import cn.syvefen.lib.sensetime.ui.page.editfunc.view.EditFuncBeautyView;
import cn.syvefen.lib.sensetime.ui.tool.BeautyTool;
import cn.syvefen.lib.sensetime.ui.tool.BeautyTypeValue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class NewBeautyEditFunc extends BaseEditFuc<BeautyEditFuncPresenter, NewOperateView> {

    /**
     * Replaced by a new instance every time intoMode runs.
     */
    private EditFuncBeautyView beautyView;
    private FrameLayout.LayoutParams layoutParams;

    /**
     * Stays null if BeautyTool had no types when initEditFunc ran. Otherwise it holds those types
     * with a "无" entry at index 0.
     */
    private List<BeautyTypeValue> beautyTypeValueList;
    private NewOperateView operateView;

    public NewBeautyEditFunc(NewOperateUtils operateUtils) {
        super(operateUtils);
    }

    /**
     * 美颜子编辑控件名称响应事件
     */
    private OnFuncNameActionListener mOnFuncNameActionListener = new SimpleFuncNameActionListener() {
        @Override
        public void onActionClose(int entryType) {
            // Close leaves the mode and then resets every parameter through resetFuncType(-1),
            // which returns 0 for the slider.
            attachUnit.quitMode(true);
            int seekBarProgress = presenter.resetFuncType(-1);
            beautyView.updateSeekbarProgress(seekBarProgress);
        }

        @Override
        public void onActionConfirm(int entryType) {
            super.onActionConfirm(entryType);
            // Confirm keeps the applied values and only leaves the mode.
            attachUnit.quitMode(true);
        }

        @Override
        public void onActionReset(int entryType) {
            super.onActionReset(entryType);
            // Reset restores every default but stays in the mode.
            int seekBarProgress = presenter.resetFuncType(-1);
            beautyView.updateSeekbarProgress(seekBarProgress);
        }

        @Override
        public void onActionSeekBarChanged(int entryType, int progress) {
            super.onActionSeekBarChanged(entryType, progress);
            // The type comes from BeautyTool. A negative value means no type is selected, and the
            // slider change is ignored.
            int beautyType = BeautyTool.getInstance().getCurrentFaceBeautyType();
            if (beautyType >= 0) {
                presenter.applyFuncType(beautyType, progress);
            }
        }
    };

    /**
     * 美颜名称item响应事件
     */
    private OnFuncItemClickListener mOnFuncItemClickListener = new OnFuncItemClickListener() {
        @Override
        public void onFuncItemClick(@Nullable Object entryObject, int entryType) {
            if (entryObject instanceof BeautyTypeValue){
                BeautyTypeValue beautyTypeValue = (BeautyTypeValue) entryObject;
                // The reference comparison matches the entry built in initEditFunc, because equal
                // string literals are the same interned object. Picking that entry resets only the
                // current type to its default: 50 for types 1 and 4, and 0 for the others.
                if("无" == beautyTypeValue.beautyTypeName) {
                    int beautyType = BeautyTool.getInstance().getCurrentFaceBeautyType();
                    if (beautyType >= 0) {
                        int seekBarProgress = presenter.resetFuncType(beautyType);
                        beautyView.updateSeekbarProgress(seekBarProgress);
                    }
                }else {
                    // Any other item selects its type in BeautyTool and moves the slider to the
                    // item's stored value, without applying anything yet.
                    BeautyTool.getInstance().setCurrentBeautySelectIndex(beautyTypeValue.beautyType);
                    beautyView.updateSeekbarProgress(beautyTypeValue.value);
                }
            }
        }
    };


    @Override
    protected BeautyEditFuncPresenter getPresenter() {
        return new BeautyEditFuncPresenter();
    }

    @Override
    public void initEditFunc(ViewGroup rootView, NewOperateView operateView) {
        this.mRootView = rootView;
        // The presenter is attached to the unit only here, so its methods do nothing until
        // initEditFunc has run.
        presenter.attatch(attachUnit);
        this.operateView = operateView;
        BeautyTypeValue[] beautyTypeValues = BeautyTool.getInstance().getBeautyTypeValues();
        if (beautyTypeValues != null && beautyTypeValues.length > 0){
            beautyTypeValueList = new ArrayList<>(Arrays.asList(beautyTypeValues));
            BeautyTypeValue entity = new BeautyTypeValue();
            entity.beautyTypeName = "无";
            beautyTypeValueList.add(0,entity);
        }
    }

    @Override
    public void destroyEditFunc() {

    }


    @Override
    public FuncName funName() {
        return FuncName.BeautyMode;
    }

    @Override
    public void intoMode() {
        // If initEditFunc received a null root view, intoMode does nothing.
        if (mRootView != null){
            layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.BOTTOM;
            beautyView = new EditFuncBeautyView(mRootView.getContext());
            beautyView.setBackgroundColor(Color.parseColor("#000000"));
            mRootView.addView(beautyView,layoutParams);
            beautyView.bindData("无", beautyTypeValueList);
            beautyView.setMOnFuncNameActionListener(mOnFuncNameActionListener);
            beautyView.setMOnFuncItemClickListener(mOnFuncItemClickListener);
            // Posted so the raise runs after the panel has been laid out and its measured height
            // is known.
            beautyView.post(upAnimatorRunnable);
            enterAnimation(beautyView);
            operateView.getBgImageView().getRenderer();
        }
    }

    private Runnable upAnimatorRunnable = new Runnable() {
        @Override
        public void run() {
            if (beautyView != null){
                // The operate view rises by the panel height minus 106 dp. For a 400 px panel at
                // density 3, where 106 dp is 318 px, it rises by 82 px.
                operateView.upAnimation(beautyView.getMeasuredHeight() - MateScreenUtil.INSTANCE.dp2px(106));
            }
        }
    };

    @Override
    public void quitMode(boolean isConfirm) {
        // The exit animation and the lowering to 0 run whether or not the change was confirmed.
        // Values are not reset here.
        exitAnimation(beautyView);
        operateView.downAnimation(0);
    }
}
