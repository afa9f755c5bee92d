/*
 * Lists the book list's three display modes, each tied to the drawable used as its icon.
 */
package app.books.list

import androidx.annotation.DrawableRes
import com.ketabonline.R

enum class BookViewMode(@DrawableRes val iconRes: Int) {
    DEFAULT(R.drawable.ic_books_view_circle_default),
    COMPACT(R.drawable.ic_books_view_circle_compact),
    GRID(R.drawable.ic_books_view_circle_grid)
}
