/*
 * Loads the book by id into currentBook, then picks the reader font for its language and publishes
 * it through selectedPageInfo.
 */
package app.book.viewmodel

import app.reader.controls.FontFamily

internal suspend fun BookViewModel.getBookPagesCoroutine(bookId: Long) {
    // This must come first, since the book's language selects the saved-font key.
    currentBook = bookInteractions.getBookById(bookId)

    val typeface = selectedPageInfo
    val lang = currentBook?.language
    val preferences = bookPreference.preferences
    // Keys are per language, e.g. typeface_ur. A null language gives typeface_null, and a saved
    // name matching no FontFamily constant makes valueOf throw.
    val saved = preferences.getString("typeface_$lang", null)

    // Saved typeface for the language, else a per-language default
    val fontFamily = saved?.let { FontFamily.valueOf(it) } ?: when (lang) {
        "ur" -> FontFamily.MEHR
        "en" -> FontFamily.DUBAI
        else -> FontFamily.ADWA_SALAF
    }

    typeface.value = fontFamily
}
