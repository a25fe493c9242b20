/*
 * An event holding one public int, classifyId, which the constructor sets and callers can change
 * afterwards.
 */
package cn.syvefen.cpnt_voiceparty.event;

public class ChooseVideoPartyClassifyEvent {
    public int classifyId;

    public ChooseVideoPartyClassifyEvent(int classifyId) {
        this.classifyId = classifyId;
    }
}
