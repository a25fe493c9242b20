/*
 * Base for report commands. Subclasses build reportCommand from reportBuilder, and buildCommand
 * wraps it in a REPORT command message.
 */
package cn.syvefen.imlib.packet.command.report;

import cn.syvefen.imlib.packet.command.CommandPacket;

import com.quarolor.im.protos.CommandMessage;
import com.quarolor.im.protos.ReportCommand;

public class ReportPacket extends CommandPacket {

    protected ReportCommand reportCommand;
    protected ReportCommand.Builder reportBuilder;

    public ReportPacket(ReportCommand.Type reportCommandType, String dataType) {
        // Hands dataType to CommandPacket together with an empty string.
        super(dataType, "");
        reportBuilder = ReportCommand.newBuilder();
        reportBuilder.setType(reportCommandType);
    }

    public void buildCommand() {
        commandMessage = commandBuilder.setType(CommandMessage.Type.REPORT)
                .setReportCommand(reportCommand)
                .build();
    }

    /**
     * Reads the type number from reportCommand, so reportCommand must be set first or this throws
     * NullPointerException.
     */
    @Override
    public int getMsgSubType() {
        return reportCommand.getTypeValue();
    }
}
