/*
 * Contract for one pager card, which fills an inflated page view with its data.
 */
package app.library.list.card

import android.view.View

interface CardItem {
    fun bindView(view: View)
}
