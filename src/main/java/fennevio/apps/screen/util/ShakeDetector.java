package fennevio.apps.screen.util;

import android.content.Context;
import android.hardware.SensorListener;
import android.hardware.SensorManager;

import tiny.lib.log.Logger;

/**
 * Accelerometer shake detector that starts listening as soon as it is constructed. A shake is
 * three samples faster than the threshold in `speedThreshold`, with no gap over 500 ms between them and
 * at least 1000 ms since the previous shake.
 */
public final class ShakeDetector implements SensorListener {

	public ShakeListener listener;
	public int speedThreshold;
	private Context context;
	private SensorManager sensorManager;

	/**
	 * lastSampleTime starts at 0, so the first sample's diff is huge and its speed near zero; it
	 * only seeds lastX/Y/Z.
	 */
	private long lastMoveTime, lastSampleTime, lastShakeTime;
	private float lastX = -1, lastY = -1, lastZ = -1;
	private int shakeCount = 0;

	public ShakeDetector(Context context) {
		this.context = context;
		speedThreshold = 800;
		start();
	}

	/**
	 * Clearing sensorManager makes a repeated stop() a no-op.
	 */
	public final void stop() {
		if (sensorManager != null) {
			sensorManager.unregisterListener(this, SensorManager.SENSOR_ACCELEROMETER);
			sensorManager = null;
		}
	}

	/**
	 * Returns false when there is no sensor service or the accelerometer cannot be registered.
	 */
	public final boolean start() {
		sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
		boolean rc = true;
		if (sensorManager == null) {
			Logger.info("ShakerService: %s", new UnsupportedOperationException("Sensors not supported"));
			rc = false;

		} else if (!sensorManager.registerListener(this,
				SensorManager.SENSOR_ACCELEROMETER, SensorManager.SENSOR_DELAY_GAME)) {
			sensorManager.unregisterListener(this, SensorManager.SENSOR_ACCELEROMETER);
			Logger.info("ShakerService: %s", new UnsupportedOperationException("Accelerometer not supported"));
			rc = false;
		}
		return rc;
	}

	@Override
	public final void onAccuracyChanged(int sensor, int accuracy) {
	}

	@Override
	public final void onSensorChanged(int sensor, float[] values) {
		if (sensor == SensorManager.SENSOR_ACCELEROMETER) {
			long now = System.currentTimeMillis();

			if ((now - lastMoveTime) > 500) {
				// last move was a long time ago. reset detector
				shakeCount = 0;
			}

			if ((now - lastSampleTime) > 130) {
				// process only samples after some lag
				long diff = now - lastSampleTime;
				float xx = values[0] - lastX;
				float yy = values[1] - lastY;
				float zz = values[2] - lastZ;
				// Delta magnitude per elapsed ms, scaled. Example: a delta of 15 over 150 ms gives
				// 15 / 150 * 10000 = 1000, which beats the default 800.
				double speed = Math.sqrt(xx * xx + yy * yy + zz * zz) / diff * 10000;
				if (speed > speedThreshold) {
					// The count keeps growing during the 1000 ms cooldown, so a continued shake
					// fires once the cooldown ends.
					if ((++shakeCount >= 3) && (now - lastShakeTime) > 1000) {
						lastShakeTime = now;
						shakeCount = 0;
						if (listener != null) {
							listener.onShake();
						}
					}
					lastMoveTime = now;
				}

				lastSampleTime = now;
				lastX = values[0];
				lastY = values[1];
				lastZ = values[2];
			}
		}
	}
}
