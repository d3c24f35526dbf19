package app.sensor

/**
 * Strength of the magnetic field the compass reads: below 30 is LOW, above 60 is HIGH, in between
 * NATURE, and UNKNOWN before any magnetometer sample.
 */
enum class SensorAccuracy {
    LOW,
    NATURE,
    HIGH,
    UNKNOWN
}
