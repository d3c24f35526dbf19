package app.compass

import android.hardware.SensorManager
import android.location.Location
import android.view.Display
import app.sensor.AccuracyLevel
import app.sensor.IdleTask
import app.sensor.SensorAccuracy
import com.zalsarex.vhmnavigationsdk.data.entity.map.floor.Coordinate
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.Job

/**
 * Base of the heading sensor: holds the sensor manager and display, the callbacks a heading source
 * reports through, its state, and the points of the walked track that give a bearing.
 */
abstract class RouteTracker {
    lateinit var sensorManager: SensorManager
    lateinit var display: Display

    /** Receives each new heading in degrees. */
    var task: (Float) -> Unit = IdleTask
    var stateAction: (SensorAccuracy) -> Unit = {}
    var stringAction: (String) -> Unit = {}
    var resultAction: (AccuracyLevel) -> Unit = {}
    @JvmField val job: CompletableJob = Job()

    @Volatile var accuracy: SensorAccuracy = SensorAccuracy.UNKNOWN
    @Volatile var isStarted = false
    @Volatile var sensorsAvailable = false
    var useOffset = false
    var declination = 0f
    @Volatile var magneticHeading = 0f
    /** -999 until the rotation vector sensor has given a value. */
    @Volatile var rotationHeading = -999f

    /** A heading can be given: the sensors it needs are present (read by the map's user marker). */
    val hasDirection: Boolean
        get() = sensorsAvailable

    /** Ready once started with every sensor present. */
    val ready: Boolean
        get() = isStarted && sensorsAvailable

    /** Track points collected while tracking, and the segment whose bearing was taken last. */
    @JvmField @Volatile var tracking = true
    @JvmField val points: MutableList<Coordinate> = mutableListOf()
    @JvmField val segmentStart = Location("start")
    @JvmField val segmentEnd = Location("end")
    @JvmField @Volatile var bearing = -999f

    abstract fun start()

    abstract fun stop()

    fun magneticAccuracyCallback(accuracy: SensorAccuracy) = stateAction(accuracy)

    fun magneticValueCallback(message: String) = stringAction(message)

    fun sensorAccuracyCallback(level: AccuracyLevel) = resultAction(level)

    fun directionCallback(direction: Float) = task(direction)
}
