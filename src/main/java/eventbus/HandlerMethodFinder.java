/*
 * Starts and ends a handler scan: prepareFindState always returns a new FindState, and
 * getMethodsAndRelease copies the found handlers before clearing them. METHOD_CACHE allows
 * concurrent access.
 */
package eventbus;


import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public final class HandlerMethodFinder {
    /** Subscriber class to its handler methods. */
    public static final ConcurrentHashMap<Class<?>, List<HandlerMethod>> METHOD_CACHE = new ConcurrentHashMap<>();

    public static FindState prepareFindState() {
        return new FindState();
    }

    public static ArrayList<HandlerMethod> getMethodsAndRelease(FindState findState) {
        ArrayList<HandlerMethod> methods = new ArrayList<>(findState.handlerMethods);
        findState.handlerMethods.clear();
        findState.anyMethodByEventType.clear();
        return methods;
    }
}
