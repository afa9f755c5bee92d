/*
 * Pairs each cover theme with a "#rrggbb" color string that Color.parseColor can read.
 */
package app.ui.util

enum class CoverTheme(val hex: String) {
    BUTTERSCOTCH(hex = "#e8d8ba"),
    PURPLEY_TWO(hex = "#d4bae8"),
    TOMATO(hex = "#e8bfba"),
    DARK_PEACH(hex = "#e8bacb"),
    KIWI_GREEN(hex = "#bae8c6"),
    PASTEL_ORANGE(hex = "#e8bfba"),
    SOFT_BLUE(hex = "#bacbe8");

    companion object {
        /**
         * Builds a new array of all seven entries in declaration order each time it is called.
         */
        fun allColors(): Array<CoverTheme> =
            arrayOf(BUTTERSCOTCH, PURPLEY_TWO, TOMATO, DARK_PEACH, KIWI_GREEN, PASTEL_ORANGE, SOFT_BLUE)
    }
}
