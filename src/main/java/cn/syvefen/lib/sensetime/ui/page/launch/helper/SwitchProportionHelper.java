/*
 * Maps a proportion type to another index for proportion versions 1 and 2, and returns it
 * unchanged for any other version.
 */
package cn.syvefen.lib.sensetime.ui.page.launch.helper;

public class SwitchProportionHelper {
    /**
     * @param type         需要转化的元素
     * @param proportionV2 切换版本
     * @return 转化后的数据
     */
    public static int getSwitchProportion(int type, int proportionV2) {
        // Versions 1 and 2 share one mapping: 0 gives 2, 1 gives 0, 2 gives 1, and other types
        // such as 3 pass through unchanged. For example, getSwitchProportion(1, 2) returns 0.
        switch (proportionV2) {
            case 1:
                switch (type) {
                    case 0:
                        type = 2;
                        break;
                    case 1:
                        type = 0;
                        break;
                    case 2:
                        type = 1;
                        break;
                    default:
                        break;
                }
                break;
            case 2:
                switch (type) {
                    case 0:
                        type = 2;
                        break;
                    case 1:
                        type = 0;
                        break;
                    case 2:
                        type = 1;
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }
        return type;
    }
}
