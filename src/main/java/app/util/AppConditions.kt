package app.util

/** Conditions a user task needs before it starts: a connection to the server. */
object AppConditions {
    @JvmStatic
    fun canStartTask(): Boolean = NetworkUtil.isConnected()
}
