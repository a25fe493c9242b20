/*
 * Registration step where the user picks a sex, which is stored and passed on to the birthday
 * step. init binds the two option tiles; a click marks that tile selected, calls
 * RegisterControl.updateSex and routes to "/login/ChoiceBirthday" with a "sex" extra of 1 for male
 * or 0 for female. Back, from the system key or the optional back icon, asks for confirmation
 * before clearing the stored registration info and logging out. The activity closes itself when a
 * RegisterFinishEvent is delivered and reports a page start for analytics on each resume.
 */
package cn.syvefen.android.component.login.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.quarolor.android.component.RingRouter;
import cn.quarolor.android.component.annotation.Router;
import cn.syvefen.android.client.component.middle.platform.base.BaseActivity;
import cn.syvefen.android.client.component.middle.platform.utils.LoginABTestUtils;
import cn.syvefen.android.client.component.middle.platform.utils.user.RegisterControl;
import cn.syvefen.android.component.login.R;
import cn.syvefen.android.component.login.util.RegisterReport;
import cn.syvefen.android.lib.analyticsV2.IPageParams;
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;
import cn.syvefen.android.lib.common.event.RegisterFinishEvent;
import cn.syvefen.lib.basic.annotation.RegisterEventBus;
import cn.syvefen.lib.basic.mvp.IPresenter;

import com.sinping.iosdialog.dialog.utils.DialogUtils;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

@Router(path = "/login/SexChoice")
@RegisterEventBus
public class SexChoiceActivity extends BaseActivity implements IPageParams {

    /**
     * Request code checked in onActivityResult; a result carrying it clears the selection on both
     * tiles.
     */
    public static final int BIRTH_BACK = 1001;

    ImageView ivBackIcon;
    FrameLayout flMale;
    FrameLayout flFemale;
    TextView tv_male;
    TextView tv_female;

    /**
     * Only the confirm branch has effects: it clears the registration data held by
     * RegisterControl, then logs out; cancelling leaves the activity as it is.
     */
    private void showBackDialog() {
        DialogUtils.D(this, "", getString(R.string.c_lg_cancle),
                getString(R.string.c_lg_quit), getString(R.string.c_lg_confirm_quit_register), new DialogUtils.OnBtnClick() {
                    @Override
                    public void sure() {
                        RegisterControl.clearRegisterInfo();
                        LoginServiceImpl.logout();
                    }

                    @Override
                    public void cancel() {

                    }
                });
    }

    /**
     * Finishes this step once the registration flow reports completion, so it does not stay on the
     * back stack.
     */
    @Subscribe
    public void handleEvent(RegisterFinishEvent event){
        finish();
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setContentView(R.layout.c_lg_activity_sex_choice);
        // Zero animation ids turn off the enter transition for this screen.
        overridePendingTransition(0, 0);
        flMale = findViewById(R.id.fl_male);
        flFemale = findViewById(R.id.fl_female);
        tv_male = findViewById(R.id.tv_male);
        tv_female = findViewById(R.id.tv_female);
        ivBackIcon = findViewById(R.id.back_icon);
        // The back icon shows only when LoginABTestUtils.registerBack is 'a'; otherwise leaving is
        // reachable only through onBackPressed.
        ivBackIcon.setVisibility(LoginABTestUtils.registerBack != 'a' ? View.GONE : View.VISIBLE);


        // The two tiles are mutually exclusive: each click selects its own tile and label and
        // clears the other pair. The male handler stores the sex before navigating and the female
        // handler after, but in both the stored value matches the "sex" extra.
        $clicks(R.id.fl_male, view -> {
            flMale.setSelected(true);
            tv_male.setSelected(true);
            flFemale.setSelected(false);
            tv_female.setSelected(false);
            Intent intent = new Intent(SexChoiceActivity.this, BirthdayActivity.class);
            intent.putExtra("sex", 1);
            RegisterControl.updateSex(1);
            RingRouter.instance().build("/login/ChoiceBirthday")
                    .withInt("sex", 1)
                    .navigate();
        });
        $clicks(R.id.fl_female, view -> {
            flMale.setSelected(false);
            tv_male.setSelected(false);
            flFemale.setSelected(true);
            tv_female.setSelected(true);
            Intent intent = new Intent(SexChoiceActivity.this, BirthdayActivity.class);
            intent.putExtra("sex", 0);
            RingRouter.instance().build("/login/ChoiceBirthday")
                    .withInt("sex", 0)
                    .navigate();
            RegisterControl.updateSex(0);
        });

        $clicks(R.id.back_icon,view -> showBackDialog());

        // Posting to the decor view runs the registration report in a later main-thread message,
        // after init has returned.
        getWindow().getDecorView().post(() -> RegisterReport.INSTANCE.registerReport());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returning with BIRTH_BACK resets all four views so neither option shows as chosen.
        if (requestCode == BIRTH_BACK) {
            flMale.setSelected(false);
            flFemale.setSelected(false);
            tv_female.setSelected(false);
            tv_male.setSelected(false);
        }
    }

    @Override
    public void onBackPressed() {
        // Routes the system back action through the same confirmation dialog instead of finishing
        // directly.
        showBackDialog();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    protected void bindEvent() {

    }

    @Override
    protected IPresenter createPresenter() {
        return null;
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Passes this activity, whose id() and params() describe the page to the analytics call.
        RingAnalyticsV2.getInstance().onPageStart(this);
    }

    @Override
    public String id() {
        return "LoginRegeister_SexChioce";
    }

    @Override
    public Map<String, Object> params() {
        return new HashMap<>();
    }
}
