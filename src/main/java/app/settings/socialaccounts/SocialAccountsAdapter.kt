/*
 * Binds rows from the items list, which the adapter holds by reference, so changes to that list
 * appear only after the adapter is notified. Each bind gives the remove button a new
 * ItemClickListener holding this adapter, the position and the holder.
 */
package app.settings.socialaccounts

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.reader.model.UserSocialAccount
import com.ketabonline.R

/**
 * The linked social accounts, one row each (provider, e-mail or name); the row's remove button
 * reports the account to the listener (ItemClickListener).
 */
class SocialAccountsAdapter(
    @JvmField val items: ArrayList<UserSocialAccount>,
    val context: Context,
    @JvmField val listener: OnAccountClickListener
) : RecyclerView.Adapter<SocialAccountsAdapter.ViewHolder>() {

    interface OnAccountClickListener {
        fun onRemoveClick(item: UserSocialAccount, position: Int)
    }

    /**
     * Looks up its three views once when the row is created, so binding only sets text and
     * listeners.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val provider: TextView = view.findViewById(R.id.tv_provider)
        val email: TextView = view.findViewById(R.id.tv_email)
        val remove: ImageButton = view.findViewById(R.id.ib_remove)

        companion object {
            const val defaultState = 0
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_social_account, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.provider.text = item.provider
        // Shows the e-mail, or the name when there is no e-mail; with neither, the line is left
        // empty.
        holder.email.text = item.email ?: item.name
        // Row taps are routed to the shared EmptyItemClickListener instance; only the remove
        // button is tied to this row.
        holder.itemView.setOnClickListener(EmptyItemClickListener.instance)
        // The position is captured at bind time, so rows that move without being rebound keep the
        // position they were bound with.
        holder.remove.setOnClickListener(ItemClickListener(this, position, holder))
    }

    /**
     * Follows items directly, so an empty list shows no rows.
     */
    override fun getItemCount(): Int = items.size
}
