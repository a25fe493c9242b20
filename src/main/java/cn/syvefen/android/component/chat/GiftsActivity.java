package cn.syvefen.android.component.chat;

import android.os.Bundle;

import org.greenrobot.eventbus.Subscribe;

import cn.syvefen.android.client.component.middle.platform.base.BaseActivity;
import cn.syvefen.android.component.chat.adapter.GiftPagerAdapter;
import cn.syvefen.android.component.chat.databinding.CCtActGiftsBinding;
import cn.syvefen.android.component.chat.event.GiveGiftsEvent;
import cn.syvefen.android.component.chat.presenter.GiftsPresenter;
import cn.syvefen.android.component.chat.view.IGiftsView;
import cn.syvefen.android.view.DropFinishLayout;
import cn.syvefen.lib.basic.annotation.RegisterEventBus;

/**
 * The gifts page for one user (the "user" extra; "fromChat" when opened from that chat): the guard
 * props and the avatar cards in two tabs (GiftPagerAdapter); a give from a page (GiveGiftsEvent, 1
 * avatar card, 2 guard prop) goes through GiftsPresenter. Dragging the sheet down closes it.
 * While it is open the chat under it counts as paused (pause), until the chat page resumes.
 */
@RegisterEventBus
public class GiftsActivity extends BaseActivity<GiftsPresenter> implements IGiftsView {

    public static boolean pause = false;

    private CCtActGiftsBinding binding;

    @Override
    protected void init(Bundle savedInstanceState) {
        binding = CCtActGiftsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        pause = true;
        presenter.handleIntent(getIntent());
        presenter.getBalance();
        binding.giftPager.setAdapter(new GiftPagerAdapter(getSupportFragmentManager(), presenter.user));
        binding.tabLayout.setupWithViewPager(binding.giftPager);
        binding.dropLayout.setOnClickListener(v -> finish());
        binding.rootLayout.setOnFinishListener(new DropFinishLayout.OnFinishListener() {
            @Override
            public void onScroll(int positionY) {
            }

            @Override
            public void onFinish() {
                finish();
            }
        });
    }

    @Subscribe
    public void handleGiveGifts(GiveGiftsEvent event) {
        if (event == null) {
            return;
        }
        if (event.type == 1 && event.avatarCard != null) {
            presenter.giveAvatarCard(event.avatarCard);
        } else if (event.type == 2 && event.guardProp != null) {
            presenter.giveDefendGift(event.guardProp);
        }
    }

    @Override
    protected GiftsPresenter createPresenter() {
        return new GiftsPresenter(this);
    }

    @Override
    protected void bindEvent() {

    }
}
