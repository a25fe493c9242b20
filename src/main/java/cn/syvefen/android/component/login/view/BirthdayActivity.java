package cn.syvefen.android.component.login.view;

import android.os.Bundle;

import cn.quarolor.android.component.RingRouter;
import cn.quarolor.android.component.annotation.Router;
import cn.syvefen.android.client.component.middle.platform.base.BaseActivity;
import cn.syvefen.android.client.component.middle.platform.utils.user.RegisterControl;
import cn.syvefen.android.component.login.databinding.CLgActivityBirthdayBinding;
import cn.syvefen.android.component.login.util.LoginFlowTrack;
import cn.syvefen.android.lib.common.event.RegisterFinishEvent;
import cn.syvefen.lib.basic.annotation.RegisterEventBus;
import cn.syvefen.lib.basic.mvp.IPresenter;

import org.greenrobot.eventbus.Subscribe;

import java.util.Locale;

/**
 * Registration step after the sex: the birthday. The chosen date (and its star sign) is kept in
 * the registration progress and passed on to the avatar step.
 */
@Router(path = "/login/ChoiceBirthday")
@RegisterEventBus
public class BirthdayActivity extends BaseActivity {

    public static final String KEY_SEX = "sex";
    public static final String KEY_BIRTHDAY = "birthday";

    /** Preselected date: 2000-01-01 (month is 0-based as in Calendar). */
    private int year = 2000;
    private int month = 0;
    private int day = 1;
    private int sex;
    private CLgActivityBirthdayBinding binding;

    @Override
    protected void init(Bundle savedInstanceState) {
        binding = CLgActivityBirthdayBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        sex = getIntent().getIntExtra(KEY_SEX, 0);
    }

    @Override
    protected void bindEvent() {
        binding.ivBack.setOnClickListener(v -> finish());
        binding.timeSelectorView.init(year, month, day, 0, 0);
        binding.timeSelectorView.setPickerListener((y, m, d, hour, minute) -> {
            year = y;
            month = m;
            day = d;
            showStarSign();
        });
        showStarSign();
        binding.tvNext.setOnClickListener(v -> {
            String birthday = String.format(Locale.US, "%04d-%02d-%02d", year, month + 1, day);
            RegisterControl.updateBirthday(birthday);
            LoginFlowTrack.INSTANCE.trackLoginFlow("SKIP_PAGE_AVATAR_CHOICE", "进入头像选择页");
            RingRouter.instance().build("/login/AvatarChoice")
                    .withInt(KEY_SEX, sex)
                    .withString(KEY_BIRTHDAY, birthday)
                    .navigate();
        });
    }

    private void showStarSign() {
        binding.tvPlanet.setText(starSign(month + 1, day));
    }

    /** The western star sign of a day of the year (month 1 to 12). */
    static String starSign(int month, int day) {
        String[] signs = {"摩羯座", "水瓶座", "双鱼座", "白羊座", "金牛座", "双子座",
                "巨蟹座", "狮子座", "处女座", "天秤座", "天蝎座", "射手座", "摩羯座"};
        // First day of the next sign in each month, January to December.
        int[] startDays = {20, 19, 21, 20, 21, 22, 23, 23, 23, 24, 23, 22};
        return day < startDays[month - 1] ? signs[month - 1] : signs[month];
    }

    /** Registration finished elsewhere (e.g. by the interceptor): this step is done. */
    @Subscribe
    public void handleEvent(RegisterFinishEvent event) {
        finish();
    }

    @Override
    protected IPresenter createPresenter() {
        return null;
    }
}
