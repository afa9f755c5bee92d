// Stands in for the kotlin-android-extensions accessors of the layout books_bookdetails_fragment (the plugin is refused by Kotlin 1.9).
package kotlinx.android.synthetic.main.books_bookdetails_fragment.view

import com.ketabonline.R
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.widget.ContentLoadingProgressBar
import androidx.recyclerview.widget.RecyclerView

/**
 * Each access searches this view's subtree again. Callers that read a view in a loop can keep it
 * in a local variable.
 */
val android.view.View.btn_download: TextView get() = findViewById(R.id.btn_download)
val android.view.View.btn_read: TextView get() = findViewById(R.id.btn_read)
val android.view.View.btn_read_online: TextView get() = findViewById(R.id.btn_read_online)
val android.view.View.btn_favourite: TextView get() = findViewById(R.id.btn_favourite)
val android.view.View.btn_collection: TextView get() = findViewById(R.id.btn_collection)
val android.view.View.btn_viewMore: TextView get() = findViewById(R.id.btn_viewMore)
val android.view.View.btn_share: TextView get() = findViewById(R.id.btn_share)
val android.view.View.btn_update: TextView get() = findViewById(R.id.btn_update)
/**
 * The declared type must match the layout's view class, otherwise the access fails with a
 * ClassCastException.
 */
val android.view.View.btn_loading: TextView get() = findViewById(R.id.btn_loading)
val android.view.View.tv_authorName: TextView get() = findViewById(R.id.tv_authorName)
val android.view.View.tv_categoryName: TextView get() = findViewById(R.id.tv_categoryName)
val android.view.View.tv_bookTitle: TextView get() = findViewById(R.id.tv_bookTitle)
val android.view.View.tv_bibliography: TextView get() = findViewById(R.id.tv_bibliography)
val android.view.View.tv_bookDescriptionTitle: TextView get() = findViewById(R.id.tv_bookDescriptionTitle)
val android.view.View.tv_asPrinted: TextView get() = findViewById(R.id.tv_asPrinted)
val android.view.View.tv_progress: TextView get() = findViewById(R.id.tv_progress)
val android.view.View.iv_bookCover: ImageView get() = findViewById(R.id.iv_bookCover)
/**
 * detailsContent and progressLayout are plain Views, so only View methods such as visibility are
 * available without a cast.
 */
val android.view.View.detailsContent: View get() = findViewById(R.id.detailsContent)
val android.view.View.progressLayout: View get() = findViewById(R.id.progressLayout)
/**
 * This ContentLoadingProgressBar is separate from progressBar below, which is a plain ProgressBar.
 */
val android.view.View.bibliographyLoadingProgress: ContentLoadingProgressBar get() = findViewById(R.id.bibliographyLoadingProgress)
val android.view.View.progressBar: ProgressBar get() = findViewById(R.id.progressBar)
/**
 * Adapters and layout managers are attached through this RecyclerView accessor.
 */
val android.view.View.rv_bookAbstract: RecyclerView get() = findViewById(R.id.rv_bookAbstract)
