package androidx.databinding;

/** The component interface that the data-binding compiler normally generates (no binding adapters here). */
public interface DataBindingComponent {
}
