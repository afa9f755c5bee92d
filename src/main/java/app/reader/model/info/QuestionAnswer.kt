/*
 * Holds one question-and-answer entry. Its isExpanded flag is the only mutable field, and it
 * starts false unless given.
 */
package app.reader.model.info

data class QuestionAnswer(
    val id: Int,
    val title: String,
    val content: String,
    val creationDate: String,
    val updateDate: String,
    val order: Int,
    var isExpanded: Boolean = false
)
