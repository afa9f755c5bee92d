/*
 * A no-argument callback that does nothing when invoked.
 */
package app.ui.home

object NoOpHandler : () -> Unit {
    override fun invoke() {
        //do nothing
    }
}
