package cn.syvefen.imlib.errorcode;

/**
 * IM底层连接出错原因
 *
 */
public class ConnectErrorCode {

    /**未知原因*/
    public static final int UNKNOWN_ERROR = 0;

    /**网络原因*/
    public static final int NETWORK_ERROR = 1;

    /**登出或者登陆出错*/
    public static final int LOGINOUT_OR_LOGINERROR = 4;

}
