/*
 * Emits whether showing diacritics is enabled for the current book.
 */
package app.book.viewmodel

import androidx.lifecycle.LiveDataScope

suspend fun BookViewModel.showDiacriticsEnabled(collector: LiveDataScope<Boolean>){
    collector.emit(bookPreference.isShowDiacritics(getCurrentBookId()))
}
