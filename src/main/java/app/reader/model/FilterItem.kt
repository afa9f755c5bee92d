package app.reader.model

data class FilterItem(
    val id: Int,
    val title: String,
    val filterScope: FilterScope
) {
    /**
     * Replaces only the generated text form; equality still compares all three fields.
     */
    override fun toString(): String = "id: $id, title: $title, scope: $filterScope"
}
