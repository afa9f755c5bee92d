/*
 * Two source kinds, SITE and APP.
 */
package app.reader.model

enum class SourceType {
    /**
     * Their order sets the ordinals, so SITE is 0 and APP is 1.
     */
    SITE, APP
}
