package app.book

import app.data.BookRepository2

/**
 * Exposes a BookRepository2; declares no comment storage itself.
 */
class CommentRepository(val bookRepository: BookRepository2) {

    /**
     * Forwards to the Room data source's postComment, whose second parameter (named pageId there)
     * is the book's id in the request's path and whose third is the page_id.
     */
    suspend operator fun invoke(token: String, bookId: Long, pageId: Long, selectedText: String, text: String, kind: Int) =
        bookRepository.roomBookDataSource.postComment(token, bookId, pageId, selectedText, text, kind)
}
