/*
 * Turns raw accelerometer, magnetometer and game-rotation-vector events into a compass heading and
 * reports it through the callbacks it inherits. Each event is smoothed by lowPassFilter and then
 * goes through processSensorEvent. That method works out a magnetic heading, a rotation-vector
 * heading and, when the tracked points have moved far enough, a route bearing, then chooses which
 * heading to report. The listener must be registered by start() before anything flows, and stop()
 * removes it from all three sensors. Headings reach directionCallback only through
 * notifyDirection, which drops very small changes and, at HIGH accuracy, holds back large jumps.
 */
package app.compass

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.view.Surface
import app.geo.distanceTo
import app.log.Logger
import app.sensor.AccuracyLevel
import app.sensor.SensorAccuracy
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Locale
import kotlin.math.abs
import kotlin.math.sqrt

/**
 * Reads the sensor manager, display, route points and callbacks from RouteTracker, and writes the
 * headings and accuracy back into its fields.
 */
class CompassSensor : RouteTracker() {
    /**
     * Smoothed readings from the three sensors; each stays null until its sensor delivers a first
     * event.
     */
    private var magneticValues: FloatArray? = null
    private var accelerometerValues: FloatArray? = null
    private var rotationVectorValues: FloatArray? = null
    
    // Calibration tracking
    @Volatile private var rotationOffset = -999f  // Offset to correct rotation sensor

    /**
     * Reference point for the three-second warm-up, during which the magnetic heading is always
     * used.
     */
    private val startTime: Long = System.currentTimeMillis()

    // Last heading passed to the direction callback
    @Volatile private var lastDirection = 1000f
    
