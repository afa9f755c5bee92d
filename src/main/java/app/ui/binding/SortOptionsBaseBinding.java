/*
 * Abstract base for the sort options binding. It holds one checked text view per sort field and
 * the SortViewModel that a subclass's setViewModel stores.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.databinding.ViewDataBinding;

import app.books.filter.SortViewModel;

public abstract class SortOptionsBaseBinding extends ViewDataBinding {

    /**
     * Public and read directly by subclass code; it stays null until setViewModel runs.
     */
    public SortViewModel mViewModel;
    public final AppCompatCheckedTextView scoreCheck;
    public final AppCompatCheckedTextView createdAtCheck;
    public final AppCompatCheckedTextView downloadsCheck;
    public final AppCompatCheckedTextView publishedAtCheck;
    public final AppCompatCheckedTextView titleCheck;
    public final AppCompatCheckedTextView updatedAtCheck;

    public SortOptionsBaseBinding(Object bindingComponent, View root, int localFieldCount,
                                  AppCompatCheckedTextView scoreCheck, AppCompatCheckedTextView createdAtCheck,
                                  AppCompatCheckedTextView downloadsCheck,
                                  AppCompatCheckedTextView publishedAtCheck,
                                  AppCompatCheckedTextView titleCheck, AppCompatCheckedTextView updatedAtCheck) {
        // All six views are stored, because the subclass sets each one's checked state and click
        // listener through these fields.
        super(bindingComponent, root, localFieldCount);
        this.scoreCheck = scoreCheck;
        this.createdAtCheck = createdAtCheck;
        this.downloadsCheck = downloadsCheck;
        this.publishedAtCheck = publishedAtCheck;
        this.titleCheck = titleCheck;
        this.updatedAtCheck = updatedAtCheck;
    }

    public abstract void setViewModel(SortViewModel viewModel);

}
