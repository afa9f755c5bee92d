/*
 * Shows a fixed list of book parts, one row each with its formatted title and either a
 * download-required icon or a download progress label, and hands a tapped part to the given
 * action.
 */
package app.book.viewmodel

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.util.formatVolumeNumber
import com.ketabonline.R

class PartListAdapter(
    context: Context,
    val list: List<PartWrapper>,
    private val itemClickAction: (PartWrapper) -> Unit
) :
    RecyclerView.Adapter<PartListAdapter.PartViewHolder>() {

    class PartViewHolder(val view: View) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PartViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.book_viewer_parts_pdf_item, parent, false)
        return PartViewHolder(view)

    }

    override fun onBindViewHolder(holder: PartViewHolder, position: Int) {
        val part = list[position]
        val itemClickAction = itemClickAction

        holder.view.findViewById<TextView>(R.id.tv_partName).text =
            formatVolumeNumber(part.part.title, holder.view.context)
        val imgRequired = holder.view.findViewById<ImageView>(R.id.iv_download_required)
        // The icon stays visible only for an undownloaded part whose progress is exactly -1, since
        // any progress above -1 hides it again below; e.g. progress -1 shows it, 0 or 40 hides it,
        // and -2 hides both icon and label.
        imgRequired.visibility =
            if (!part.part.downloaded && part.progress >= -1) View.VISIBLE else View.GONE

        val textProgress = holder.view.findViewById<TextView>(R.id.tv_progress)
        if (part.progress > -1) {
            imgRequired.visibility = View.GONE
            // Progress 0 shows the plain downloading text; any other value, e.g. 45, is shown as
            // 45% in the progress string.
            val text = if (part.progress == 0) {
                textProgress.context.getString(R.string.downloading)
            } else {
                textProgress.context.getString(
                    R.string.downloading_progress,
                    "${part.progress}%"
                )
            }

            textProgress.apply {
                visibility = View.VISIBLE
                setText(text)
            }
        } else textProgress.visibility = View.GONE

        // Each bind replaces the row's click listener, so a tap reports the part now bound at this
        // position.
        holder.itemView.setOnClickListener {
            itemClickAction(part)
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }
}
