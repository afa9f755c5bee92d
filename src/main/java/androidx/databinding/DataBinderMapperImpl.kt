package androidx.databinding

import android.view.View
import app.ui.binding.SortOptionsBinding
import com.ketabonline.R

/**
 * Written by hand: Android's build generates this mapper (DataBindingUtil creates it by this name)
 * from the layouts that hold `<layout>` data. It maps a layout to the constructor of its binding.
 *
 * To add a binding: one line in [binders], `R.layout.<name> to { c, v -> <Binding>Impl(c, v) }`.
 * DataBindingUtil.inflate/setContentView find it by the layout id; DataBindingUtil.bind(view)
 * finds it by the root view's tag, which the layout sets to `layout/<name>_0`.
 */
class DataBinderMapperImpl : DataBinderMapper() {

    private val binders: Map<Int, (DataBindingComponent?, View) -> ViewDataBinding> = mapOf(
        R.layout.bottom_sheet_sort to { c, v -> SortOptionsBinding(c, v) },
        R.layout.authors_bottom_sheet_sort to { c, v -> app.ui.binding.AuthorsSortBinding(c, v) },
        R.layout.bottom_sheet_filter_books to { c, v -> app.ui.binding.FilterSearchBinding(c, v) },
        R.layout.search_main_fragment to { c, v -> app.databinding.SearchMainFragmentBinding(c, v) },
        R.layout.categories_fragment to { c, v -> app.ui.binding.HomeSectionBinding(c, v) },
        R.layout.search_filter_fragment to { c, v -> app.ui.binding.ToolbarListBindingImpl(c, v) },
    )

    override fun getDataBinder(bindingComponent: DataBindingComponent?, view: View, layoutId: Int): ViewDataBinding? =
        binders[layoutId]?.invoke(bindingComponent, view)

    // Only layouts whose root is a <merge> bind several views; none does.
    override fun getDataBinder(bindingComponent: DataBindingComponent?, views: Array<out View>?, layoutId: Int): ViewDataBinding? = null

    /** "layout/<name>_0" (the root view's tag) to R.layout.<name>; 0 when the layout has no binding. */
    override fun getLayoutId(tag: String?): Int {
        val name = tag?.removePrefix("layout/")?.substringBeforeLast("_") ?: return 0
        val id = try {
            R.layout::class.java.getField(name).getInt(null)
        } catch (e: ReflectiveOperationException) {
            return 0
        }
        return if (id in binders) id else 0
    }

    override fun convertBrIdToString(localId: Int): String? = null
}
