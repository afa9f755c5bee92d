/*
 * Converts dates to and from a fixed US-locale "yyyy-MM-dd HH:mm:ss" text, and formats millisecond
 * durations as hours and minutes.
 */
package app.ui.util

import app.language2.LanguageStore
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

object TimeFormatUtils {

    private val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)

    fun formatDate(date: Date): String {
        return dateFormat.format(date)
    }

    fun parseDate(date: String?): Date? {
        if (date == null) return null
        // Text that cannot be parsed yields null rather than an exception.
        return try {
            dateFormat.parse(date)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    fun formatDuration(milliseconds: Long): String {
        val locale = LanguageStore.repository.getLanguage()?.let { Locale(it) }
                ?: throw Exception("LanguageProvider is not configured")
        // Minutes are what remains after the whole hours. For example, 5,400,000 ms gives 1 hour
        // and 90 - 60 = 30 minutes, so "01:30". The locale comes from LanguageStore, and an unset
        // language throws.
        return String.format(locale, "%02d:%02d", TimeUnit.MILLISECONDS.toHours(milliseconds),
                TimeUnit.MILLISECONDS.toMinutes(milliseconds) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(milliseconds)))
    }
}
