/*
 * Deletes a note through the book interactions and, on success, starts a follow-up coroutine
 * before setting noteDeleted to true. When online and logged in, the follow-up is a server delete
 * using the session token; otherwise it is the local operation cleanup in
 * deleteBooksCommentCoroutine.
 */
package app.book.viewmodel

import android.util.Log
import androidx.lifecycle.viewModelScope
import app.data.Result
import app.reader.model.Note
import app.ui.util.NetworkViewModel
import kotlinx.coroutines.launch

internal suspend fun BookViewModel.deleteNoteCoroutine(note: Note?) {
    // A null note is ignored and noteDeleted is left untouched.
    if (note == null) return

    val result = bookInteractions.deleteNote(note)
    if (result is Result.Success) {
        if (NetworkViewModel().isOnline() && userPreferences.Session().isLoggedIn) {
            val token = userPreferences.Session().token
            // With no token nothing is sent, yet noteDeleted is still set below.
            if (token != null) {
                // Launched coroutines run on their own, so noteDeleted turns true before they
                // finish.
                viewModelScope.launch { deleteBooksCommentOnServer(note, token) }
            }
        } else {
            viewModelScope.launch { deleteBooksCommentCoroutine(note) }
        }
        Log.d("note", "deleted id:${note.id} successfully")
        noteDeleted.value = true
    } else if (result is Result.Failure) {
        Log.d("note", "deleted id:${note.id} failed")
    }
}
