package app.book

import app.data.BookRepository2

/**
 * Holds a BookRepository2 property and defines no voting logic itself.
 */
class CommentVoteRepository(val bookRepository: BookRepository2) {

    /**
     * Forwards to the Room data source's updateNoteUniversalId.
     */
    suspend operator fun invoke(oldId: Long, newId: Long) =
        bookRepository.roomBookDataSource.updateNoteUniversalId(oldId, newId)
}
