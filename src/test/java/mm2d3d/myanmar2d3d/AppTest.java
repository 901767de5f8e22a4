/*
 * Robolectric tests that run the app's components in-process: one fakes the clock through the
 * default time zone to check when MainActivity2 posts its notification, one checks MainActivity's
 * alarm schedule, and one counts token fetches through the stub's log.
 */
package mm2d3d.myanmar2d3d;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;

import java.util.Locale;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Runs MainActivity2 once with the clock faked to minuteOfDay and returns notification 100090,
     * or null if none was posted.
     */
    private Notification startAt(int minuteOfDay) {
        // Summer time (offset 1 h) now, then an offset that shows the chosen time.
        final long now = System.currentTimeMillis();
        // Chosen so that now + shift + 19800000, taken modulo a day, lands 30 s into minuteOfDay,
        // clear of both minute edges; e.g. 690 gives 41430000.
        final long shift = minuteOfDay * 60000L + 30000 - (now + 19800000) % 86400000;
        TimeZone.setDefault(new SimpleTimeZone(0, "test") {
            @Override
            public int getOffset(long date) {
                return date < now + 60000 ? 3600000 : (int) shift;
            }
        });
        Robolectric.buildService(MainActivity2.class).create().startCommand(0, 1);
        return shadowOf(app.getSystemService(NotificationManager.class)).getNotification(100090);
    }

    @Test
    public void liveNotificationAtTheTwoServerTimesOnly() {
        // One minute past the target must post nothing, while the target minute itself does.
        assertNull(startAt(11 * 60 + 31));
        Notification notification = startAt(11 * 60 + 30);
        assertEquals("Live Now", shadowOf(notification).getContentText());
        assertEquals(MainActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
        // Clears the earlier notification so the next lookup sees only what the next run posts.
        app.getSystemService(NotificationManager.class).cancelAll();
        // The expected text stays the same under a Burmese default locale.
        Locale.setDefault(new Locale("my"));
        assertEquals("Live Now", shadowOf(startAt(16 * 60)).getContentText());
    }

    @Test
    public void startSchedulesMainActivity2EveryMinute() {
        Robolectric.setupActivity(MainActivity.class);
        ScheduledAlarm alarm = shadowOf(app.getSystemService(AlarmManager.class))
                .getNextScheduledAlarm();
        assertEquals(60000, alarm.getIntervalMs());
        assertEquals(MainActivity2.class.getName(),
                shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void tokenRefreshFetchesOneToken() {
        // The stub turns the start command into onTokenRefresh, and each getToken logs once under
        // this tag, so one log entry means one fetch.
        Robolectric.buildService(MyFireBaseInstanceIDService.class).create().startCommand(0, 1);
        assertEquals(1, ShadowLog.getLogsForTag("FirebaseInstanceId").size());
    }
}
