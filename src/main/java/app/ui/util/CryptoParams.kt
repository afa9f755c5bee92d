/*
 * Carries three string fields: iv, key and salt.
 */
package app.ui.util

data class CryptoParams(val iv: String, val key: String, val salt: String) {
    /**
     * Replaces the data-class default so the text is labelled "Storable" and lists all three
     * fields.
     */
    override fun toString() = "Storable(iv=$iv, key=$key, salt=$salt)"
}
