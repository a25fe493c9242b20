/*
 * Shows SelectEducationTimeDialog with years 2000–2030 plus given start and end years, and taps
 * confirm at once. The callback's start, end and label are gathered in that order and compared as
 * one list.
 */
package cn.syvefen.android.component.group.dialog;

import static org.junit.Assert.assertEquals;


import androidx.fragment.app.FragmentActivity;

import cn.brarilio.android.Tap;
import cn.syvefen.android.chatroom.bean.SchoolInfoModel;
import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.component.group.bean.UserEducationInfo;
import cn.syvefen.lib.basic.app.TestMartianApp;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * Filling in one's school years for the alumni groups: the two year wheels open on the years
 * already known; the end wheel only offers the start year and the seven after it; confirming
 * reports both years and the "2018年 - 2022年" label.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestMartianApp.class)
public class SelectEducationTimeDialogTest {

    /**
     * The span of years the wheels are built from; all given years fall inside it.
     */
    private static UserEducationInfo yearsFrom2000To2030() {
        UserEducationInfo info = new UserEducationInfo();
        info.setStartDate(2000);
        info.setEndDate(2030);
        return info;
    }

    /**
     * Returns an empty list if the confirm never reached the callback.
     */
    private List<String> confirm(SchoolInfoModel school, String startTime, String endTime) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<String> chosen = new ArrayList<>();
        SelectEducationTimeDialog dialog =
                SelectEducationTimeDialog.Companion.newInstance(yearsFrom2000To2030(), school, startTime, endTime);
        dialog.setISelectTime((start, end, label) -> {
            chosen.add(start);
            chosen.add(end);
            chosen.add(label);
        });
        dialog.show(activity.getSupportFragmentManager(), "years");
        activity.getSupportFragmentManager().executePendingTransactions();
        // Idles one second before tapping, as the degree dialog test does.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        Tap.on(dialog.getView().findViewById(R.id.tv_confirm));
        return chosen;
    }

    @Test
    public void theWheelsOpenOnTheGivenYearsAndConfirmReportsThem() {
        // With no school entry, the given years 2018 and 2022 are reported as they are.
        assertEquals(List.of("2018", "2022", "2018年 - 2022年"), confirm(null, "2018", "2022"));
    }

    @Test
    public void aSchoolEntrysYearsWinAndAnEndYearBeyondSevenYearsFallsBackToTheStartYear() {
        SchoolInfoModel school = new SchoolInfoModel();
        // 2020 is ten years after 2010, past the seven following years the end wheel offers (up to
        // 2017). So the end falls back to 2010, and the given 2018/2022 are ignored.
        school.setStartDate(2010);
        school.setEndDate(2020);
        assertEquals(List.of("2010", "2010", "2010年 - 2010年"), confirm(school, "2018", "2022"));
    }
}
