package app.book

import app.data.BookRepository2

/**
 * One use case of the book screens (deleteUserBookComment): holds the book repository.
 */
class CommentDeleteSource(val bookRepository: BookRepository2) {

    /**
     * Forwards to the Room data source's deleteUserComment.
     */
    suspend operator fun invoke(token: String, bookId: Long, commentId: Long) =
        bookRepository.roomBookDataSource.deleteUserComment(token, bookId, commentId)
}
