/*
 * Rebuilds the bottom sheet's part list from the parts the view model emits. Parts with a null or
 * empty PDF URL are dropped, each remaining part is marked downloaded when a file in the given
 * list has the name BookDownloadService builds from its id and title, and the result is wrapped in
 * PartWrappers for a new PartListAdapter whose clicks go to a PdfPartClickHandler sharing the same
 * file list.
 */
package app.book.viewmodel;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.ketabonline.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import my.gardatra.grandlibrary.app.network.download.BookDownloadService;
import androidx.lifecycle.Observer;
import app.reader.model.Part;
import kotlin.jvm.internal.Intrinsics;

// Observer for downloaded parts
public final class DownloadedPartsObserver implements Observer<List<Part>> {
    /**
     * Files already on disk; null or empty means every part is marked not downloaded.
     */
    private final List<File> parts;
    private final BookPartsBottomSheet fragment;

    public DownloadedPartsObserver(List<File> parts, BookPartsBottomSheet fragment) {
        this.parts = parts;
        this.fragment = fragment;
    }

    @Override
    public void onChanged(List<Part> list) {
        if (list != null) {
            List<Part> filteredParts = new ArrayList<>();
            List<Part> filteredList = list;
            for (Part part : filteredList) {
                String pdfUrl = part.getPdfUrl();
                if (pdfUrl != null && pdfUrl.length() > 0) {
                    filteredParts.add(part);
                }
            }

            for (Part part : filteredParts) {
                boolean downloaded = false;
                if (parts != null && !parts.isEmpty()) {
                    for (File file : parts) {
                        // A part matches only when some file's name equals buildPdfFileName(id,
                        // title) exactly; a file under any other name counts as not downloaded.
                        if (Intrinsics.areEqual(BookDownloadService.Companion.buildPdfFileName(part.getId(), part.getTitle()), file.getName())) {
                            downloaded = true;
                            break;
                        }
                    }
                }
                part.setDownloaded(downloaded);
            }

            RecyclerView recyclerView = fragment.getView().findViewById(R.id.rv_book_parts);
            Context context = recyclerView.getContext();

            PdfPartClickHandler itemClickAction = new PdfPartClickHandler(parts, fragment, recyclerView);

            // The capacity hint is the list's size, or 10 for an iterable that is not a
            // collection.
            ArrayList<PartWrapper> partWrappers = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(filteredParts,10));
            for (Part part : filteredParts) {
                partWrappers.add(new PartWrapper(part));
            }
            PartListAdapter adapter = new PartListAdapter(context, partWrappers, itemClickAction);
            recyclerView.setAdapter(adapter);
        }
    }
}
