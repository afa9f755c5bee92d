/*
 * Binds one library-list row that shows today's reading time and an average over a week or a
 * month, both read from a ReadingStatistics snapshot. The interval is fixed for each instance, and
 * changeStatsRange is the callback exposed for choosing another one. The click listener on the
 * interval label is handed this item together with the row view.
 */
package app.library.list

import android.content.Context
import android.view.View
import android.widget.TextView
import app.reader.model.ReadingStatistics
import app.ui.util.TimeFormatUtils
import com.ketabonline.R

class ReadingChartItem(
    val bookStatistics: ReadingStatistics,
    val statsInterval: ChartInterval,
    val changeStatsRange: (ChartInterval) -> Unit,
    action: () -> Unit
) : LibraryItem(R.layout.library_list_item_reading_chart, action) {
    /**
     * Each value maps to its own string resource, which is used as the text of the clickable
     * average label.
     */
    enum class ChartInterval {
        WEEK,
        MONTH;
        fun resolveLabel(context: Context): String = when (this) {
            WEEK -> context.getString(R.string.reading_average_week)
            MONTH -> context.getString(R.string.reading_average_month)
        }
    }

    override fun bind(itemView: View) {
        val averageChangeTextView = itemView.findViewById<TextView>(R.id.tv_chart_averageInterval)
        val context = averageChangeTextView.context
        averageChangeTextView.text = statsInterval.resolveLabel(context)
        averageChangeTextView.setOnClickListener(ReadingAverageDialogClickListener(
            averageChangeTextView,
            this,
            itemView
        ))
        itemView.findViewById<View>(R.id.tv_chart_visibilityToggle).setOnClickListener(
            ChartToggleListener(itemView)
        )

        val todayTimeTextView = itemView.findViewById<TextView>(R.id.tv_chart_todayTime)
        todayTimeTextView.text = TimeFormatUtils.formatDuration(bookStatistics.readingToday)
        bindAverageTime(itemView)
    }

    fun bindAverageTime(containerView: View) {
        val averageTimeTextView = containerView.findViewById<TextView>(R.id.tv_chart_averageTime)
        // The interval picks which average is shown; for example, MONTH formats monthAverage. bind
        // calls this last, after it sets today's time.
        averageTimeTextView.text = when (statsInterval) {
            ChartInterval.WEEK -> TimeFormatUtils.formatDuration(bookStatistics.weekAverage)
            ChartInterval.MONTH -> TimeFormatUtils.formatDuration(bookStatistics.monthAverage)
        }
    }
}
