/*
 * Fills a banner page with the banner's title and loaded image, and attaches a click listener
 * built from this card.
 */
package app.library.list.card.banner

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.library.list.card.CardItem
import app.reader.model.Banner
import coil.load
import com.ketabonline.R

class BannerCard(val banner: Banner, val onClick: () -> Unit) : CardItem {
    override fun bindView(view: View) {
        // The lookup is nullable, so a layout without this image view skips the image load.
        view.findViewById<ImageView?>(R.id.iv_bookCover_featuredCard)?.load(
            banner.imageUrl
        )
        view.findViewById<TextView>(R.id.tv_title).text = banner.title
        view.setOnClickListener(InvokeClickListener(this))
    }
}
