/*
 * Wraps the list of delete-item commands given to the constructor, keeping that same list
 * reference.
 */
package cn.syvefen.imlib.msg.order;

import com.quarolor.im.protos.DeleteItemOrderCommand;

import java.io.Serializable;
import java.util.List;

public class DeleteCmdMsg implements Serializable {
    public List<DeleteItemOrderCommand> list;

    public DeleteCmdMsg(List<DeleteItemOrderCommand> list) {
        this.list = list;
    }
}
