/*
 * Adds events to and removes events from the device calendar through the Android Calendar content
 * provider, using the CalendarContract column names. addCalendarEvent finds a calendar (creating
 * one as a local sync-adapter account if none exists), inserts the event, then inserts a reminder
 * row tied to the new event's id. deleteCalendarEvent reads every event and deletes those whose
 * title equals the given one. Each failing step ends the call silently, with no error returned.
 */
package cn.syvefen.android.h5.utils;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import java.util.Calendar;
import java.util.TimeZone;

public class CalendarReminderUtils {
    /**
     * These identity values are written into the created calendar row and are also sent as the
     * sync-adapter query parameters on its insert.
     */
    private static String CALENDARS_ACCOUNT_NAME = "SampleApp";
    private static String CALENDARS_ACCOUNT_TYPE = "com.android.sampleapp";
    private static String CALENDARS_DISPLAY_NAME = "SampleApp账户";
    private static String CALENDARS_NAME = "Sample";
    private static String CALENDER_EVENT_URL = "content://com.android.calendar/events";
    private static String CALENDER_REMINDER_URL = "content://com.android.calendar/reminders";
    private static String CALENDER_URL = "content://com.android.calendar/calendars";

    /**
     * The insert URI carries caller_is_syncadapter together with the account name and type,
     * because the calendar provider accepts new calendar rows only from a sync adapter. Returns
     * the new row id, or -1 when the provider returns no URI.
     */
    private static long addCalendarAccount(Context context) {
        TimeZone timeZone = TimeZone.getDefault();
        ContentValues contentValues = new ContentValues();
        contentValues.put("name", CALENDARS_NAME);
        contentValues.put("account_name", CALENDARS_ACCOUNT_NAME);
        contentValues.put("account_type", CALENDARS_ACCOUNT_TYPE);
        contentValues.put("calendar_displayName", CALENDARS_DISPLAY_NAME);
        contentValues.put("visible", 1);
        contentValues.put("calendar_color", Integer.valueOf(-16776961));
        // 700 is the owner access level in CalendarContract.
        contentValues.put("calendar_access_level", 700);
        contentValues.put("sync_events", (Integer) 1);
        contentValues.put("calendar_timezone", timeZone.getID());
        contentValues.put("ownerAccount", CALENDARS_ACCOUNT_NAME);
        contentValues.put("canOrganizerRespond", (Integer) 0);
        Uri parse = Uri.parse(CALENDER_URL);
        Uri insert = context.getContentResolver().insert(parse.buildUpon().appendQueryParameter("caller_is_syncadapter", "true").appendQueryParameter("account_name", CALENDARS_ACCOUNT_NAME).appendQueryParameter("account_type", CALENDARS_ACCOUNT_TYPE).build(), contentValues);
        if (insert == null) {
            return -1L;
        }
        return ContentUris.parseId(insert);
    }

    /**
     * Returns without doing anything if there is no context, no calendar could be found or
     * created, or the event insert returns no URI. The reminder fires reminderMinutes before the
     * event's start.
     */
    public static void addCalendarEvent(Context context, String str, String description, long timeMillis, int reminderMinutes) {
        if (context == null) {
            return;
        }
        int checkAndAddCalendarAccount = checkAndAddCalendarAccount(context);
        if (checkAndAddCalendarAccount < 0) {
            return;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeMillis);
        // Start and end are both read from the same calendar instant, timeMillis.
        long time = calendar.getTime().getTime();
        long endTime = calendar.getTime().getTime();
        ContentValues contentValues = new ContentValues();
        contentValues.put("title", str);
        contentValues.put("description", description);
        contentValues.put("calendar_id", Integer.valueOf(checkAndAddCalendarAccount));
        contentValues.put("dtstart", Long.valueOf(time));
        contentValues.put("dtend", Long.valueOf(endTime));
        contentValues.put("hasAlarm", (Integer) 1);
        contentValues.put("eventTimezone", TimeZone.getDefault().getID());
        Uri insert = context.getContentResolver().insert(Uri.parse(CALENDER_EVENT_URL), contentValues);
        if (insert == null) {
            return;
        }
        // The id of the new event row links the reminder to that event.
        long parseId = ContentUris.parseId(insert);
        ContentValues reminderValues = new ContentValues();
        reminderValues.put("event_id", Long.valueOf(parseId));
        reminderValues.put("minutes", Integer.valueOf(reminderMinutes));
        // Method 1 is METHOD_ALERT in CalendarContract.Reminders.
        reminderValues.put("method", (Integer) 1);
        context.getContentResolver().insert(Uri.parse(CALENDER_REMINDER_URL), reminderValues);
    }

    /**
     * Uses an existing calendar if there is one. Otherwise it inserts one and queries again, so
     * the result comes from the query rather than from the id the insert returned. Returns -1 if
     * both steps fail.
     */
    private static int checkAndAddCalendarAccount(Context context) {
        int checkCalendarAccount = checkCalendarAccount(context);
        if (checkCalendarAccount >= 0) {
            return checkCalendarAccount;
        }
        return addCalendarAccount(context) >= 0 ? checkCalendarAccount(context) : -1;
    }

    /**
     * Queries every calendar with no filter and returns the _id of the first row, whatever account
     * owns it. Returns -1 for a null cursor or no rows; the cursor is closed in finally.
     */
    private static int checkCalendarAccount(Context context) {
        Cursor query = context.getContentResolver().query(Uri.parse(CALENDER_URL), null, null, null, null);
        if (query == null) {
            if (query != null) {
                query.close();
            }
            return -1;
        }
        try {
            int count = query.getCount();
            if (count <= 0) {
                return -1;
            }
            query.moveToFirst();
            return query.getInt(query.getColumnIndex("_id"));
        } finally {
            query.close();
        }
    }

    /**
     * Scans every event row and deletes each one whose title equals str. A null or empty str
     * matches nothing. The loop ends early if a delete returns -1, and the finally block still
     * closes the cursor.
     */
    public static void deleteCalendarEvent(Context context, String str) {
        if (context == null) {
            return;
        }
        Cursor query = context.getContentResolver().query(Uri.parse(CALENDER_EVENT_URL), null, null, null, null);
        if (query == null) {
            if (query != null) {
                query.close();
                return;
            }
            return;
        }
        try {
            if (query.getCount() > 0) {
                query.moveToFirst();
                while (!query.isAfterLast()) {
                    String string = query.getString(query.getColumnIndex("title"));
                    if (!TextUtils.isEmpty(str) && str.equals(string)) {
                        int eventId = query.getInt(query.getColumnIndex("_id"));
                        // The row id is appended to the events URI, so each delete removes exactly
                        // that one event.
                        Uri withAppendedId = ContentUris.withAppendedId(Uri.parse(CALENDER_EVENT_URL), eventId);
                        if (context.getContentResolver().delete(withAppendedId, null, null) == -1) {
                            return;
                        }
                    }
                    query.moveToNext();
                }
            }
        } finally {
            query.close();
        }
    }
}
