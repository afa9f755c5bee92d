/*
 * A card pager of banners with 8dp padding and a height of 185dp.
 */
package app.library.list.card.banner

import app.library.list.card.CardPagerItem
import com.ketabonline.R

class BannerPagerItem(
    items: List<BannerCard>,
    action: () -> Unit
) : CardPagerItem(
    R.layout.library_list_item_banner,
    items,
    8,
    185,
    cardClickAction = action
)
