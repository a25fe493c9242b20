/*
 * Fills the list once at init from a single back-flow request, and sends cards for the rows the
 * adapter reports as selected. The list is a head row followed by the rc1, rc2 and rc3 users in
 * that order, so adapter positions include the head row. sendCards reads rows by those same
 * positions. The whole response is handed to the adapter before the rows are set.
 */
package cn.syvefen.android.component.chat;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback;

import java.util.ArrayList;
import java.util.List;

import cn.quarolor.android.component.RingRouter;
import cn.quarolor.android.component.annotation.Router;
import cn.syvefen.android.client.component.middle.platform.base.BaseActivity;
import cn.syvefen.android.client.component.middle.platform.bean.BackFlowBean;
import cn.syvefen.android.client.component.middle.platform.bean.BackFlowUserBean;
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter;
import cn.syvefen.android.component.chat.adapter.BackFlowAdapter;
import cn.syvefen.android.component.chat.api.ChatUserService;
import cn.syvefen.android.component.chat.databinding.CCtActBackflowBinding;
import cn.syvefen.android.component.chat.utils.MessageSender;
import cn.syvefen.lib.basic.mvp.IPresenter;

/**
 * The returning user's page: a head row with the days away, then the users of the three levels
 * (rc1, rc2, rc3) from the back-flow API in BackFlowAdapter. Start sends the back-flow card of
 * each checked row (its chatCardInfo) to that user and closes the page; a row's chat button opens
 * the chat with that user.
 */
@Router(path = "/square/BackFlowActivity")
public class BackFlowActivity extends BaseActivity {

    private CCtActBackflowBinding binding;
    private BackFlowAdapter adapter;

    @Override
    protected void init(Bundle savedInstanceState) {
        binding = CCtActBackflowBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        adapter = new BackFlowAdapter(this);
        // A row click opens the conversation using that row's userIdEcpt.
        adapter.setOnItemClickListener((data, itemView, position) -> {
            RingRouter.instance().build("/im/conversationActivity")
                    .withString("userIdEcpt", data.userIdEcpt)
                    .navigate();
            return true;
        });
        binding.recyclerMain.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerMain.setAdapter(adapter);
        binding.tvStart.setOnClickListener(v -> sendCards());
        // Only onNext is handled here; a null response returns early and leaves the list empty, so
        // Start would just close the page.
        ChatUserService.getBackFlowData(new SimpleHttpCallback<BackFlowBean>() {
            @Override
            public void onNext(BackFlowBean backFlowBean) {
                if (backFlowBean == null) {
                    return;
                }
                List<BackFlowUserBean> list = new ArrayList<>();
                // The head row takes position 0, so the first rc1 user sits at position 1.
                list.add(new BackFlowUserBean(1, null));
                addUsers(list, backFlowBean.rc1);
                addUsers(list, backFlowBean.rc2);
                addUsers(list, backFlowBean.rc3);
                adapter.setBackFlowBean(backFlowBean);
                adapter.updateDataSet(list);
            }
        });
    }

    /**
     * A null level is skipped, so a response missing one level still shows the others.
     */
    private void addUsers(List<BackFlowUserBean> list, List<BackFlowUserBean> users) {
        if (users != null) {
            list.addAll(users);
        }
    }

    private void sendCards() {
        List<BackFlowUserBean> dataList = adapter.getDataList();
        for (Integer index : adapter.getSelectedIndexs()) {
            // Each index is checked against the current list, so null or out-of-range indexes are
            // skipped instead of throwing; with 4 rows, index 4 is ignored.
            if (index == null || index < 0 || index >= dataList.size()) {
                continue;
            }
            BackFlowUserBean user = dataList.get(index);
            // Rows without card info are skipped; userIdEcpt is turned into a user id through
            // DataCenter before sending.
            if (user.chatCardInfo != null) {
                MessageSender.sendUserBackFlowMsg(DataCenter.genUserIdFromEcpt(user.userIdEcpt), user.chatCardInfo);
            }
        }
        // The page closes after the loop whether or not any card was sent.
        finish();
    }

    @Override
    protected IPresenter createPresenter() {
        return null;
    }

    @Override
    protected void bindEvent() {

    }
}
