package cn.syvefen.android.component.calendarlistview;

/**
 * Interactions with the DatePicker.
 */
public interface DatePickerController {

    /**
     * The month is zero-based. This is called on every user tap, even for dates not in the valid
     * list.
     */
    void onDayOfMonthSelected(int year, int month, int day);
}
