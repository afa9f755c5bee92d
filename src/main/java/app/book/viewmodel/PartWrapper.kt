/*
 * Pairs a Part with a mutable progress value that defaults to -1.
 */
package app.book.viewmodel

import app.reader.model.Part

data class PartWrapper @JvmOverloads constructor(val part: Part, var progress: Int = -1)
