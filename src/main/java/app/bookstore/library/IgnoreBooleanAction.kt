/*
 * A (Boolean) -> Unit callback that ignores its argument and does nothing.
 */
package app.bookstore.library

object IgnoreBooleanAction : (Boolean)->Unit  {
    override fun invoke(p1: Boolean) {
        //do nothing
    }
}
