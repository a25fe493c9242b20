/*
 * Event that names one conversation by userIdEcpt. The value is given to the constructor and kept
 * in a public field.
 */
package cn.syvefen.android.component.chat.event;

/*
    通过连麦发来的消息构建的会话，在listener回调中
    getLastMsg()为空，需要通过sdk先查一次数据库拿到存储到数据库的连麦消息才能在列表中加粗显示，
    所以不能通过getConversationList()这个方法刷新，我们需要独立查询出这一条会话，然后更
    新这个会话在列表中的UI，这是简历在两者都进行订阅
*/
public class QueryConversationEvent {

    public QueryConversationEvent(String userIdEcpt){
        this.userIdEcpt = userIdEcpt;
    }

    public String userIdEcpt;
}
