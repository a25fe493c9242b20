/*
 * Login report payload whose private fields sit behind plain getters and setters, with no
 * validation and no defaults beyond Java's own. Two fields carry the main state: the deprecated
 * loginType uses the protobuf LoginReportCommand enum, while loginTypeV is an int meant for the
 * nested LoginType constants. Their setters are independent, so setting one never updates the
 * other. The payload also holds a client type, a string timestamp, from and to user ids, and a
 * viceId list.
 */
package cn.syvefen.imlib.msg.report;

import com.quarolor.im.protos.ClientType;
import com.quarolor.im.protos.LoginReportCommand;

import java.io.Serializable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

public class LoginReportMsg implements Serializable {

    /**
     * 主状态
     */
    @Deprecated
    private LoginReportCommand.LoginType loginType;

    /**
     * 主状态
     */
    private int loginTypeV;


    /**
     * 客户端类型
     */
    private ClientType clientType;

    /**
     * 时间戳
     */
    private String timestamp;

    /**
     * 主用户id
     */
    private String from;

    /**
     * 次用户id,群登录的时候需要
     */
    private String to;

    /**
     * 从用户id
     */
    private List<String> viceId;


    public ClientType getClientType() {
        return clientType;
    }

    public String getFrom() {
        return from;
    }

    public LoginReportCommand.LoginType getLoginType() {
        return loginType;
    }

    public int getLoginTypeV() {
        return loginTypeV;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getTo() {
        return to;
    }

    public List<String> getViceId() {
        return viceId;
    }

    public void setClientType(ClientType clientType) {
        this.clientType = clientType;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    /**
     * Changes only the deprecated enum field; getLoginTypeV keeps returning whatever setLoginTypeV
     * last stored.
     */
    public void setLoginType(LoginReportCommand.LoginType loginType) {
        this.loginType = loginType;
    }

    public void setLoginTypeV(int loginTypeV) {
        this.loginTypeV = loginTypeV;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void setTo(String to) {
        this.to = to;
    }

    /**
     * Stores the given list reference itself, so later changes the caller makes to that list show
     * through getViceId.
     */
    public void setViceId(List<String> viceId) {
        this.viceId = viceId;
    }

    /**
     * These constants, 0 to 4, are the values meant for loginTypeV; with SOURCE retention the
     * annotation is dropped after compilation, so nothing enforces them at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface LoginType {
        int CONNECT = 0;                    //连接
        int DISCONNECT = 1;                 //断开
        int LOGIN = 2;                      //主登录
        int LOGOUT = 3;                     //主登出
        int VICE_LOGOUT = 4;                //副登出,群登出
    }


}
