/*
 * Fetches banners from the repository's data source and emits them to the flow collector as one
 * pager item, or emits null when the fetch fails. Each banner becomes a card whose click action
 * chooses by target type: an external target writes its URL to the view model's bannerUrl, and an
 * internal target writes the whole target to bannerBookTarget. The pager itself gets an action
 * that does nothing.
 */
package app.bookstore.library

import app.data.Result
import app.library.list.card.banner.BannerPagerItem
import app.library.list.card.banner.BannerCard
import app.reader.model.Banner
import app.reader.model.BannerTargetType
import app.reader.model.BannersData
import kotlinx.coroutines.flow.FlowCollector
import my.gardatra.grandlibrary.ui.home.library.BookstoreViewModel

class BannersJob(private val viewModel: BookstoreViewModel) {

    suspend operator fun invoke(collector: FlowCollector<BannerPagerItem?>) {

        val result = viewModel.bannersRepositoryHolder.bannersRepository.dataSource.getBanners("")
        if (result is Result.Success<*>) {
            // Success is matched with a star projection, so this cast is the only check on the
            // content type.
            val bannersList = (result.content as BannersData).data
            // An empty banner list still emits a pager item with no cards, not null.
            val banners = bannersList.map {
                BannerCard(
                    banner = it,
                    onClick = BannerClickAction(viewModel, it)
                )
            }

            collector.emit(
                BannerPagerItem(
                    items = banners,
                    action = BannersNoOpAction,
                )
            )
        } else if (result is Result.Failure) {
            result.exception.printStackTrace()
            // A failure emits null rather than skipping the emission.
            collector.emit(null)
        }

    }

    /**
     * Holds one banner. The when covers EXTERNAL and INTERNAL, and each click writes only one of
     * the two view model values.
     */
    private class BannerClickAction(private val viewModel: BookstoreViewModel, private val banner: Banner) : () -> Unit {
        override fun invoke() {
            when (banner.target.type) {
                BannerTargetType.EXTERNAL -> {
                    viewModel.bannerUrl.value = banner.target.url
                }
                BannerTargetType.INTERNAL -> {
                    viewModel.bannerBookTarget.value = banner.target
                }
            }
        }
    }

    /**
     * A single stateless object shared by every pager this job builds.
     */
    object BannersNoOpAction : () -> Unit {
        override fun invoke() {
        }
    }
}
