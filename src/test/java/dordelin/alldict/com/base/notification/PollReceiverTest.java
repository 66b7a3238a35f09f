/*
 * Checks the daily reminder: opening MainActivity with polling left at its default schedules a
 * repeating alarm, firing that alarm's intent into ScheduledService posts a notification that
 * opens MainActivity, and after PollReceiver.cancelAlarms a boot broadcast schedules it again.
 * With the "poll" preference set to false, nothing is scheduled. The tests read what was scheduled
 * through the shadow AlarmManager taken in setUp.
 */
package dordelin.alldict.com.base.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.Calendar;

import app.R;
import app.audiodb.AudioStore;
import app.audiodb.WordDao;
import dordelin.alldict.com.base.ui.activity.MainActivity;
import dordelin.alldict.com.base.util.helper.ClipboardHelper;
import dordelin.alldict.com.base.util.helper.LanguageHelper;
import dordelin.alldict.com.base.util.helper.SPHelper;
import support.Statics;

@RunWith(RobolectricTestRunner.class)
public class PollReceiverTest {
    private Context ctx;
    private ShadowAlarmManager alarms;

    @Before
    public void setUp() throws Exception {
        // the start screen's singletons
        Statics.reset(WordDao.class, AudioStore.class, SPHelper.class, LanguageHelper.class, ClipboardHelper.class);
        ctx = RuntimeEnvironment.getApplication();
        alarms = shadowOf((AlarmManager) ctx.getSystemService(Context.ALARM_SERVICE));
    }

    @Test
    public void withPollingOnTheStartSchedulesTheDailyAlarmAtTheHourAndItPostsTheReminder() {
        // The "hours" value is "07:30", yet the alarm is checked for 7:00, so the minutes of this
        // setting do not reach the trigger time.
        PreferenceManager.getDefaultSharedPreferences(ctx).edit().putString("hours", "07:30").commit();
        // setup runs the activity through create, start and resume, and the alarm must be
        // scheduled by the end of that.
        Robolectric.buildActivity(MainActivity.class).setup();

        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.getTriggerAtMs());
        assertEquals(7, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(0, at.get(Calendar.MINUTE));
        long now = System.currentTimeMillis();
        // The trigger must be the next occurrence: no more than a second in the past and at most
        // one day ahead.
        assertTrue(alarm.getTriggerAtMs() > now - 1000 && alarm.getTriggerAtMs() <= now + AlarmManager.INTERVAL_DAY);
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());

        // the alarm starts the service, which posts the reminder that opens the app
        Intent fired = shadowOf(alarm.operation).getSavedIntent();
        // The intent saved in the alarm's PendingIntent is handed to the service as if the alarm
        // had gone off; startCommand passes flags 0 and start id 1.
        Robolectric.buildService(ScheduledService.class, fired).create().startCommand(0, 1);
        Notification reminder = shadowOf((NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().get(0);
        assertEquals(ctx.getString(R.string.reminder_text), reminder.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(MainActivity.class.getName(), shadowOf(reminder.contentIntent).getSavedIntent().getComponent().getClassName());

        // cancelled, it is scheduled again when the device boots
        PollReceiver.cancelAlarms(ctx);
        assertNull(alarms.peekNextScheduledAlarm());
        ctx.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        // The boot broadcast is only delivered once the main looper runs.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(alarms.peekNextScheduledAlarm());
    }

    @Test
    public void withPollingOffTheStartSchedulesNothing() {
        // The other test never sets this preference, so polling is on by default.
        PreferenceManager.getDefaultSharedPreferences(ctx).edit().putBoolean("poll", false).commit();
        Robolectric.buildActivity(MainActivity.class).setup();
        assertTrue(alarms.getScheduledAlarms().isEmpty());
    }
}
