/*
 * Component service contract that fetches square information for a user and square list, as an
 * Observable of an untyped HttpResult.
 */
package cn.syvefen.android.client.component.middle.platform;

import cn.quarolor.android.component.IComponentService;
import cn.syvefen.android.net.HttpResult;

import io.reactivex.Observable;

public interface ISquareAdapter extends IComponentService {

    /**
     * 获取广场信息
     */
    Observable<HttpResult<Object>> imInfo(String userId, String squareList);
}
