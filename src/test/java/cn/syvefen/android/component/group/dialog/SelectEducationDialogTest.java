/*
 * Shows SelectEducationDialog in a bare FragmentActivity with three degrees (本科 1, 硕士 2, 博士 3) and
 * confirms without turning the wheel. The callback's single report is what each test checks.
 */
package cn.syvefen.android.component.group.dialog;

import static org.junit.Assert.assertEquals;


import androidx.fragment.app.FragmentActivity;

import cn.brarilio.android.Tap;
import cn.syvefen.android.chatroom.bean.MajorInfoModel;
import cn.syvefen.android.chatroom.bean.SchoolInfoModel;
import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.component.group.bean.UserEducationInfo;
import cn.syvefen.lib.basic.app.TestMartianApp;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * Filling in one's school for the alumni groups: the degree wheel opens on the degree already
 * known (the school entry's own, else the user's default), and confirming reports the one shown.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestMartianApp.class)
public class SelectEducationDialogTest {

    private static MajorInfoModel major(String id, String name) {
        MajorInfoModel major = new MajorInfoModel();
        major.setMajorId(id);
        major.setMajorName(name);
        return major;
    }

    /**
     * defaultMajor is matched against the major ids, so "2" names 硕士.
     */
    private static UserEducationInfo education(String defaultMajor) {
        UserEducationInfo info = new UserEducationInfo();
        List<MajorInfoModel> majors = new ArrayList<>();
        majors.add(major("1", "本科"));
        majors.add(major("2", "硕士"));
        majors.add(major("3", "博士"));
        info.setMajorVOList(majors);
        info.setDefaultMajor(defaultMajor);
        return info;
    }

    private String chooseWithoutTurningTheWheel(UserEducationInfo info, SchoolInfoModel school) {
        // A bare FragmentActivity gives the dialog a fragment manager without any app screen
        // around it.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<String> chosen = new ArrayList<>();
        SelectEducationDialog dialog = SelectEducationDialog.Companion.newInstance(info, school);
        dialog.setISelectCallBack(major -> chosen.add(major.getMajorName()));
        dialog.show(activity.getSupportFragmentManager(), "education");
        // Runs the show transaction now, so getView is non-null when the confirm is tapped.
        activity.getSupportFragmentManager().executePendingTransactions();
        // The user looks at the wheel for a moment before tapping (the confirm ignores taps within
        // 500 ms of the app clock's start).
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);

        Tap.on(dialog.getView().findViewById(R.id.tv_confirm));
        activity.getSupportFragmentManager().executePendingTransactions();
        assertEquals(1, chosen.size());
        return chosen.get(0);
    }

    @Test
    public void theWheelOpensOnTheUsersDefaultDegreeAndConfirmReportsIt() {
        // No school entry, so the default id "2" decides: 硕士.
        assertEquals("硕士", chooseWithoutTurningTheWheel(education("2"), null));
    }

    @Test
    public void aSchoolEntrysOwnDegreeWinsOverTheUsersDefault() {
        SchoolInfoModel school = new SchoolInfoModel();
        // majorType 3 matches id "3", 博士, even though the default id is "2".
        school.setMajorType(3);
        assertEquals("博士", chooseWithoutTurningTheWheel(education("2"), school));
    }
}
