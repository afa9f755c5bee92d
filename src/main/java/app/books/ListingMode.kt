/*
 * Two listing modes, and value holds the lowercase name, e.g. contents.
 */
package app.books

import java.util.Locale

enum class ListingMode {
    TITLES, CONTENTS;

    val value = name.toLowerCase(Locale.US)
}
