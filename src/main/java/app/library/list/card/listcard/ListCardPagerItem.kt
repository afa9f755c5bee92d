/*
 * A pager of list cards with 16dp padding, a height of 400dp, and narrowed inactive pages.
 */
package app.library.list.card.listcard

import app.library.list.card.CardPagerItem
import com.ketabonline.R

class ListCardPagerItem(
    items: List<ListCard>
) : CardPagerItem(
    R.layout.library_list_item_cards_horizontal_list_card,
    items,
    16,
    400,
    true
)
