package cn.syvefen.android.callback;

/**
 * 获取ab 接口
 */
public interface PushABGetter {
    /**
     * 获取参数
     */
    String getAB(String key);
}
