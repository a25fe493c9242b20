package cn.syvefen.android.lib.media.agroa;

/**
 * agroa音视频配置类
 */
public class AgroaEngineConfig {
    /**
     * 频道ID
     */
    public String channel;

    /**
     * 视频profile
     */
    public int videoProfile;

    /**
     * 客户端角色
     */
    public int clientRole;

    /**
     * agroa app Id
     */
    public String appId;

    /**
     * so库路径
     */
    public String mNativeLibPath;

    /**
     * 用户id
     */
    public int uid;

    /**
     * The constructor is package-private, so only classes in this package can create a config.
     */
    AgroaEngineConfig() {
    }

    /**
     * Only channel is cleared; every other field keeps its value.
     */
    public void reset() {
        channel = null;
    }
}
