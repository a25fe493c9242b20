/*
 * A deprecated event holding one public int, classifyId, which the constructor sets.
 */
package cn.syvefen.cpnt_voiceparty.event;

@Deprecated
public class ChooseRoomClassifyEvent {
    public int classifyId;

    public ChooseRoomClassifyEvent(int classifyId) {
        this.classifyId = classifyId;
    }
}
