/*
 * Builds a LOGIN_REPORT report command describing a login: client type, login type, sender,
 * receiver, the stored old device id and a timestamp.
 */
package cn.syvefen.imlib.packet.command.report;

import cn.syvefen.imlib.ImStaticHolder;

import com.quarolor.im.protos.ClientType;
import com.quarolor.im.protos.LoginReportCommand;
import com.quarolor.im.protos.ReportCommand;

/**
 * 登录辅助上报数据包封装
 */
public class LoginReportPacket extends ReportPacket {
    public LoginReportPacket(ClientType clientType, LoginReportCommand.LoginType loginType, String from, String to, String timestamp) {
        // Passes a null dataType to ReportPacket.
        super(ReportCommand.Type.LOGIN_REPORT, null);
        // from, to and the device id fall back to empty strings when null. The timestamp is set
        // unchecked and must be non-null.
        LoginReportCommand loginReportCommand = LoginReportCommand.newBuilder()
                .setClientType(clientType)
                .setLoginType(loginType)
                .setFrom(from == null ? "" : from)
                .setTo(to == null ? "" : to)
                .setDeviceId(ImStaticHolder.getOldDeviceId() != null ? ImStaticHolder.getOldDeviceId() : "")
                .setTimestamp(timestamp)
                .build();
        reportCommand = reportBuilder.setLoginReportCommand(loginReportCommand).build();
        buildCommand();
    }

    /**
     * Replaces the parent's sub-type, which is read from reportCommand, with a fixed 0.
     */
    @Override
    public int getMsgSubType() {
        return 0;
    }
}
