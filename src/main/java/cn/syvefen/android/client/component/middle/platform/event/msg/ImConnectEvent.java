/*
 * Pairs a TYPE_ stage with a DO_ progress value and can also carry an error code and message.
 */
package cn.syvefen.android.client.component.middle.platform.event.msg;

/**
 * IM 启动连接 or 重连的回调事件
 *
 */
public class ImConnectEvent {

    /**
     * 1 连接
     * 2 登录
     */
    public int type;
    /**
     * 进展
     * 1 成功
     * 2 失败
     * 3 正在进行中
     */
    public int status;
    public int errorCode;
    public String errorMsg;

    public static final int TYPE_CONNECT = 1;
    public static final int TYPE_LOGIN = 2;

    public static final  int DO_SUCCESS = 1;
    public static final  int DO_FAILED = 2;
    public static final  int DO_ING = 3;
    /**
     * Leaves errorCode at 0 and errorMsg at null; the four-argument form is the only one that sets
     * them.
     */
    public ImConnectEvent(int type,int status) {
        this.type = type;
        this.status = status;
    }

    /**
     * Stores every value as given; status is not checked against the DO_ constants.
     */
    public ImConnectEvent(int type,int status,int errorCode,String errMsg) {
        this.type = type;
        this.status = status;
        this.errorCode = errorCode;
        this.errorMsg = errMsg;
    }
}
