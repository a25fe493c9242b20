/*
 * Response command payload holding status, error code, error message, type and a long timestamp
 * behind plain accessors. convert fills a new instance from a protobuf RespCommand. It reads
 * status and type as their raw int enum values so they can be compared with the nested StatusType
 * and Type constants.
 */
package cn.syvefen.imlib.msg.resp;

import com.quarolor.im.protos.RespCommand;

import java.io.Serializable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class RespCmdMsg implements Serializable {

    /**
     * 响应状态
     */
    private int status;

    /**
     * 错误码
     */
    private int errorCode;

    /**
     * 错误
     */
    private String errorMsg;

    /**
     * 响应类型
     */
    private int type;

    /**
     * 时间戳
     */
    private long timestamp;


    /**
     * getTypeValue and getStatusValue return the wire numbers, so values the enum does not know
     * still arrive as ints instead of UNRECOGNIZED; e.g. a status of 1 equals StatusType.ERROR.
     */
    public static RespCmdMsg convert(RespCommand command) {
        RespCmdMsg cmdMsg = new RespCmdMsg();
        cmdMsg.setType(command.getTypeValue());
        cmdMsg.setStatus(command.getStatusValue());
        cmdMsg.setErrorCode(command.getErrorCode());
        cmdMsg.setErrorMsg(command.getErrorMsg());
        cmdMsg.setTimestamp(command.getTimestamp());
        return cmdMsg;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public int getStatus() {
        return status;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public int getType() {
        return type;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Type and StatusType are SOURCE-retained holders of int constants to compare against getType
     * and getStatus; incoming values are never checked against them.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Type {
        // 上报
        int REPORT = 5;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface StatusType {
        // 响应成功
        int SUCCESS = 0;
        // 响应错误
        int ERROR = 1;
    }

}
