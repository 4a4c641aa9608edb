package android.databinding;

/**
 * Instance binding adapters would be reached through this; the app's only adapter is static, so
 * it declares none.
 */
public interface DataBindingComponent {
}
