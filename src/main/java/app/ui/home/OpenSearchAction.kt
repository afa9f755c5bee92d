/*
 * A no-argument callback that opens search through the given HomeFragment.
 */
package app.ui.home

class OpenSearchAction(private val fragment:HomeFragment): ()->Unit {
    override fun invoke() {
        fragment.launchSearchActivity()
    }

}
