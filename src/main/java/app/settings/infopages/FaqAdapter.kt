/*
 * Binds question-and-answer entries to RecyclerView rows, showing the title, the content rendered
 * from HTML and the creation date. Each entry's isExpanded flag decides whether its content is
 * shown, and a click listener that gets the entry, this adapter and the position handles the
 * toggle.
 */
package app.settings.infopages

import android.os.Build
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.reader.model.info.QuestionAnswer
import com.ketabonline.R

class FaqAdapter(val faqs: List<QuestionAnswer>) : RecyclerView.Adapter<FaqViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FaqViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.faqs_item, parent, false)
        return FaqViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: FaqViewHolder, position: Int) {
        val question = faqs[position]
        // Set again on every bind because rows are recycled and a holder's position changes.
        holder.itemView.setOnClickListener(ToggleItemClickListener(question, this, position))
        holder.itemView.findViewById<TextView>(R.id.tv_title).apply { text = question.title }
        holder.itemView.findViewById<TextView>(R.id.tv_content).apply {
            // From API 24 the overload that takes a flags argument is used, because the
            // one-argument form is deprecated there.
            text = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Html.fromHtml(
                    question.content,
                    Html.FROM_HTML_MODE_COMPACT
                )
            } else {
                Html.fromHtml(question.content)
            }
            // GONE rather than INVISIBLE, so a collapsed row takes no space for its answer.
            visibility = if (question.isExpanded) View.VISIBLE else View.GONE
        }
        holder.itemView.findViewById<TextView>(R.id.tv_date).apply {
            text = question.creationDate
        }
    }

    override fun getItemCount() = faqs.size
}
