/*
 * Event with a type code and one payload, either a GuardProp or an AvatarCard. Each constructor
 * sets type and one payload and leaves the other null, so receivers must check which payload is
 * present.
 */
package cn.syvefen.android.component.chat.event;

import cn.syvefen.android.client.component.middle.platform.bean.user.GuardProp;

import com.syvefen.ringgift.bean.AvatarCard;

public class GiveGiftsEvent {
    public GiveGiftsEvent(int type, GuardProp current_select_prop) {
        this.type = type;
        this.guardProp = current_select_prop;
    }

    public GuardProp guardProp;
    public int type;

    public AvatarCard avatarCard;

    public GiveGiftsEvent(int type, AvatarCard avatarCard) {
        this.type = type;
        this.avatarCard = avatarCard;
    }
}
