/*
 * Lists the six material kinds; ordinals follow this declaration order.
 */
package app.reader.model

enum class MaterialType {
    BOOKS,
    MAGAZINES,
    MANUSCRIPTS,
    THESES,
    E_FILES,
    VOICE_TRANSCRIPTION
}
