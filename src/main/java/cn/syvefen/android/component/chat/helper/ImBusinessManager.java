/*
 * Singleton whose init registers a BusinessDigestHandler with ImManager.
 */
package cn.syvefen.android.component.chat.helper;

import cn.quarolor.android.component.annotation.ClassExposed;
import cn.syvefen.imlib.ImManager;

/**
 * @Description IM 通用业务处理；
 */
@ClassExposed
public class ImBusinessManager {

    public static ImBusinessManager getInstance(){
        return ImBusinessManager.SingletonHolder.instance;
    }

    /**
     * The instance is built once, when this holder class is first loaded by getInstance.
     */
    private static class SingletonHolder {
        static ImBusinessManager instance = new ImBusinessManager();
    }

    private ImBusinessManager(){}

    /**
     * Each call registers a new BusinessDigestHandler.
     */
    public void init(){
        ImManager.getInstance().initDigestHandler(new BusinessDigestHandler());
    }
}
