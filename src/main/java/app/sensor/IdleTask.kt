package app.sensor

/** Direction callback that drops every heading; set once the view model that took them is cleared. */
object IdleTask : (Float) -> Unit {
    override fun invoke(direction: Float) {
        return
    }
}
