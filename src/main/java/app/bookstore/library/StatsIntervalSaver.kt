/*
 * Saves the chosen chart interval into the view model's preferences as its name string, so it can
 * be looked up again by name.
 */
package app.bookstore.library

import app.library.list.ReadingChartItem
import my.gardatra.grandlibrary.ui.home.library.BookstoreViewModel

class StatsIntervalSaver(private val viewModel: BookstoreViewModel): (ReadingChartItem.ChartInterval) -> Unit {
    override operator fun invoke(statsInterval: ReadingChartItem.ChartInterval) {
        with(viewModel.preferences) { readingStatsInterval = statsInterval.name }
    }
}
