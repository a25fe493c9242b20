/*
 * Lets the user edit the remark kept for one other user and save it. init reads the target id and
 * the current remark from the intent, caps the input at MAX_REMARK_COUNT characters and keeps a
 * counter label in step with the text. save sends the trimmed text to ChatUserService. Only after
 * the server accepts it does the page update the cached user row, broadcast the change, hand the
 * alias back to the caller and close; on an error the page stays open.
 */
package cn.syvefen.android.component.chat;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;

import cn.quarolor.android.component.annotation.Router;
import cn.syvefen.android.client.component.middle.platform.base.BaseActivity;
import cn.syvefen.android.client.component.middle.platform.event.EventMessage;
import cn.syvefen.android.client.component.middle.platform.model.api.user.ImUserBean;
import cn.syvefen.android.client.component.middle.platform.tools.AsyncHelper;
import cn.syvefen.android.component.chat.api.ChatUserService;
import cn.syvefen.android.component.chat.databinding.CCtActRemarkBinding;
import cn.syvefen.android.component.db.chatdb.ChatDataDbManager;
import cn.syvefen.android.component.db.chatdb.ChatImUserDao;
import cn.syvefen.android.lib.common.event.EventAction;
import cn.syvefen.lib.basic.mvp.IPresenter;
import cn.syvefen.lib.basic.utils.ToastUtils;
import cn.syvefen.lib.basic.utils.eventbus.MartianEvent;
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback;

/**
 * Sets the remark (alias) of a user: "userIdEcpt" names the user, the current remark comes as
 * "c_ct_remark" (chat pages) or "remark" (user home). Saving updates the server, the cached user and
 * posts EventMessage(201, ImUserBean) that the chat settings page reads; the result carries the new
 * remark under "c_ct_remark".
 */
@Router(path = "/im/RemarkActivity")
public class RemarkActivity extends BaseActivity {

    public static final String KEY_USER_ID_ECPT = "userIdEcpt";
    public static final String KEY_REMARK = "c_ct_remark";
    /** Same limit as the group remark page. */
    private static final int MAX_REMARK_COUNT = 15;

    private CCtActRemarkBinding binding;
    private String userIdEcpt;

    @Override
    protected void init(Bundle savedInstanceState) {
        binding = CCtActRemarkBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        userIdEcpt = getIntent().getStringExtra(KEY_USER_ID_ECPT);
        String remark = getIntent().getStringExtra(KEY_REMARK);
        if (remark == null) remark = getIntent().getStringExtra("remark");
        binding.titleBar.addLeftBackImageButton().setOnClickListener(v -> finish());
        binding.titleBar.setTitle(R.string.ease_remark_str);
        binding.titleBar.addRightTextButton(R.string.c_ct_remark_save, R.id.c_ct_remark_save, 0, R.color.color_s_00)
                .setOnClickListener(v -> save());
        // The filter cuts off typed or pasted text beyond 15 characters, so the counter never goes
        // past "15/15".
        binding.remarkContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(MAX_REMARK_COUNT)});
        binding.remarkContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the current length, e.g. "7/15" for a 7-character remark; because this
                // runs on every change, it also runs for the setText below.
                binding.textRemainCount.setText(s.length() + "/" + MAX_REMARK_COUNT);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // The text is set after the watcher is added so the counter starts filled in, e.g. an
        // existing remark "Bob" shows "3/15".
        binding.remarkContent.setText(remark == null ? "" : remark);
        binding.remarkContent.setSelection(binding.remarkContent.getText().length());
    }

    private void save() {
        // Trimmed before sending, so "  Amy " is saved as "Amy"; a blank field is sent as an empty
        // alias.
        final String alias = binding.remarkContent.getText().toString().trim();
        ChatUserService.updateRemark(userIdEcpt, alias, new SimpleHttpCallback<Object>() {
            @Override
            public void onNext(Object o) {
                // A fresh bean holding only the id and the new alias is the event payload; it is
                // not the cached row.
                ImUserBean user = new ImUserBean(userIdEcpt);
                user.alias = alias;
                // The database write runs on the IO thread. Only a user already cached is changed
                // and written back; if none is cached, no row is added.
                AsyncHelper.runOnIOThread(() -> {
                    ChatImUserDao dao = ChatDataDbManager.getInstance().getChatDataBase().chatImUserDao();
                    ImUserBean cached = dao.getImUserBeanByUserIdEcpt(userIdEcpt);
                    if (cached != null) {
                        cached.alias = alias;
                        dao.insertImUserBean(cached);
                    }
                });
                // Posted right away, without waiting for the IO-thread write to finish.
                MartianEvent.post(new EventMessage(EventAction.ACTION_USER_REMARK, user));
                // The caller reads the saved alias from the result under KEY_REMARK.
                setResult(RESULT_OK, new Intent().putExtra(KEY_REMARK, alias));
                finish();
            }

            @Override
            public void onError(int code, String message) {
                // On failure the server's message is toasted and the page stays open with the text
                // kept, so the user can tap save again.
                ToastUtils.show(message);
            }
        });
    }

    @Override
    protected IPresenter createPresenter() {
        return null;
    }

    @Override
    protected void bindEvent() {

    }
}
