/*
 * Presenter for the expression screen that sets up the shared camera pipeline. init calls
 * controlApplyCV(2), resets the beauty tool and sets the camera's expected size to GIF_SIZE;
 * onDestroy calls controlApplyCV(-1) and resets the beauty tool again. Sticker picture
 * restrictions move exceptSizeIndex after the base class has handled them.
 */
package cn.syvefen.lib.sensetime.ui.page.launch_expression;

import android.content.Context;

import cn.syvefen.android.core.GLTextureView;
import cn.syvefen.lib.basic.utils.ListUtils;
import cn.syvefen.lib.sensetime.bean.StickerParams;
import cn.syvefen.lib.sensetime.ui.base.CameraBaseFragment;
import cn.syvefen.lib.sensetime.ui.base.CameraPresenter;
import cn.syvefen.lib.sensetime.ui.tool.BeautyTool;

import com.quarolor.slmediasdkandroid.capture.config.Size;
import com.quarolor.slmediasdkandroid.utils.StableSoCheckUtil;

/**
 * @Description 录制表情
 */
final class TakeExpressionPresenter extends CameraPresenter<ITakeExpressView> {
    public TakeExpressionPresenter(ITakeExpressView view) {
        super(view);
    }

    @Override
    public void init(Context context, Size size, GLTextureView glTextureView) {
        super.init(context, size, glTextureView);
        // Paired with controlApplyCV(-1) in onDestroy.
        StableSoCheckUtil.controlApplyCV(2);
        BeautyTool.getInstance().reset();
        effectCamera.getCameraManager().setExceptSize(CameraBaseFragment.GIF_SIZE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        StableSoCheckUtil.controlApplyCV(-1);
        BeautyTool.getInstance().reset();
    }

    @Override
    protected void processStickerFrameSizeRestrict(StickerParams sticker) {
        super.processStickerFrameSizeRestrict(sticker);
        // Only restriction lists with one or two entries are handled here; an empty list or a
        // longer list keeps the base class's result.
        if (!ListUtils.isEmpty(sticker.pictureRestrictList)
                && sticker.pictureRestrictList.size() <= 2) {
            switch (sticker.pictureRestrictList.size()) {
                // With one entry, the current index moves only when it matches a case: entry 1
                // moves index 0 to 1, entry 2 moves 1 to 0, entry 3 moves 2 to 0.
                case 1:
                    if (sticker.pictureRestrictList.contains(1)) {
                        if (exceptSizeIndex == 0) {
                            setExceptSize(1);
                        }
                    } else if (sticker.pictureRestrictList.contains(2)) {
                        if (exceptSizeIndex == 1) {
                            setExceptSize(0);
                        }
                    } else if (sticker.pictureRestrictList.contains(3)) {
                        if (exceptSizeIndex == 2) {
                            setExceptSize(0);
                        }
                    }
                    break;
                case 2:
                    // Each of 1, 2 and 3 missing from the list calls setExceptSize with its index
                    // (0, 1 or 2). Example: [1, 3] is missing only 2, so setExceptSize(1) runs.
                    if (!sticker.pictureRestrictList.contains(1)) {
                        setExceptSize(0);
                    }
                    if (!sticker.pictureRestrictList.contains(2)) {
                        setExceptSize(1);
                    }
                    if (!sticker.pictureRestrictList.contains(3)) {
                        setExceptSize(2);
                    }
                    break;
            }
        }
    }
}
