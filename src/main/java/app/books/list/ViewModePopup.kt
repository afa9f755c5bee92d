/*
 * A popup window showing the inflated books_list_popup layout, which uses parent only for its
 * layout parameters.
 */
package app.books.list

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.PopupWindow
import com.ketabonline.R

class ViewModePopup(context: Context, parent: ViewGroup) : PopupWindow(context) {

    init{
        val view = LayoutInflater.from(context).inflate(R.layout.books_list_popup, parent, false)
        contentView = view
    }
}
