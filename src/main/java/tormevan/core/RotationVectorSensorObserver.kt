/*
 * Publishes the device heading as a StateFlow. The lifecycle callbacks register the listener on
 * resume and remove it on pause. Between those two calls, each sensor event is turned into an
 * angle and written to the shared flow, which readers collect through [rotation].
 */
package tormevan.core

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Follows the device's rotation-vector sensor while its owner is resumed; [rotation] is the
 * azimuth in degrees. Devices without the sensor keep 0.
 */
class RotationVectorSensorObserver(context: Context) : DefaultLifecycleObserver, SensorEventListener {
    private val sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager?

    val sensor: Sensor? = sensorManager?.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR)

    private val mutableRotation = MutableStateFlow<Number>(0f)

    val rotation: StateFlow<Number> = mutableRotation.asStateFlow()

    override fun onResume(owner: LifecycleOwner) {
        // Nothing is registered when the sensor is missing; SENSOR_DELAY_UI asks for an event rate
        // suited to screen updates.
        sensor?.let { sensorManager?.registerListener(this, it, SensorManager.SENSOR_DELAY_UI) }
    }

    override fun onPause(owner: LifecycleOwner) {
        sensorManager?.unregisterListener(this)
    }

    override fun onSensorChanged(event: SensorEvent) {
        val matrix = FloatArray(9)
        val orientation = FloatArray(3)
        SensorManager.getRotationMatrixFromVector(matrix, event.values)
        SensorManager.getOrientation(matrix, orientation)
        // getOrientation gives azimuth, pitch and roll in radians, with the azimuth first and in
        // the range -π..π, so 1.5708 rad becomes 90 and -π becomes -180.
        mutableRotation.value = Math.toDegrees(orientation[0].toDouble()).toFloat()
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
    }
}
