/*
 * Route type constants; interceptors match a bundle's type against each constant's name.
 */
package cn.syvefen.android.component.startup.interceptor

enum class RouterType(type: String){
    /**
     * 跳转微信客服
     */
    WxCustomerService("WxCustomerService")
}
