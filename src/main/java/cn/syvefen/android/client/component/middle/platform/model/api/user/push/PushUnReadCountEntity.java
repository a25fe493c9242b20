package cn.syvefen.android.client.component.middle.platform.model.api.user.push;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;
import io.objectbox.annotation.Index;

import java.io.Serializable;

/**
 * Unread pushes of one local sub-account: how many arrived while it was not the signed-in account,
 * and the text of the latest.
 */
@Entity
public class PushUnReadCountEntity implements Serializable {
    @Id
    public long id;
    @Index
    public String userIdEcpt;
    public int unReadCount;
    public String unReadMessage;
}
