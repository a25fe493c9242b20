/*
 * Event wrapping a FuncSetting given at construction and returned unchanged by its getter. It has
 * no setter.
 */
package cn.syvefen.android.component.home.event;

import cn.syvefen.android.client.component.middle.platform.model.api.account.FuncSetting;

public class GetFuncSetting {
    private FuncSetting mFuncSetting;

    public GetFuncSetting(FuncSetting funcSetting){
        mFuncSetting = funcSetting;
    }

    public FuncSetting getFuncSetting(){
        return mFuncSetting;
    }
}
