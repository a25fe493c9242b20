package cn.syvefen.android.component.chat.event;

/**
 * Defaults to a full list refresh; set isUpdateList false to update only notifyItemPosition.
 */
public class RefreshAddressListEvent {

    /** 是否要刷新通讯录列表信息 */
    public boolean isUpdateList = true;

    /**
     * 当isUpdateList = false时，则notifyItemChanged() 通知更新指定 position
     */
    public int notifyItemPosition;
}
