/*
 * Pairs a field name with a map of properties keyed by Class, and gives the pair value semantics:
 * two descriptors are equal when both name and properties are equal, and the hash code combines
 * the same two parts.
 */
package app.data.descriptor;

import java.util.Collections;
import java.util.Map;

public final class FieldDescriptor {

    public final String name;

    public final Map<Class<?>, Object> properties;

    public FieldDescriptor(String name, Map<Class<?>, Object> properties) {
        this.name = name;
        // The map reference is stored as passed, so later changes to that map also change equals
        // and hashCode results.
        this.properties = properties;
    }

    public static FieldDescriptor of(String name) {
        return new FieldDescriptor(name, Collections.emptyMap());
    }

    @Override
    public boolean equals(Object output) {
        if (this == output) {
            return true;
        }
        if (!(output instanceof FieldDescriptor)) {
            return false;
        }
        FieldDescriptor fieldDescriptor = (FieldDescriptor) output;
        return this.name.equals(fieldDescriptor.name) && this.properties.equals(fieldDescriptor.properties);
    }

    @Override
    public int hashCode() {
        return (this.name.hashCode() * 31) + this.properties.hashCode();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("FieldDescriptor{name=");
        sb.append(this.name);
        sb.append(", properties=");
        // Only the property values are printed, so the Class keys do not appear in the text.
        sb.append(this.properties.values());
        sb.append("}");
        return sb.toString();
    }
}
