/*
 * Background service that posts a "Live Now" notification and sets the launcher badge when the
 * time reaches 11:30 AM or 04:00 PM on a UTC+6:30 clock. onCreate works out, once, how many
 * milliseconds separate the device's zone from that fixed offset. Each onStartCommand adds that
 * shift to the current time, formats it to the minute and compares it with the two target strings.
 * The check happens only when the service is started, so a start outside those minutes does
 * nothing.
 */
package mm2d3d.myanmar2d3d;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import me.leolin.shortcutbadger.ShortcutBadger;

public class MainActivity2 extends Service {

    /**
     * Hours offsets and their difference; shiftms is the millisecond shift added to device time.
     */
    double servertz, tzdiff, tzdiffms;
    int shiftms;

    @Override
    public void onCreate() {
        servertz = 6.5;

        // hours offset of the device, kept fractional for half-hour zones
        double devicetz = (TimeZone.getDefault().getOffset(new Date().getTime()) / (60 * 60 * 1000.0));
        // Offset in force now, daylight saving included.
        tzdiff = servertz - devicetz;
        // Hours to milliseconds: a UTC+0 device gives 6.5 * 3,600,000 = 23,400,000.
        tzdiffms = ((tzdiff * 60.0) * 60.0 * 1000.0);
        // Real zone differences stay within about a day, far inside int range.
        shiftms = (int) Math.round(tzdiffms);
    }

    int mStartMode;
    IBinder mBinder;      // interface for clients that bind
    boolean mAllowRebind; // indicates whether onRebind should be used


    public int onStartCommand(Intent intent, int flags, int startId) {
        try {

            // Adding shiftms shifts device time to server wall-clock time. For example, 05:00 at UTC+0
            // becomes 11:30.
            String servertime = new SimpleDateFormat("hh:mm a", Locale.US).
                    format(new Date().getTime() + shiftms);

            // The 12-hour "hh" pattern and Locale.US give zero-padded hours and an English AM/PM
            // suffix.
            if (servertime.equals("11:30 AM")) {
                showNoti();
            } else {
                if (servertime.equals("04:00 PM")) {
                    showNoti();
                }
            }
        } catch (Exception e) {
        }
        // 1 is Service.START_STICKY, so the system recreates the service after killing it.
        return 1;
    }

    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    public boolean onUnbind(Intent intent) {
        return mAllowRebind;
    }

    public void onRebind(Intent intent) {

    }

    public void onDestroy() {

    }

    public void showNoti() {
        try {
            // Sets the launcher icon badge count to 1 as well as posting the notification.
            ShortcutBadger.applyCount(getBaseContext(), 1);
            Intent myIntent = new Intent(getBaseContext(), MainActivity.class);
            PendingIntent pendingIntent = PendingIntent.
                    getActivity(getBaseContext(), 0, myIntent,
                            PendingIntent.FLAG_UPDATE_CURRENT);
            NotificationCompat.Builder builder = new NotificationCompat.Builder(getBaseContext());
            // The second setDefaults(5) replaces -1, leaving default sound and lights (1 | 4).
            builder.setAutoCancel(true).setDefaults(-1).setWhen(System.currentTimeMillis()).
                    setSmallIcon(R.mipmap.ic_launcher).setTicker("Live Now").setContentTitle("Myanmar 2D/3D")
                    .setContentText("Live Now").setDefaults(5).setContentIntent(pendingIntent)
                    .setContentInfo("Now").setNumber(1);

            NotificationManager notificationManager = (NotificationManager) getBaseContext().
                    getSystemService(Context.NOTIFICATION_SERVICE);
            // A fixed id means a repeat post replaces the earlier notification instead of adding
            // another.
            notificationManager.notify(100090, builder.build());
        } catch (Exception e) {
        }
    }
}
