/*
 * Shows a book's metadata in a bottom sheet, read from the "arg_book_meta" argument as a JSON
 * array of string pairs. onViewCreated parses it with Gson. A non-empty list goes to a
 * DetailPairsAdapter on the recycler and hides the text view. Otherwise the recycler is hidden and
 * the text view is shown with empty text.
 */
package app.reader.dialogs

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import app.ui.bookdetails.DetailPairsAdapter
import com.ketabonline.R

class BookInfoBottomSheet : BottomSheetDialogFragment() {
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return View.inflate(context, R.layout.fragment_book_info_bottom_sheet, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val bookMeta = arguments?.getString("arg_book_meta")
        Log.d("book", "book " + bookMeta + " <- ")
        // metaItems holds the parsed list only when it is non-empty. The let block sets up the
        // recycler and then returns that same list; otherwise metaItems stays null.
        val metaItems: List<Pair<String, String>>? = Gson().fromJson<List<Pair<String, String>>>(
            bookMeta,
            object : TypeToken<List<Pair<String, String>>>() {}.type
        )?.takeIf { it.isNotEmpty() }?.let {
            view.findViewById<TextView>(R.id.tv_content).visibility = View.GONE
            view.findViewById<RecyclerView>(R.id.rv_bookMeta).adapter = DetailPairsAdapter(it)
            Log.d("book", "metaItems: $it")
            it
        }

        // Covers a null parse result and an empty array alike, both of which skip the let block
        // above.
        if (metaItems == null) {
            view.findViewById<RecyclerView>(R.id.rv_bookMeta).visibility = View.GONE
            view.findViewById<TextView>(R.id.tv_content).visibility = View.VISIBLE
            view.findViewById<TextView>(R.id.tv_content).text = ""
        }
    }
}
