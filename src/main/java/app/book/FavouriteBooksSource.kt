package app.book

import app.data.BookRepository2

/**
 * One use case of the book screens (getFavouriteBooks): holds the book repository.
 */
class FavouriteBooksSource(val bookRepository: BookRepository2)
