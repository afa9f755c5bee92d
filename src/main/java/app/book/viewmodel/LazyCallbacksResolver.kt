/*
 * Fetches BookPreferences from the Koin container reachable through a component's callbacks each
 * time it is invoked, so nothing is cached between calls.
 */
package app.book.viewmodel

import android.content.ComponentCallbacks
import app.settings2.BookPreferences
import org.koin.android.ext.android.getKoin

/**
 * Resolves [BookPreferences] from Koin for the given component callbacks.
 */
internal class LazyCallbacksResolver(private val callbacks: ComponentCallbacks) :
    () -> BookPreferences? {
    override fun invoke(): BookPreferences? {
        val componentCallbacks = callbacks

        return componentCallbacks.getKoin().get<BookPreferences>()
    }
}
