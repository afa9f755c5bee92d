/*
 * Shows a list of CardItem entries as a horizontal ViewPager inside a library row. bind installs a
 * CardPagerAdapter that inflates layoutResId for each page and lets the matching card fill it,
 * then sizes the pager from dp values. In right-to-left layouts the page positions are reversed,
 * so the first card stays visually first.
 */
package app.library.list.card

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import app.library.list.LibraryItem
import app.ui.util.dpToPx
import com.ketabonline.R

open class CardPagerItem(
    val layoutResId: Int,
    val items: List<CardItem>,
    val paddingDp: Int,
    val heightDp: Int,
    val shrinkInactive: Boolean = false,
    cardClickAction: () -> Unit = EmptyAction

) : LibraryItem(R.layout.library_list_item_cards, cardClickAction) {

    override fun bind(containerView: View) {
        // If the row view isn't a ViewPager, nothing is bound.
        val pagerView = (containerView as? ViewPager) ?: return
        pagerView.adapter = CardPagerAdapter(pagerView, this)
        // In RTL layouts the first card sits at the end of the pager
        pagerView.setCurrentItem(if (pagerView.context.resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
            items.size - 1
        } else {
            0
        })
        // Turning clipping off and adding side padding lets neighbouring cards show at the edges,
        // and the same dp width is used as the margin between pages.
        pagerView.setClipToPadding(false)
        pagerView.setPadding(paddingDp.dpToPx(pagerView.context), 0, paddingDp.dpToPx(pagerView.context), 0)
        pagerView.pageMargin = paddingDp.dpToPx(pagerView.context)
        pagerView.layoutParams = pagerView.layoutParams.apply { height = heightDp.dpToPx(pagerView.context) }
    }

    class CardPagerAdapter(
        private val pager: ViewPager,
        private val owner: CardPagerItem
    ) : PagerAdapter() {
        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            container.removeView(`object` as View)
        }

        override fun isViewFromObject(view: View, `object`: Any) = view == `object`

        override fun getCount() = owner.items.size

        /**
         * With shrinkInactive, each page takes 90% of the pager width, which leaves room for the
         * next card to show.
         */
        override fun getPageWidth(position: Int): Float {
            return if (owner.shrinkInactive) 0.9f else 1.0f
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val view = LayoutInflater.from(pager.context).inflate(owner.layoutResId, container, false)
            // In RTL the index is mirrored: with 4 items, page 0 shows items[3] and page 3 shows
            // items[0].
            val itemPosition = if (view.context.resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
                owner.items.size - position - 1
            } else {
                position
            }
            val item = owner.items[itemPosition]
            item.bindView(view)
            container.addView(view)
            return view
        }
    }

    object EmptyAction : () -> Unit {
        override fun invoke() {}
    }
}
