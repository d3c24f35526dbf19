/*
 * Carries one CenterSummary between components; getModel returns it, or throws
 * UninitializedPropertyAccessException when the public model field is null.
 */
package app.contact;


/**
 * The event with a {@link CenterSummary} object.
 */
public final class DetailEvent {
    public CenterSummary model;

    public DetailEvent(CenterSummary model) {
        this.model = model;
    }

    public final CenterSummary getModel() {
        CenterSummary model = this.model;
        if (model != null) {
            return model;
        } else {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("model");
            throw null;
        }
    }
}
