/*
 * A base class for invite-selection fragments. It supplies no presenter and an empty initData, and
 * declares argument key constants and protected room fields for subclasses. Nothing here reads the
 * keys or assigns the fields, so the two sets start null.
 */
package cn.syvefen.cpnt_voiceparty.fragment;

import cn.syvefen.android.client.component.middle.platform.base.BaseSelectFragment;
import cn.syvefen.lib.basic.mvp.IPresenter;

import java.util.Set;

public class BaseInviteSelectFragment extends BaseSelectFragment {
    protected static final String KEY_ROOM_ATOMS = "room_atoms";
    protected static final String KEY_ROOM_ID = "room_id";
    protected static final String KEY_ROOM_NAME = "room_name";
    protected static final String KEY_ROOM_URL = "room_url";
    protected static final String KEY_ROOM_CURRENT_MEMBER_LIST = "current_list";

    protected String mAtomsId;
    protected String mRoomId;
    protected String mRoomName;
    protected String mUrl;

    protected Set<String> mCurrentSet;
    protected Set<String> mInviteList;

    @Override
    protected IPresenter createPresenter() {
        return null;
    }

    @Override
    protected void initData() {

    }

}
