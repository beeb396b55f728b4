/*
 * Writes reminders into the device calendar through the CalendarContract provider.
 * addCalendarEvent first resolves a calendar id, either the first existing calendar or a local one
 * it creates, then inserts the event, then attaches an alert reminder to the new event's id.
 * deleteCalendarEvent removes events by exact title, and getRemindTime computes the start times
 * passed in. The provider calls need the calendar read and write permissions to be granted at run
 * time.
 */
package com.obvadex.utilslibrary.utils;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * Reminders as events of the device calendar (CalendarContract), each with an alert at its start.
 */
public final class CalendarReminderUtils {

    /**
     * Used as the created calendar's name, display name, account name and owner account.
     */
    private static final String ACCOUNT_NAME = "obvadex";

    private CalendarReminderUtils() {
    }

    /** Today plus {@code day} days, at {@code hour}:00. */
    public static long getRemindTime(int day, int hour) {
        // Works in the device's local time zone; Calendar.add rolls across months, so on Jan 31
        // the call getRemindTime(1, 9) gives Feb 1 at 09:00:00.000. With day 0 it gives today at
        // that hour, even when that hour has already passed.
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, day);
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    public static void addCalendarEvent(Context context, String title, String description, long begin, long end) {
        // A negative id means no calendar could be found or created; the event is then dropped
        // without notice.
        long calendarId = calendarId(context);
        if (calendarId < 0) {
            return;
        }
        ContentValues event = new ContentValues();
        event.put(CalendarContract.Events.CALENDAR_ID, calendarId);
        event.put(CalendarContract.Events.TITLE, title);
        event.put(CalendarContract.Events.DESCRIPTION, description);
        event.put(CalendarContract.Events.DTSTART, begin);
        event.put(CalendarContract.Events.DTEND, end);
        // HAS_ALARM flags the event as having reminders; the reminder row itself is inserted
        // separately below.
        event.put(CalendarContract.Events.HAS_ALARM, 1);
        // The provider requires a time zone on inserted events; DTSTART and DTEND are UTC
        // milliseconds, and the zone is the device default.
        event.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());
        Uri uri = context.getContentResolver().insert(CalendarContract.Events.CONTENT_URI, event);
        // A null uri means the event insert failed, so there is no event id to attach a reminder
        // to.
        if (uri == null) {
            return;
        }
        ContentValues reminder = new ContentValues();
        // The new event's id is the numeric last segment of the uri returned by the insert.
        reminder.put(CalendarContract.Reminders.EVENT_ID, ContentUris.parseId(uri));
        // Zero minutes before the start, so the alert fires when the event begins.
        reminder.put(CalendarContract.Reminders.MINUTES, 0);
        reminder.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);
        context.getContentResolver().insert(CalendarContract.Reminders.CONTENT_URI, reminder);
    }

    /**
     * Deletes every event whose title matches exactly, in any calendar on the device, including
     * events this class did not create.
     */
    public static void deleteCalendarEvent(Context context, String title) {
        context.getContentResolver().delete(CalendarContract.Events.CONTENT_URI,
                CalendarContract.Events.TITLE + " = ?", new String[]{title});
    }

    /** The first calendar on the device, or a local one made for the app; -1 when none can be had. */
    private static long calendarId(Context context) {
        ContentResolver resolver = context.getContentResolver();
        // try-with-resources closes the cursor on both the early return and the fall-through.
        try (Cursor cursor = resolver.query(CalendarContract.Calendars.CONTENT_URI,
                new String[]{CalendarContract.Calendars._ID}, null, null, null)) {
            // A null cursor or an empty result falls through to creating a local calendar.
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getLong(0);
            }
        }
        ContentValues values = new ContentValues();
        values.put(CalendarContract.Calendars.NAME, ACCOUNT_NAME);
        values.put(CalendarContract.Calendars.ACCOUNT_NAME, ACCOUNT_NAME);
        values.put(CalendarContract.Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL);
        values.put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, ACCOUNT_NAME);
        values.put(CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL, CalendarContract.Calendars.CAL_ACCESS_OWNER);
        values.put(CalendarContract.Calendars.OWNER_ACCOUNT, ACCOUNT_NAME);
        values.put(CalendarContract.Calendars.VISIBLE, 1);
        values.put(CalendarContract.Calendars.SYNC_EVENTS, 1);
        // Only a sync adapter may insert calendars, so the uri carries CALLER_IS_SYNCADAPTER
        // together with the account name and the local account type that match the values.
        Uri uri = CalendarContract.Calendars.CONTENT_URI.buildUpon()
                .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME, ACCOUNT_NAME)
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL)
                .build();
        Uri created = resolver.insert(uri, values);
        // -1 when the provider refuses the insert; otherwise the id parsed from the returned uri.
        return created == null ? -1 : ContentUris.parseId(created);
    }
}
