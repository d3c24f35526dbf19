/*
 * Holds one handler method found by reflection, with its event type and dispatch settings, all
 * fixed at construction except the signature string. Two instances are equal when their declaring
 * class, method name and event type names match, so distinct Method objects for the same handler
 * compare equal, while hashCode is taken from the Method itself.
 */
package app.eventdispatch;

import java.lang.reflect.Method;

import org.greenrobot.eventbus.ThreadMode;

public  final class SubscriberMethod {
    public final Method method;
    public final ThreadMode threadMode;
    public final Class<?> eventType;
    public final int priority;

    public final boolean sticky;
    /** Signature string used for comparison, built lazily */
    public String methodString;

    public SubscriberMethod(Method method, Class<?> eventType, ThreadMode threadMode, int priority, boolean sticky) {
        this.method = method;
        this.threadMode = threadMode;
        this.eventType = eventType;
        this.priority = priority;
        this.sticky = sticky;
    }

    /**
     * Synchronized so concurrent comparisons build the string once; for handler onEvent in class
     * a.Foo taking a.Evt it yields "a.Foo#onEvent(a.Evt".
     */
    public final synchronized void initMethodString() {
        if (methodString == null) {
            StringBuilder builder = new StringBuilder(64);
            builder.append(method.getDeclaringClass().getName());
            builder.append('#').append(method.getName());
            builder.append('(').append(eventType.getName());
            methodString = builder.toString();
        }
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (other instanceof SubscriberMethod) {
            // Both sides are built here because either may not have been compared before.
            initMethodString();
            SubscriberMethod otherSubscriberMethod = (SubscriberMethod) other;
            otherSubscriberMethod.initMethodString();
            return methodString.equals(otherSubscriberMethod.methodString);
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        return method.hashCode();
    }
}
