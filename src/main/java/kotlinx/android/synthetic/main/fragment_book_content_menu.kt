// Stands in for the kotlin-android-extensions accessors of the layout fragment_book_content_menu (the plugin is refused by Kotlin 1.9).
package kotlinx.android.synthetic.main.fragment_book_content_menu

import com.ketabonline.R
import androidx.appcompat.widget.Toolbar
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout

val androidx.fragment.app.Fragment.toolbar: Toolbar get() = requireView().findViewById(R.id.toolbar)
val androidx.fragment.app.Fragment.viewPager_bookContent: ViewPager2 get() = requireView().findViewById(R.id.viewPager_bookContent)
val androidx.fragment.app.Fragment.tab_layout: TabLayout get() = requireView().findViewById(R.id.tab_layout)
