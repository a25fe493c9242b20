/*
 * Relation report payload holding a masterId, a viceId list, and deleteMasterId and deleteViceId
 * lists, all private behind plain accessors and null until set.
 */
package cn.syvefen.imlib.msg.report;

import java.io.Serializable;
import java.util.List;

public class RelationReportMsg implements Serializable {

    private String masterId;
    private List<String> viceId;
    private List<String> deleteMasterId;
    private List<String> deleteViceId;

    public List<String> getDeleteMasterId() {
        return deleteMasterId;
    }

    public List<String> getDeleteViceId() {
        return deleteViceId;
    }

    public String getMasterId() {
        return masterId;
    }

    public List<String> getViceId() {
        return viceId;
    }

    /**
     * Each list setter stores the reference it is given, so this object and the caller share any
     * later changes to that list.
     */
    public void setDeleteMasterId(List<String> deleteMasterId) {
        this.deleteMasterId = deleteMasterId;
    }

    public void setDeleteViceId(List<String> deleteViceId) {
        this.deleteViceId = deleteViceId;
    }

    public void setMasterId(String masterId) {
        this.masterId = masterId;
    }

    public void setViceId(List<String> viceId) {
        this.viceId = viceId;
    }
}
