package eventbus;

import com.google.android.gms.internal.ads.kf0;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public final class HandlerMethodFinder {
    /** Subscriber class to its handler methods. */
    public static final ConcurrentHashMap<Class<?>, List<HandlerMethod>> METHOD_CACHE = new ConcurrentHashMap<>();

    public static kf0 prepareFindState() {
        return new kf0();
    }

    public static ArrayList<HandlerMethod> getMethodsAndRelease(kf0 findState) {
        ArrayList<HandlerMethod> methods = new ArrayList<>(findState.r);
        findState.r.clear();
        findState.s.clear();
        return methods;
    }
}
