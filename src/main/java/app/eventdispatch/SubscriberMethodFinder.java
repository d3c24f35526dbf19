/*
 * Collects a subscriber class's event-handler methods by reflection. getFindState hands out a
 * FindState from a shared four-slot pool or creates one, and subscriberClass must be set on it
 * before findUsingReflection, which dereferences it. That scan adds a SubscriberMethod for each
 * annotated single-argument method that checkAdd accepts, and moveToSuperclass moves the scan up
 * to the parent class. getMethodsAndRelease copies the results and returns the FindState to the
 * pool.
 */
package app.eventdispatch;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import org.greenrobot.eventbus.ThreadMode;

import eventmeta.SubscriberInfo;

public final class SubscriberMethodFinder {

    private static final int POOL_SIZE = 4;
    /**
     * Every read and write of these slots happens while holding this array's lock, and a null slot
     * means empty.
     */
    public static final FindState[] FIND_STATE_POOL = new FindState[POOL_SIZE];
    public static final ConcurrentHashMap methodCache = new ConcurrentHashMap();



    public static final class FindState {
        public final ArrayList subscriberMethods = new ArrayList();
        /**
         * Value is the first Method seen for an event type, or this FindState as a marker once
         * that first method has also been registered by signature.
         */
        public final HashMap anyMethodByEventType = new HashMap();
        /**
         * Keys look like "onEvent>com.example.Foo" (method name, '>', event type name) and map to
         * the class whose method owns that key.
         */
        public final HashMap subscriberClassByMethodKey = new HashMap();
        public final StringBuilder methodKeyBuilder = new StringBuilder(128);
        public  Class<?> subscriberClass;
        public  boolean skipSuperClasses;
        public  SubscriberInfo subscriberInfo;


        /**
         * The first method for an event type is accepted without building a key. A second method
         * for that type makes the first one go through the signature check too, and then swaps the
         * entry to the marker so this catch-up is not repeated. The new method is then checked the
         * same way.
         */
        public final boolean checkAdd(Method method, Class<?> eventType) {
            Object methodClassOld = this.anyMethodByEventType.put(eventType, method);
            if (methodClassOld == null) {
                return true;
            } else {
                if (methodClassOld instanceof Method) {
                    if (this.checkAddWithMethodSignature((Method)methodClassOld, eventType)) {
                        this.anyMethodByEventType.put(eventType, this);
                    } else {
                        throw new IllegalStateException();
                    }
                }

                return this.checkAddWithMethodSignature(method, eventType);
            }
        }

        public final boolean checkAddWithMethodSignature(Method method, Class<?> eventType) {
            this.methodKeyBuilder.setLength(0);
            this.methodKeyBuilder.append(method.getName());
            this.methodKeyBuilder.append('>').append(eventType.getName());
            String methodKey = this.methodKeyBuilder.toString();
            Class<?> methodClass = method.getDeclaringClass();
            Class methodClassOld = (Class)this.subscriberClassByMethodKey.put(methodKey, methodClass);
            // Accept when the key is new or the stored class is the same class or a superclass of
            // this one. Example: Child.onEvent(Foo) is stored first, then Parent.onEvent(Foo)
            // finds Child; Child.isAssignableFrom(Parent) is false, so Child is put back and the
            // overridden parent method is rejected.
            if (methodClassOld != null && !methodClassOld.isAssignableFrom(methodClass)) {
                this.subscriberClassByMethodKey.put(methodKey, methodClassOld);
                return false;
            } else {
                return true;
            }
        }

        public final void moveToSuperclass() {
            // A null subscriberClass ends the walk. That happens after a getMethods scan or on
            // reaching a java., javax. or android. class.
            if (skipSuperClasses) {
                subscriberClass = null;
            } else {
                subscriberClass = subscriberClass.getSuperclass();
                String clazz = subscriberClass.getName();
                if (clazz.startsWith("java.") || clazz.startsWith("javax.")
                        || clazz.startsWith("android.")) {
                    subscriberClass = null;
                }
            }

        }

        public final void recycle() {
            // Every field is reset so a pooled instance starts its next search with no leftover
            // methods, keys or class.
            subscriberMethods.clear();
            anyMethodByEventType.clear();
            subscriberClassByMethodKey.clear();
            methodKeyBuilder.setLength(0);
            subscriberClass = null;
            skipSuperClasses = false;
            subscriberInfo = null;
        }


    }

    public final void findUsingReflection(FindState findState ) {
        Method[] declaredMethods;
        try {
            // getDeclaredMethods can fail with an error such as NoClassDefFoundError. getMethods
            // already includes inherited public methods, so the superclass walk is switched off to
            // avoid scanning them twice.
            declaredMethods = findState.subscriberClass.getDeclaredMethods();
        } catch (Throwable error) {
            declaredMethods = findState.subscriberClass.getMethods();
            findState.skipSuperClasses = true;
        }

        Method[] methods = declaredMethods;
        int i = 0;

        for(int length = declaredMethods.length; i < length; ++i) {
            Method method;
            method = methods[i];
            int modifiers = method.getModifiers();
            // Bit 1 is Modifier.PUBLIC. 5192 is ABSTRACT, STATIC, BRIDGE and SYNTHETIC combined,
            // so only public instance methods written in source pass.
            if ((modifiers & 1) != 0 && (modifiers & 5192) == 0) {
                Class[] types = method.getParameterTypes(); // phương thức đậu đối số
                if (types.length == 1) {
                    Subscribe annotation = method.getAnnotation(Subscribe.class);
                    if (annotation != null) {
                        Class eventType = (Class)types[0];
                        // Rejected here means a subclass scanned earlier already overrides this
                        // handler.
                        if (findState.checkAdd(method, eventType)) {
                            ThreadMode threadMode = annotation.threadMode();
                            List subscriberMethods = findState.subscriberMethods;
                            // Thread mode, priority and sticky flag come straight from the
                            // annotation on the method.
                            Object obj = new SubscriberMethod(method, eventType, threadMode, annotation.priority(), annotation.sticky());
                            subscriberMethods.add(obj);
                        }
                    }
                }
            }
        }
    }

    public final List<SubscriberMethod> getMethodsAndRelease(FindState findState) {
        // Copied first because recycle clears the FindState's own list.
        ArrayList subscriberMethods = new ArrayList(findState.subscriberMethods);
        findState.recycle();
        synchronized (FIND_STATE_POOL) {
            // The instance goes into the first empty slot. If all four are taken it is simply not
            // kept.
            for(int i = 0; i < POOL_SIZE; ++i) {
                if (FIND_STATE_POOL[i] == null) {
                    FIND_STATE_POOL[i] = findState;
                    break;
                }
            }

            return subscriberMethods;
        }
    }

    public final FindState getFindState() {
        synchronized(FIND_STATE_POOL) {
            for(int i = 0; i < POOL_SIZE; ++i) {
                // Nulling the slot before returning stops another caller from getting the same
                // instance.
                FindState find = FIND_STATE_POOL[i];
                if (find != null) {
                    FIND_STATE_POOL[i] = null;
                    return find;
                }
            }

            return new FindState();
        }
    }

}


/*
* findStatePool ko có --> k có FindState --> trả về instance của findState
* */
