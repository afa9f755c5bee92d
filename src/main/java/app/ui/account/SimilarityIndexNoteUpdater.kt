package app.ui.account

import android.util.Log

/**
 * Runs the similarity updates that the stored preferences do not mark as done yet.
 */
private suspend fun ProfileFragment.updateSimilarityIndexNote() {
    Log.e("Similarity", "updateSimilarityIndexNote")
    // The two flags are checked separately, so either update can run without the other.
    if (!profileViewModel.preferences.syncUpdateSimilarityIndexNote) {
        bookstoreViewModel.updateSimilarityIndexNote()
    }
    if (!profileViewModel.preferences.syncUpdateSimilarityTextHighlight) {
        bookstoreViewModel.updateSimilarityTextHighlight()
    }
}

suspend fun ProfileFragment.generateUserSimilarityIndex() = updateSimilarityIndexNote()
