package app.book.storage

class PdfPartIdParser(private val callback: ((Int) -> Unit)) : (Map<String, String>) -> Unit {
    /** Parses pdf_part_id from download extra and invoke callback */
    override fun invoke(data: Map<String, String>) {
        // -1 when absent; a non-numeric value throws NumberFormatException.
        val pdfPartId = data["pdf_part_id"]?.toInt() ?: -1
        callback.invoke(pdfPartId)
    }
}
