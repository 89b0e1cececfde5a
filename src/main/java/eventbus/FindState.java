/*
 * An instance keeps state across scans. HandlerMethodFinder.getMethodsAndRelease clears
 * handlerMethods and anyMethodByEventType but not classByMethodKey, so a reused instance keeps the
 * method keys of earlier scans.
 */
package eventbus;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The state of one scan of a subscriber class and its superclasses for handler methods. */
public final class FindState {
    /** Handlers found. */
    public final List<HandlerMethod> handlerMethods = new ArrayList<>();
    /** Event type to the first Method found for it (or to this state once a second one came). */
    public final Map<Class<?>, Object> anyMethodByEventType = new HashMap<>();
    /** Method name and event type to the class that declared it first. */
    private final Map<String, Class<?>> classByMethodKey = new HashMap<>();
    /** The class being scanned. */
    public Class<?> clazz;
    public Class<?> subscriberClass;
    public boolean skipSuperClasses;
    /** Subscriber info; there is no index, so it stays null. */
    public Object subscriberInfo;

    /**
     * Whether the handler may be added: the scan runs from subclass to superclass, so a method that
     * a subclass already declared under this name for this event type overrides it and wins.
     */
    public boolean checkAdd(Method method, Class<?> eventType) {
        String key = method.getName() + '>' + eventType.getName();
        Class<?> declaring = method.getDeclaringClass();
        Class<?> first = classByMethodKey.putIfAbsent(key, declaring);
        // Example: Sub overrides Base.onEvent(Msg). Scanning Sub stores Sub and returns true.
        // Scanning Base then finds Sub, and Base is assignable from Sub, so it returns false. A
        // same-named method in an unrelated class returns true.
        return first == null || first == declaring || !declaring.isAssignableFrom(first);
    }
}
