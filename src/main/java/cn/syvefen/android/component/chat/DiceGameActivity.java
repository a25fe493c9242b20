package cn.syvefen.android.component.chat;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import cn.quarolor.android.component.annotation.Router;
import cn.syvefen.android.client.component.middle.platform.base.BaseActivity;
import cn.syvefen.android.client.component.middle.platform.bean.DicePointSum;
import cn.syvefen.android.client.component.middle.platform.model.api.user.ImUserBean;
import cn.syvefen.android.component.chat.adapter.DiceRoleAdapter;
import cn.syvefen.android.component.chat.api.ImApiService;
import cn.syvefen.android.component.chat.databinding.CCtActivityDiceGameBinding;
import cn.syvefen.android.component.chat.utils.MessageSender;
import cn.syvefen.android.view.DropFinishLayout;
import cn.syvefen.immid.msgtype.JsonMsgType;
import cn.syvefen.lib.basic.mvp.IPresenter;

/**
 * The dice game sheet. Extras: toUserId, toUser (ImUserBean), msgId of the invite, list (the
 * invite's rules as JSON) and type, as the input board and RowDiceInvite open it:
 * 0 a new invite (rules from dice/rules/random, "exchange" fetches others, invite sends
 * dice_game_invide), 1 my invite waiting for the other side, 2 an invite older than 24 hours,
 * 3 a received invite (rolling two dice sends dice_game_play for that invite), 4 a game already
 * played. Closing or dragging the sheet down finishes it.
 */
@Router(path = "/chat/diceGame")
public class DiceGameActivity extends BaseActivity {

    private CCtActivityDiceGameBinding binding;
    private DiceRoleAdapter adapter;
    private final List<DicePointSum> rules = new ArrayList<>();
    private String toUserId;
    private ImUserBean toUser;
    private String msgId;

    @Override
    protected void init(Bundle savedInstanceState) {
        binding = CCtActivityDiceGameBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        toUserId = getIntent().getStringExtra("toUserId");
        toUser = (ImUserBean) getIntent().getSerializableExtra("toUser");
        msgId = getIntent().getStringExtra("msgId");
        int type = getIntent().getIntExtra("type", 0);

        // The rules come in one page: no load-more listener, the list ends with the no-more row.
        adapter = new DiceRoleAdapter(this, null);
        binding.rvDiceRole.setLayoutManager(new LinearLayoutManager(this));
        binding.rvDiceRole.setAdapter(adapter);

        binding.tvClose.setOnClickListener(v -> finish());
        binding.finishLayout.setOnFinishListener(new DropFinishLayout.OnFinishListener() {
            @Override
            public void onScroll(int positionY) {
            }

            @Override
            public void onFinish() {
                finish();
            }
        });

        binding.rlInvite.setVisibility(type == 0 ? View.VISIBLE : View.GONE);
        binding.flInviteState.setVisibility(type == 1 ? View.VISIBLE : View.GONE);
        binding.flReceive.setVisibility(type == 3 ? View.VISIBLE : View.GONE);
        binding.flState.setVisibility(type == 2 || type == 4 ? View.VISIBLE : View.GONE);
        switch (type) {
            case 0:
                loadRules();
                binding.flExchange.setOnClickListener(v -> loadRules());
                binding.flInvide.setOnClickListener(v -> {
                    if (rules.isEmpty()) {
                        return;
                    }
                    MessageSender.sendDiceInviteMsg(JsonMsgType.DICE_GAME_INVITE, toUserId, toUser, rules);
                    finish();
                });
                break;
            case 1:
                showRules(getIntent().getStringExtra("list"));
                binding.tvState.setText(R.string.c_ct_dice_wait_other);
                break;
            case 3:
                showRules(getIntent().getStringExtra("list"));
                binding.flReceive.setOnClickListener(v -> roll());
                break;
            default:
                showRules(getIntent().getStringExtra("list"));
                binding.tvReState.setText(type == 2 ? getString(R.string.c_ct_dice_invite_expired) : getString(R.string.c_ct_dice_game_over));
                break;
        }
    }

    private void loadRules() {
        ImApiService.getDiceRole(new SimpleHttpCallback<List<DicePointSum>>() {
            @Override
            public void onNext(List<DicePointSum> dicePointSums) {
                setRules(dicePointSums);
            }
        });
    }

    private void showRules(String json) {
        if (TextUtils.isEmpty(json)) {
            return;
        }
        try {
            Type type = new TypeToken<List<DicePointSum>>() {
            }.getType();
            setRules(new Gson().fromJson(json, type));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setRules(List<DicePointSum> list) {
        rules.clear();
        if (list != null) {
            rules.addAll(list);
        }
        adapter.clear();
        adapter.addAll(rules);
    }

    /**
     * Two dice, each 1 to 6; the result goes to the inviter with the rules and the invite's id.
     */
    private void roll() {
        Random random = new Random();
        String point = String.valueOf(random.nextInt(6) + 1);
        String point1 = String.valueOf(random.nextInt(6) + 1);
        MessageSender.sendDiceGameMsg(point, point1, rules, JsonMsgType.DICE_GAME_PLAY, msgId, toUserId, toUser);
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
