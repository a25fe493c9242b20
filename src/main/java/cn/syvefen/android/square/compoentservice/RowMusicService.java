/*
 * Component service contract with a single call that clears play info.
 */
package cn.syvefen.android.square.compoentservice;

import cn.quarolor.android.component.IComponentService;

public interface RowMusicService extends IComponentService{

    void clearPlayInfo();

}
