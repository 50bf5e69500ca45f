package androidx.databinding;

/**
 * This app's binding component type, which the data binding compiler writes per app. The app's
 * binding adapters are all static, so it names no adapter instances.
 */
public interface DataBindingComponent {
}
