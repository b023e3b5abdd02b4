package androidx.databinding;

/**
 * The component handed to every binding. No layout here binds through an instance adapter, so it
 * declares no getters.
 */
public interface DataBindingComponent {
}
