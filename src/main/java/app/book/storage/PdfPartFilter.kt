/*
 * Tells the callback whether the download extras hold a pdf_part_id key, whatever its value.
 */
package app.book.storage

class PdfPartFilter(private val callback: ((Boolean) -> Unit)) : (Map<String, String>) -> Unit {
    override fun invoke(data: Map<String, String>) {
        val isPdfPart = data.containsKey("pdf_part_id")
        callback.invoke(isPdfPart)
    }
}
