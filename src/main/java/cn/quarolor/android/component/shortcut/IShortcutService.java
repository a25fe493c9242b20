package cn.quarolor.android.component.shortcut;

import android.os.Bundle;

import cn.quarolor.android.component.IComponentService;

/**
 * RingKhala IShortcutService.
 *
 * 可被路由直接"导航"的服务：navigate 到它的路径时，带着 Bundle 参数执行 run。
 */
public interface IShortcutService extends IComponentService {

    void run(Bundle bundle);
}
