/*
 * Describes one banner, its image and the BannerTarget it leads to.
 */
package app.reader.model

data class Banner(
   val bannerId: Int,
   val title: String,
   val creationDate: String?,
   val updateDate: String?,
   val imageUrl: String,
   val target: BannerTarget
) {
   /**
    * Labels bannerId as id in the printed form.
    */
   override fun toString(): String {
      return "Banner(id=$bannerId, title=$title, creationDate=$creationDate, updateDate=$updateDate, imageUrl=$imageUrl, target=$target)"
   }
}
