/*
 * Two keyword kinds: user keywords and recent keywords.
 */
package app.reader.model

enum class KeywordType {
   USER_KEYWORD,
   RECENT_KEYWORD
}
