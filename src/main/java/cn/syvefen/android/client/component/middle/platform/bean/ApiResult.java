/*
 * Generic response wrapper; isSuccess is true when code equals 10001 or when the success flag is
 * set, either one alone being enough.
 */
package cn.syvefen.android.client.component.middle.platform.bean;

public class ApiResult<T> {

    public int code;
    public String message;
    public boolean success;
    public T data;

    public boolean isSuccess() {
        return code == 10001 || success;
    }
}
