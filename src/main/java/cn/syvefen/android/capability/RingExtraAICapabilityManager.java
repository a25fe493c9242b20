package cn.syvefen.android.capability;

/**
 * Both entry points have empty bodies, so enabling or disabling has no effect yet.
 */
public class RingExtraAICapabilityManager {

    /**
     * 启用AI能力
     * @param bizName 业务名称
     * @param mode 工作模式
     */
    public static void enableExtraAICapability(String bizName,int mode) {

    }

    /**
     * 停用AI能力
     * @param bizName 业务名称
     */
    public static void disableExtraAICapability(String bizName) {

    }


}
