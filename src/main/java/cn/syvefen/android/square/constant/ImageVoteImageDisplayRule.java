package cn.syvefen.android.square.constant;

import cn.syvefen.lib.basic.app.MartianApp;
import cn.syvefen.lib.basic.utils.Dp2pxUtils;

/**
 * Description: 图片投票 图片显示规则
 *
 */

public class ImageVoteImageDisplayRule {
    /**
     * 自适应
     */
    public static final int SIDE_LENGTH_AUTO = -1;
    /**
     * 图片间外间距
     */
    public static final int OUTER_SPACING = Dp2pxUtils.dip2px(MartianApp.getInstance(), 5);
    /**
     * 正方形边长 90
     */
    public static final int SIDE_LENGTH_90 = Dp2pxUtils.dip2px(MartianApp.getInstance(), 90);
    /**
     * 正方形边长 91
     */
    public static final int SIDE_LENGTH_91 = Dp2pxUtils.dip2px(MartianApp.getInstance(), 91);
    /**
     * 正方形边长 98
     */
    public static final int SIDE_LENGTH_98 = Dp2pxUtils.dip2px(MartianApp.getInstance(), 98);
}
