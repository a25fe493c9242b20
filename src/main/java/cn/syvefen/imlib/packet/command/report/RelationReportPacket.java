/*
 * Reports relation data as a RELATION_REPORT command made of a master id and three id lists,
 * passing dataType through to ReportPacket.
 */
package cn.syvefen.imlib.packet.command.report;

import com.quarolor.im.protos.RelationReportCommand;
import com.quarolor.im.protos.ReportCommand;

import java.util.ArrayList;
import java.util.List;

/**
 * 关系链上报数据包
 */
public class RelationReportPacket extends ReportPacket {

    public RelationReportPacket(String masterId, List<String> viceIdList, List<String> deleteMasterIdList, List<String> deleteViceIdList, String dataType) {
        super(ReportCommand.Type.RELATION_REPORT, dataType);
        // Any null list becomes an empty ArrayList, so addAll never receives null. masterId has no
        // such fallback and must be non-null.
        RelationReportCommand relationReportCommand = RelationReportCommand.newBuilder()
                .setMasterId(masterId)
                .addAllViceId(viceIdList == null ? new ArrayList<>() : viceIdList)
                .addAllDeleteMasterId(deleteMasterIdList == null ? new ArrayList<>() : deleteMasterIdList)
                .addAllDeleteViceId(deleteViceIdList == null ? new ArrayList<>() : deleteViceIdList)
                .build();
        reportCommand = reportBuilder.setRelationReportCommand(relationReportCommand).build();
        buildCommand();
    }

    /**
     * Fixed sub-type 3 instead of ReportPacket's value read from reportCommand.
     */
    @Override
    public int getMsgSubType() {
        return 3;
    }
}
