package app.sensor

/** Accuracy a sensor reports through onAccuracyChanged: LOW for SENSOR_STATUS_ACCURACY_LOW or less reliable, HIGH otherwise. */
enum class AccuracyLevel {
    LOW,
    HIGH
}