    private val accelerometerSensor by lazy { 
        sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
    }
    private val magneticSensor  by lazy{
        sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD)
    }

    private val gameRotationSensor by lazy{
        sensorManager.getDefaultSensor(Sensor.TYPE_GAME_ROTATION_VECTOR)
    }

    /**
     * A single listener serves all three sensors, so stop() can unregister everything in one call.
     */
    private val sensorListener = object : SensorEventListener {
        override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
            // Statuses at or below SENSOR_STATUS_ACCURACY_LOW, such as unreliable, map to LOW;
            // medium and high map to HIGH.
            val accuracyLevel = if (accuracy <= SensorManager.SENSOR_STATUS_ACCURACY_LOW) {
                AccuracyLevel.LOW
            } else {
                AccuracyLevel.HIGH
            }
            sensorAccuracyCallback(accuracyLevel)
        }

        override fun onSensorChanged(event: SensorEvent?) {
            event?.let {
                when (it.sensor.type) {
                    Sensor.TYPE_MAGNETIC_FIELD -> {
                        processSensorEvent(it)

                        // The field strength is the norm of the rounded, smoothed components, kept
                        // to two decimals; for example, (30, 40, 0) gives 50.
                        val magneticField = if (magneticValues != null) {
                            val x = Math.round(magneticValues!![0]).toFloat()
                            val y = Math.round(magneticValues!![1]).toFloat()
                            val z = Math.round(magneticValues!![2]).toFloat()
                            val formatter = NumberFormat.getNumberInstance(Locale.US) as DecimalFormat
                            formatter.applyPattern("#.##")
                            val magneticNorm = sqrt((x * x + y * y + z * z).toDouble())
                            formatter.format(magneticNorm).toFloat()
                        } else {
                            -1f
                        }
                        // Strengths below 30 count as LOW and above 60 as HIGH; a value in
                        // between, such as 50, is NATURE.
                        accuracy = when {
                            magneticField < MAX_MAGNETIC_FIELD_LOW -> SensorAccuracy.LOW
                            magneticField > MAX_MAGNETIC_FIELD_HIGH -> SensorAccuracy.HIGH
                            magneticField == -1f -> SensorAccuracy.UNKNOWN
                            else -> SensorAccuracy.NATURE
                        }

                        magneticAccuracyCallback(accuracy)
                    }
                    Sensor.TYPE_ACCELEROMETER -> processSensorEvent(it)
                    Sensor.TYPE_GAME_ROTATION_VECTOR -> processSensorEvent(it)
                    else -> {}
                }
            }
        }
    }

    /**
     * Repeated triggering is damped: a callback fires only when the heading differs by at least 1°
     * from the last one reported.
     */
    private fun notifyDirection(direction: Float) {
        var newDirection = direction
        // Inputs above 720 are taken modulo 720 and inputs between 360 and 720 modulo 360; for
        // example, 750 becomes 30 and 400 becomes 40.
        if (direction > 360f + 360f) {
            newDirection = direction % (360f + 360f)
            
        } else if (direction > 360f) {
            newDirection = direction % 360f
        }

        val offsetDirection = newDirection - (if (useOffset) declination else 0f)
        // At HIGH accuracy, a jump of more than 120°, say from 10 to 200, is held back until more
        // than 1000 ms have passed since the last callback.
        if (!(abs(lastDirection - offsetDirection) < 1f)) {
            // Apply the 120° threshold only when accuracy is HIGH.
            if (accuracy != SensorAccuracy.HIGH
                || !(abs(offsetDirection - lastDirection) > 120f)
                || System.currentTimeMillis() - lastCallbackTime > 1000L
            ) {
                directionCallback(offsetDirection)
                lastDirection = offsetDirection
                lastCallbackTime = System.currentTimeMillis()
            }
        }
    }

    @Volatile private var lastCallbackTime = 0L

    /**
     * Calling start twice is a no-op once isStarted is set, so listeners are not registered twice.
     */
    override fun start() {
        if (isStarted) {
            return
        }
        sensorManager.registerListener(sensorListener, accelerometerSensor, SensorManager.SENSOR_DELAY_NORMAL)
        sensorManager.registerListener(sensorListener, magneticSensor, SensorManager.SENSOR_DELAY_NORMAL)
        sensorManager.registerListener(sensorListener, gameRotationSensor, SensorManager.SENSOR_DELAY_NORMAL)

        accelerometerSensor?.let {
            Logger.instance.debug("===================== sensorAccelerometer =====================\n\r" + "Max delay: ${it.maxDelay}\n\r" + "Min delay: ${it.minDelay}\n\r" + "Reporting mode: ${it.reportingMode}")
        }
        magneticSensor?.let {
            Logger.instance.debug("===================== sensorMagnetic =====================\n\r" + "Max delay: ${it.maxDelay}\n\r" + "Min delay: ${it.minDelay}\n\r" + "Reporting mode: ${it.reportingMode}")

        }
        gameRotationSensor?.let {
            Logger.instance.info("===================== sensorGameRotation =====================\n\r" + "Max delay: ${it.maxDelay}\n\r" + "Min delay: ${it.minDelay}\n\r" + "Reporting mode: ${it.reportingMode}")
        }
        // isStarted becomes true only when all three sensors exist, so on devices missing any of
        // them start keeps retrying registration.
        sensorsAvailable = accelerometerSensor != null && magneticSensor != null && gameRotationSensor != null

        if (sensorsAvailable) {
            isStarted = true
        }
    }

    /**
     * Unregisters the shared listener from every sensor at once and allows start() to run again.
     */
    override fun stop() {
        sensorManager.unregisterListener(sensorListener)
        isStarted = false
    }

    /**
     * Counts consecutive events where the route heading is within 25° of the magnetic heading,
     * wrapping at 360, while accuracy is not HIGH.
     */
    @Volatile private var stableCount = 0
    @Volatile private var isStable = false
    private val stableThreshold = 5

    /**
     * Steps one and two store the smoothed reading and recompute headings; step three picks the
     * source, so this runs on every event from any of the three sensors.
     */
    private fun processSensorEvent(event: SensorEvent) {
        val values = event.values

        when (event.sensor.type) {
            Sensor.TYPE_MAGNETIC_FIELD -> magneticValues = lowPassFilter(values, magneticValues)
            Sensor.TYPE_ACCELEROMETER -> accelerometerValues = lowPassFilter(values, accelerometerValues)
            Sensor.TYPE_GAME_ROTATION_VECTOR -> rotationVectorValues = lowPassFilter(values, rotationVectorValues)
        }

        // Needs both accelerometer and magnetometer data; if getRotationMatrix fails, for example
        // in free fall, the previous magneticHeading is kept.
        if (accelerometerValues != null && magneticValues != null)
        {
            val R = FloatArray(9)
            val I = FloatArray(9)


            val success = SensorManager.getRotationMatrix(R, I, accelerometerValues, magneticValues)
            if (success) {
                val orientation = FloatArray(3)
                SensorManager.getOrientation(remapForDisplay(R), orientation)
                // Azimuth is in radians in [-π, π]. Example: -π/2 gives -90, plus -20 makes -110,
                // and adding 360 gives 250.
                val azimuth = Math.toDegrees(orientation[0].toDouble()).toFloat() + (-20F)
                magneticHeading = azimuth % 360
                if (magneticHeading < 0) {
                    magneticHeading += 360f
                }
            }


        }

        // Calculate heading from rotation vector sensor

        if (rotationVectorValues != null) {
            // The game rotation vector does not use the magnetometer, so this heading is relative
            // and only becomes meaningful after the offset is subtracted.
            val R = FloatArray(9)
            SensorManager.getRotationMatrixFromVector(R, rotationVectorValues)
            val orientation = FloatArray(3)
            SensorManager.getOrientation(remapForDisplay(R), orientation)
            val azimuth = Math.toDegrees(orientation[0].toDouble()).toFloat() + (-20F)
            rotationHeading = azimuth % 360
            if (rotationHeading < 0) {
                rotationHeading += 360f
            }
        }

        // -999 is the marker for no route bearing on this event.
        var trackHeading = -999f
        if(points.size>1)
        {
            val firstPoint = points.first()
            val lastPoint = points.last()
            // A bearing is derived only once the first and last points are 3 or more apart by
            // distanceTo; the list is then cleared, so a new segment starts.
            val isOnCourse = firstPoint.distanceTo(lastPoint) < 3

            if(!isOnCourse) {
                segmentStart.latitude=firstPoint.lat
                segmentStart.longitude=firstPoint.lng
                segmentEnd.latitude=lastPoint.lat
                segmentEnd.longitude=lastPoint.lng
                points.clear()

                val locationBearing = segmentStart.bearingTo(segmentEnd) + (-20F)
                bearing = locationBearing
                trackHeading = bearing
            }
            else
            {
                trackHeading = -999f
            }

        }
        else
        {
            trackHeading = -999f
        }


        var heading = trackHeading % 360
        if(heading  < 0) {
            heading  += 360f
        }

        // Resets the counter whenever headings disagree or accuracy is HIGH; otherwise it grows by
        // one per event.
        if (!(abs(heading  - magneticHeading) < 25 || abs(heading  - magneticHeading) > 335) || accuracy == SensorAccuracy.HIGH) {
            stableCount = 0
        } else {
            stableCount++
        }

        // isStable stays true until more than stableThreshold (5) agreeing events have been
        // counted in a row.
        isStable = if (stableCount > stableThreshold) {
            false
        } else {
            true
        }

        val isWarmupComplete = System.currentTimeMillis() - startTime > 3000

        // This text, followed by the raw headings, is passed on through magneticValueCallback.
        var calibrationMessage = if (isWarmupComplete && !isStable && rotationOffset != -999f && rotationHeading != -999f) {
            "Sensor with Magnetic"
        } else {
            "Sensor No Magnetic"
        }

        val hasCalibrationData = rotationOffset != -999f && rotationHeading != -999f
        
        // Example: an offset synced when rotation read 100 and magnetic read 70 is 30, so a later
        // rotation reading of 130 is reported as 100.
        if (hasCalibrationData && isStable && isWarmupComplete) {


            // Use rotation sensor with calibrated offset
            var calibratedHeading = rotationHeading - rotationOffset
            calibratedHeading %= 360
            if (calibratedHeading < 0) calibratedHeading += 360
            notifyDirection(calibratedHeading)

            calibrationMessage += "\n\r" + "$magneticHeading" + "\n\r" + "$rotationHeading" + "\n\r" + heading + "\n\r" + calibratedHeading
        } else {
            // Use magnetic heading WITHOUT offset correction (direct from magnetometer)

            notifyDirection(magneticHeading)
            
            // Dynamic calibration: continuously sync offset with magnetic heading
            if (rotationHeading != -999f) {
                // Resyncs the offset on every event that takes this branch, so the calibrated path
                // continues from the latest magnetic heading.
                rotationOffset = rotationHeading - magneticHeading
                isStable = true
                stableCount = 0
            }

            calibrationMessage += "\n\r" + "$magneticHeading" + "\n\r" + "$rotationHeading" + "\n\r" + heading


        }

        // Runs on every event, whichever heading source was chosen.
        magneticValueCallback(calibrationMessage)
    }

    /** Remaps a rotation matrix to the display's rotation, as remapCoordinateSystem expects. */
    private fun remapForDisplay(r: FloatArray): FloatArray {
        // If remapping fails, the unmapped matrix is used, as it is for ROTATION_0.
        val outR = FloatArray(9)
        return when (display.rotation) {
            Surface.ROTATION_90 -> if (SensorManager.remapCoordinateSystem(r, SensorManager.AXIS_Y, SensorManager.AXIS_MINUS_X, outR)) outR else r
            Surface.ROTATION_270 -> if (SensorManager.remapCoordinateSystem(r, SensorManager.AXIS_MINUS_Y, SensorManager.AXIS_X, outR)) outR else r
            Surface.ROTATION_180 -> if (SensorManager.remapCoordinateSystem(r, SensorManager.AXIS_MINUS_X, SensorManager.AXIS_MINUS_Y, outR)) outR else r
            else -> r
        }
    }

    companion object {
        private const val MAX_MAGNETIC_FIELD_LOW = 30f
        private const val MAX_MAGNETIC_FIELD_HIGH = 60f
        /**
         * Exponential smoothing: each stored value moves a quarter of the way toward the new
         * sample; with a stored 10 and an input 30, the result is 15.
         */
        private fun lowPassFilter(input: FloatArray, output: FloatArray?): FloatArray {
            // The first sample is stored as it is, and that array is what later calls update in
            // place.
            if (output == null) return input
            val alpha = 0.25f
            for (i in input.indices) {
                // Only indices present in both arrays are updated, so a shorter stored array keeps
                // its length.
                if (i < output.size) {
                    output[i] = output[i] + alpha * (input[i] - output[i])
                }
            }
            return output
        }
    }
}
