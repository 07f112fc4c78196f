// Stand-in for the photo-editor SDK's device orientation sensor (ly.img.android.ui.utilities), handing on to SensorManager.
package ly.img.android.ui.utilities;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

public class OrientationSensor implements SensorEventListener {
    private static OrientationSensor instance;
    // The device rotation in degrees (0, 90, 180 or 270), from the gravity on the screen axes.
    private int rotation = 0;

    public static void initSensor(Context context) {
        if (instance == null) {
            instance = new OrientationSensor();
            SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
            Sensor accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            if (accelerometer != null) {
                sensorManager.registerListener(instance, accelerometer, SensorManager.SENSOR_DELAY_NORMAL);
            }
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float x = event.values[0];
        float y = event.values[1];
        if (Math.abs(x) > Math.abs(y)) {
            rotation = x > 0 ? 90 : 270;
        } else {
            rotation = y > 0 ? 0 : 180;
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
