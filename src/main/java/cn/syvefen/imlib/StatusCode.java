/*
 * Integer result codes for roaming loads: 0 success, 1 timeout, 2 no more, 3 empty.
 */
package cn.syvefen.imlib;

public class StatusCode {
    //网络不稳定，漫游超时
    public static int ROAM_ERROR_TIMEOUT=1;
    //结果正确，但是没有更多内容再加载了
    public static int ROAM_NO_MORE=2;
    //结果数据为空，但是不用提示UI用户，保持原UI不动就好
    public static int ROAM_NULL=3;
    //漫游数据成功
    public static int ROAM_SUCCESS=0;
}
