/*
 * On creation, schedules a device-waking, wall-clock alarm that starts the MainActivity2 service
 * right away and then about once a minute.
 */
package mm2d3d.myanmar2d3d;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;

public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // MainActivity2 checks the time: start it every minute.
        PendingIntent pendingIntent = PendingIntent.getService(this, 0,
                new Intent(this, MainActivity2.class), PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
        // Because the PendingIntent matches any earlier one from this code, each new onCreate
        // replaces the existing alarm rather than adding another.
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis(), 60000,
                pendingIntent);
    }
}
