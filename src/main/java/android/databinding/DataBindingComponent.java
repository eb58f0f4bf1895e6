package android.databinding;

/**
 * The component that the data binding build generates for the app. The app's binding adapters are
 * all static (ImageViewBindingAdapter, TextViewBindingAdapter), so it holds no getters.
 */
public interface DataBindingComponent {
}
