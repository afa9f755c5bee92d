/*
 * Records a titled group of books with its creation date and flags.
 */
package app.reader.model

import java.util.Date

/**
 * Equality covers isSelected too, so toggling it changes equals and hashCode.
 */
data class BookCollection(var id: Long = 0,
                      var title: String,
                      val books: ArrayList<Book>,
                      val creationDate: Date,
                      var universalId: Long = 0,
                      var removed:Boolean = false,
                      var isSelected: Boolean  =false)
