/*
 * Shows the backup users held in ConversationBackupUtils.backupUserList. It asks
 * ConversationBackupUtils to load or delete, and on success copies that shared static list into
 * its own users list and refreshes the adapter. The adapter reads only the local copy, so rows
 * change only when showUsers runs. Failures of either call are ignored and leave the rows as they
 * were.
 */
package cn.syvefen.android.component.chat;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import cn.syvefen.android.client.component.middle.platform.base.BaseActivity;
import cn.syvefen.android.client.component.middle.platform.bean.BackupUser;
import cn.syvefen.android.client.component.middle.platform.model.api.user.ImUserBean;
import cn.syvefen.android.component.chat.databinding.CCtActivityBackupManagerBinding;
import cn.syvefen.android.component.chat.databinding.CCtItemBackupMenuBinding;
import cn.syvefen.android.lib.common.callback.CallBackObject;
import cn.syvefen.android.component.chat.utils.ConversationBackupUtils;
import cn.syvefen.android.utils.HeadHelper;
import cn.syvefen.lib.basic.mvp.IPresenter;

/**
 * The users whose chats are backed up (the backup limit's "manage" entry): each row opens that
 * user's backed-up chat, or ends the backup of that user.
 */
public class BackupManagerActivity extends BaseActivity {

    private CCtActivityBackupManagerBinding binding;
    /**
     * The adapter's only data source; only showUsers changes it, and each change is followed by
     * notifyDataSetChanged.
     */
    private final List<BackupUser> users = new ArrayList<>();
    private final RecyclerView.Adapter<BackupHolder> adapter = new RecyclerView.Adapter<BackupHolder>() {
        @NonNull
        @Override
        public BackupHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new BackupHolder(CCtItemBackupMenuBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull BackupHolder holder, int position) {
            // Listeners are set again on each bind and capture this row's user, so a recycled
            // holder acts for the user it was last bound to.
            BackupUser user = users.get(position);
            HeadHelper.setUserAvatar(user.getAvatarName(), user.getAvatarColor(), holder.item.imgHead);
            holder.item.tvName.setText(user.getSignature());
            holder.item.flHead.setOnClickListener(v -> openBackup(user));
            holder.item.flCloseBackup.setOnClickListener(v -> closeBackup(user));
        }

        @Override
        public int getItemCount() {
            return users.size();
        }
    };

    @Override
    protected void init(Bundle savedInstanceState) {
        binding = CCtActivityBackupManagerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.navigationBar.addLeftBackImageButton().setOnClickListener(v -> finish());
        binding.rvMenu.setLayoutManager(new LinearLayoutManager(this));
        binding.rvMenu.setAdapter(adapter);
        // The callback's value is not read; showUsers takes the list from the shared static field
        // instead.
        ConversationBackupUtils.getBackupList(new CallBackObject() {
            @Override
            public <T> void callSuc(T object) {
                showUsers();
            }

            @Override
            public <T> void callFailure(T value) {
            }
        });
    }

    private void showUsers() {
        // Clear-then-add replaces every row; an empty shared list leaves the page empty.
        users.clear();
        users.addAll(ConversationBackupUtils.backupUserList);
        adapter.notifyDataSetChanged();
    }

    private void openBackup(BackupUser backupUser) {
        // Only the target id, signature and avatar fields are copied into the ImUserBean handed to
        // ConversationBackupActivity.
        ImUserBean user = new ImUserBean(backupUser.getTargetUserIdEcpt());
        user.signature = backupUser.getSignature();
        user.avatarName = backupUser.getAvatarName();
        user.avatarColor = backupUser.getAvatarColor();
        ConversationBackupActivity.start(this, user);
    }

    /** Ends the backup of that user; the list is read again afterwards. */
    private void closeBackup(BackupUser backupUser) {
        // The row disappears only after the success callback rereads the shared list; on failure
        // nothing changes.
        ConversationBackupUtils.deleteBackupUser(backupUser.getTargetUserIdEcpt(), new CallBackObject() {
            @Override
            public <T> void callSuc(T object) {
                showUsers();
            }

            @Override
            public <T> void callFailure(T value) {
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

    /**
     * Keeps the item binding so onBindViewHolder reaches the row's views without lookups.
     */
    private static class BackupHolder extends RecyclerView.ViewHolder {
        final CCtItemBackupMenuBinding item;

        BackupHolder(CCtItemBackupMenuBinding item) {
            super(item.getRoot());
            this.item = item;
        }
    }
}
