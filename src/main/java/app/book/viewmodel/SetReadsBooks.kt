package app.book.viewmodel

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * The book row is always marked read locally first. The remote update happens only for logged-in
 * users.
 */
suspend fun BookViewModel.setReadsBooks(bookId : Long){
    //update in book table locally
    bookInteractions
        .bookStore
        .bookRepository.database.setReads(bookId,1)
    //when logged in, update in reads table
    if(applicationPreferences.user.isLoggedIn){
        // When online but no user id is available, nothing is sent remotely. The offline branch
        // needs no user id.
        if(ObjectHelper.isOnline){
            applicationPreferences.user.getUserId()?.let { userId->
                //launch coroutine
                viewModelScope.launch {
                    addReadsBookCoroutine(userId,bookId)
                }
            }
        }else{
            //offline
            viewModelScope.launch {
                addReadsBookWorker(bookId)
            }
        }
    }
}
