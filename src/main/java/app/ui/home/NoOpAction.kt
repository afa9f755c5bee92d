package app.ui.home

/**
 * Stateless singleton, so one instance can be passed wherever nothing should happen.
 */
object NoOpAction : () -> Unit {
    override fun invoke() {
        //do nothing
    }
}
