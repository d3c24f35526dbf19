package app.session

/** State kept for the whole process. */
object AppSession {
    /** Last network status from a ConnectionEvent; -750511 = not checked yet. */
    var networkStatus: Int = -750511
}
