package androidx.databinding;

/**
 * Written by hand: Android's build generates this interface with a getter for each class that
 * holds instance {@code @BindingAdapter} methods. The app's binding adapters are all static, so it
 * has no members; it is the type of the binding classes' {@code bindingComponent} parameter.
 */
public interface DataBindingComponent {
}
