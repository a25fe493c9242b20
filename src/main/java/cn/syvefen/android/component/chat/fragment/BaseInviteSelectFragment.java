/*
 * Base class for invite-selection screens that holds argument key constants and per-room state:
 * the room id, atoms id, url and name, plus the current member set and the invite set. It provides
 * no presenter and an empty initData, so subclasses must load and fill these fields themselves.
 */
package cn.syvefen.android.component.chat.fragment;

import cn.syvefen.android.client.component.middle.platform.base.BaseSelectFragment;
import cn.syvefen.lib.basic.mvp.IPresenter;

import java.util.Set;

public class BaseInviteSelectFragment extends BaseSelectFragment {
    protected static final String KEY_ROOM_ID = "room_id";
    protected static final String KEY_ROOM_ATOMS = "room_atoms";
    protected static final String KEY_ROOM_URL = "room_url";
    protected static final String KEY_ROOM_NAME = "room_name";
    protected static final String KEY_ROOM_CURRENT_MEMBER_LIST = "current_list";
    protected String mRoomId, mAtomsId, mUrl;
    protected Set<String> mCurrentSet;
    protected String mRoomName;
    protected Set<String> mInviteList;

    @Override
    protected IPresenter createPresenter() {
        return null;
    }

    @Override
    protected void initData() {

    }
}
