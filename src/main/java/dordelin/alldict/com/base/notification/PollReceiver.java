package dordelin.alldict.com.base.notification;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import settings.AppSettings;

import java.util.Calendar;

/**
 * Schedules and cancels the daily alarm that starts {@link ScheduledService}.
 */
public class PollReceiver extends BroadcastReceiver {

    /**
     * Cancels the scheduled daily alarm.
     *
     * @param context Context
     */
    static public void cancelAlarms(Context context) {
        Intent intent = new Intent(context, ScheduledService.class);
        // The request code and the intent must match those in scheduleAlarms, or this builds a
        // different PendingIntent and the alarm is not cancelled.
        PendingIntent pi = PendingIntent.getService(context, 67108864, intent, PendingIntent.FLAG_IMMUTABLE);
        AlarmManager mgr = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        mgr.cancel(pi);
    }

    /**
     * Schedules a repeating alarm every 24 hours at the configured hour.
     *
     * @param context Context
     */
    static public void scheduleAlarms(Context context) {
        if (AppSettings.get(context).isPollEnabled()) {
            Log.d("MyApp", "scheduleAlarms");
            Intent intent = new Intent(context, ScheduledService.class);
            // The same PendingIntent is reused, so each call replaces the previous alarm instead
            // of adding another.
            PendingIntent pi = PendingIntent.getService(context, 67108864, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            AlarmManager mgr = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

            Calendar calendarTarget = Calendar.getInstance(); // target notification time in same day
            Calendar calendarNow = Calendar.getInstance();    // current time

            // set time in target calendar
            SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(context);
            String time = sharedPrefs.getString("hours", "12:00");
            // The hour is the text before the first colon, so "07:30" gives 7. A value without a
            // colon or with a non-numeric hour throws.
            calendarTarget.set(Calendar.HOUR_OF_DAY, Integer.parseInt(time.substring(0, time.indexOf(":"))));
            // Stored minutes are ignored and the alarm always fires on the hour.
            calendarTarget.set(Calendar.MINUTE, 0);
            calendarTarget.set(Calendar.SECOND, 0);

            // get millis from target calendar
            long targetTimeInMillis = calendarTarget.getTimeInMillis();

            // compare target notification time with current time
            // if target notification time is less than current time schedule notifications for the next day
            if (targetTimeInMillis >= calendarNow.getTimeInMillis()) {
                Log.d("MyApp", "set from today");
                mgr.setRepeating(AlarmManager.RTC_WAKEUP, targetTimeInMillis, AlarmManager.INTERVAL_DAY, pi);
            } else { // target time already passed, schedule notifications for the next day
                Log.d("MyApp", "set from next day");
                // Calendar rolls over month and year, e.g. 14:20 now with "12:00" gives 12:00
                // tomorrow.
                calendarTarget.add(Calendar.DAY_OF_MONTH, 1);
                mgr.setRepeating(AlarmManager.RTC_WAKEUP, calendarTarget.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pi);
            }
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // reschedule the daily alarm
        scheduleAlarms(context);
    }
}
