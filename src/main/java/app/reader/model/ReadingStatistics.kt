/*
 * Three Long reading figures: today's value and the weekly and monthly averages.
 */
package app.reader.model

data class ReadingStatistics(
    val readingToday: Long,
    val weekAverage: Long,
    val monthAverage: Long,
)
