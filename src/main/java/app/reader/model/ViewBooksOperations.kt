package app.reader.model

data class ViewBooksOperations(
   val rowId: Long = 0,
   val bookId: Long,
   val operationId: Long = 0,
   val operation: Operation? = null
) {
   /** operationId under the name the operation data source reads. */
   val opId: Long get() = operationId

   /**
    * Labels rowId as id and operationId as OpId in output.
    */
   override fun toString(): String {
      return "ViewBooksOperations(id=$rowId, bookId=$bookId, OpId=$operationId, operation=$operation)"
   }
}
