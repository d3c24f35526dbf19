/*
 * Carries one CenterDetail between components; getModel hands it back, but throws
 * UninitializedPropertyAccessException while the public model field is null.
 */
package app.contact;

/**
 * The event with a {@link CenterDetail} object.
 */
public final class ContactEvent {
    public CenterDetail model;

    public ContactEvent(CenterDetail model) {
        this.model = model;
    }

    public final CenterDetail getModel() {
        CenterDetail model = this.model;
        if (model != null) {
            return model;
        } else {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("model");
            throw null;
        }
    }
}
