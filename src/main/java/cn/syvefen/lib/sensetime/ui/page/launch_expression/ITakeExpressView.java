/*
 * Camera view contract plus two callbacks that receive a suggested filter and a suggested sticker
 * or avatar item to select.
 */
package cn.syvefen.lib.sensetime.ui.page.launch_expression;

import cn.syvefen.lib.sensetime.bean.CameraPropItemMo;
import cn.syvefen.lib.sensetime.bean.FilterParams;
import cn.syvefen.lib.sensetime.ui.ICameraView;

interface ITakeExpressView extends ICameraView {

    void setAdviceFilterSelect(FilterParams filterParams);

    void setAdviceStickerAndAvatarSelect(CameraPropItemMo cameraPropItemMo);
}
