/*
 * Holds LOG_CODE, which evaluates to 1005. It is an instance field, so reading it needs an object.
 */
package cn.syvefen.android.mediaedit;

public class LogConstant {
    public int LOG_CODE = 1000 + 5;

}
