package androidx.databinding;

/**
 * The binding component type that the data binding library takes. The app's layouts use no
 * binding adapters, so it has no members.
 */
public interface DataBindingComponent {
}
