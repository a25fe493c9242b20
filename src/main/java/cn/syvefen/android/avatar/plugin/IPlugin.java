package cn.syvefen.android.avatar.plugin;

/**
 * RingRender 插件接口
 */
public interface IPlugin {

    /**
     * 安装插件
     * @param sceneHandle 场景handle
     */
    void install(int sceneHandle);

    /**
     * 卸载插件
     */
    void uninstall();

}
