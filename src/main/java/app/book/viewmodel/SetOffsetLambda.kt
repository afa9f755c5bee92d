package app.book.viewmodel

// Stores the offsets used to place the footnote popup
class SetOffsetLambda(private val host: ReaderFragment) : Function2<Int, Int, Unit> {

    /**
     * ShowFootnoteLambda reads these two values back as the popup's x and y offsets.
     */
    override fun invoke(xOffset: Int, yOffset: Int) {
        host.viewModel.selectedIndex = xOffset
        host.viewModel.savedPosition = yOffset
    }
}
