/*
 * Takes keyword lists through submitList and lets DiffUtil compare them as plain strings. Each row
 * is bound only when it is shown. The tapped keyword leaves through keywordTapped, which a screen
 * observes.
 */
package app.search

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.ketabonline.R

/**
 * The recent keywords of the in-book search: one row (recent_search_list_item) per keyword, with
 * the history icon drawableId tinted colorId before its text. A tap on a row puts its text in
 * keywordTapped.
 */
class BookSearchKeywordsAdapter(private val colorId: Int, private val drawableId: Int) :
    ListAdapter<String, BookSearchKeywordsAdapter.KeywordViewHolder>(KeywordDiff) {

    /**
     * Set on the main thread by the row's click listener. Tapping the same keyword twice sets an
     * equal value again, and LiveData still delivers it to active observers.
     */
    val keywordTapped = MutableLiveData<String>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = KeywordViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.recent_search_list_item, parent, false)
    )

    /**
     * The holder keeps no view references, so the TextView is looked up again on every bind.
     */
    override fun onBindViewHolder(holder: KeywordViewHolder, position: Int) {
        val keyword = getItem(position)
        val textView = holder.itemView.findViewById<TextView>(R.id.tv_searchKeyword)
        textView.text = keyword
        // The drawable goes in the relative start slot, so the icon sits before the text in both
        // left-to-right and right-to-left layouts.
        textView.setCompoundDrawablesRelativeWithIntrinsicBounds(drawableId, 0, 0, 0)
        TextViewCompat.setCompoundDrawableTintList(
            textView, ColorStateList.valueOf(ContextCompat.getColor(textView.context, colorId))
        )
        // A new listener on each bind captures this row's keyword, so a recycled row never reports
        // the text it showed before.
        holder.itemView.setOnClickListener { keywordTapped.value = keyword }
    }

    class KeywordViewHolder(view: android.view.View) : RecyclerView.ViewHolder(view)

    /**
     * Strings are compared by value for identity, so an edited keyword counts as one removal plus
     * one insertion, never a rebind.
     */
    object KeywordDiff : DiffUtil.ItemCallback<String>() {
        override fun areItemsTheSame(oldItem: String, newItem: String) = oldItem == newItem
        override fun areContentsTheSame(oldItem: String, newItem: String) = oldItem == newItem
    }
}
