package app.network2

/** Network status: 0 API reachable, 1 internet only, 3 no internet, 4 no network. */
class ConnectionEvent(val status: Int)
