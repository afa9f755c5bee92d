/*
 * Lists the two kinds of feedback, complaint and suggestion.
 */
package app.books

enum class FeedbackType {
    complaint, suggestion
}
