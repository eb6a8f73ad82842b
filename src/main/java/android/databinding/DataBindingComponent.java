package android.databinding;

/**
 * Written by hand in place of the data-binding compiler's output. The compiler puts here one
 * getter per class that holds instance binding adapters; the app's adapters
 * (databinding/BindingAdapters) are all static, so there is none.
 */
public interface DataBindingComponent {
}
