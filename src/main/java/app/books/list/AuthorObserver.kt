/*
 * Opens the author details dialog for each non-null author id it receives, passing the id under
 * "arg_author_id" and showing the dialog on the books fragment's parent fragment manager.
 */
package app.books.list

import android.os.Bundle
import android.util.Log

import app.authors.ui.AuthorDetailsFragment

import androidx.lifecycle.Observer

class AuthorObserver(private val fragment: BooksFragment) : Observer<Int> {
    override fun onChanged(authorId: Int?) {
        if (authorId != null) {
            Log.e("authorInfoIDIDID", authorId.toString())
            AuthorDetailsFragment().apply {
                arguments = Bundle().apply {
                    putInt("arg_author_id", authorId)
                }
            }.show(fragment.parentFragmentManager, "AuthorInfoFragment")
        }
    }
}
