/*
 * Fetches a chapter's text highlights for a book. It converts each one into a local Highlight with
 * a colour resource and a page id, then inserts the whole list in one call through the highlight
 * sync repository. If the fetch fails, the error is logged and nothing is inserted; the insert
 * result is only logged.
 */
package app.book.viewmodel

import android.content.Context
import android.util.Log
import androidx.core.content.ContextCompat
import app.data.Result
import app.reader.model.Highlight
import com.ketabonline.R

class TextHighlightLoader(
    private val viewModel: BookViewModel, private val bookId: String, private val chapterId: Long, private val appContext: Context
) {
    suspend operator fun invoke() {
        // For each item, colorInt is set on the fetched item before it is mapped.
        // getTextHighlightPage (pageId defaulting to -1) is only logged, while universalPageId
        // comes from fetchLastPageId (pageId defaulting to 1). bookId takes chapterId and id is 0.
        // startOffset is similarityIndex (default 1) and endOffset adds the text length:
        // similarityIndex 10 with text "hello" gives 10 and 15, and with both null the end is -2.
        // createdAt also holds similarityIndex.
        val context = appContext;val result = viewModel.bookInteractions.bookRepository.getAllBooksTextHighlight(bookId, chapterId);if (result is app.data.Result.Success) { val dataList = result.content; Log.e("getTextHighlight", "createdAt-> ${dataList.size}  text -> ${dataList.map { it.text }} Coloe -> ${dataList.map { it.colorHex }} ") ;val highlightEntities = dataList.map {
            // Maps a stored highlight hex colour to its colour resource
            fun colorFor(hex: String?, context: Context): Int {
                // A null or unmatched hex falls back to purpley_two, the same colour used when
                // colorInt is null.
                return when (hex) {
                    "#e8d8ba" -> ContextCompat.getColor(
                        context, R.color.butterscotch
                    )

                    "#e8bfba" -> ContextCompat.getColor(
                        context, R.color.tomato
                    )

                    "#d4bae8" -> ContextCompat.getColor(
                        context, R.color.purpley_two
                    )

                    "#e8bacb" -> ContextCompat.getColor(
                        context, R.color.dark_peach
                    )

                    "#bae8c6" -> ContextCompat.getColor(
                        context, R.color.kiwi_green
                    )

                    "#e8bfba" -> ContextCompat.getColor(
                        context, R.color.pastel_orange
                    )

                    "#bacbe8" -> ContextCompat.getColor(
                        context, R.color.soft_blue
                    )

                    else -> ContextCompat.getColor(
                        context, R.color.purpley_two
                    )
                }
            };it.colorInt = colorFor(it.colorHex, context);val lastPageIndex = viewModel.bookInteractions.pageHighlightRepository.getTextHighlightPage(it.pageId ?: -1, chapterId);Log.e( "getTextHighlightPage", "" + lastPageIndex );Highlight( backendId = it.id, universalPageId = viewModel.fetchLastPageId( it.pageId ?: 1, chapterId ).toLong(), id = 0, bookId = chapterId, selectedText = it.text ?: "", startOffset = it.similarityIndex ?: 1, endOffset = (it.similarityIndex ?: -1) + (it.text?.length ?: -1), color = it.colorInt ?: ContextCompat.getColor( context, R.color.purpley_two ), createdAt = it.similarityIndex )
        };val insertedIds = viewModel.bookInteractions.highlightSyncRepository.insertHighlights(highlightEntities)
            // An insert failure prints its stack trace. The fetch-failure branch logs the API
            // error code, message and errors.
            when (insertedIds) {is Result.Success -> {Log.e("updateAllBooks", "TextHighlight Success-> ${insertedIds.content}")}is Result.Failure -> {Log.e("updateAllBooks", "TextHighlight .Failure  ");insertedIds.exception.printStackTrace()}}}else if (result is Result.Failure) { Log.e( "getTextHighlight", "Failure Cod -> " + result.apiError?.code + " message-> " + result.apiError?.message + " Errors -> " + result.apiError?.errors ) ;result.exception.printStackTrace() }
    }
}
