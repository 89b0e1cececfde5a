/*
 * A minimal event bus. subscribe files a Registration under the handler's event type in descending
 * priority order, and post delivers an event to the registrations filed under its exact runtime
 * class. Map changes happen under the instance lock, but delivery iterates a CopyOnWriteArrayList
 * snapshot outside the lock, so handlers can subscribe during a post. MAIN handlers posted from
 * another thread are queued to the main looper; all others run inline. A handler's exception is
 * logged and the remaining handlers still run.
 */
package eventbus;

import android.os.Handler;
import android.os.Looper;

import org.greenrobot.eventbus.ThreadMode;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

/** The event bus. Subscribers register and unregister while holding its lock. */
public final class EventDispatcher {
    private static final EventDispatcher DEFAULT = new EventDispatcher();

    public final Map<Class<?>, CopyOnWriteArrayList<Registration>> registrationsByEventType = new HashMap<>();
    public final Map<Object, List<Class<?>>> typesBySubscriber = new HashMap<>();
    public final Logger logger = Logger.getLogger("EventDispatcher");

    public static EventDispatcher getDefault() {
        return DEFAULT;
    }

    /** Adds the subscriber's handler, ahead of those with a lower priority. */
    public synchronized void subscribe(Object subscriber, HandlerMethod handlerMethod) {
        Class<?> eventType = handlerMethod.eventType;
        List<Registration> registrations =
                registrationsByEventType.computeIfAbsent(eventType, type -> new CopyOnWriteArrayList<>());
        int i = 0;
        // Using >= places a new handler after existing ones of equal priority, so ties run in
        // subscription order. For example, priorities [5, 0] plus a new 0 give [5, 0, new].
        while (i < registrations.size() && registrations.get(i).handlerMethod.priority >= handlerMethod.priority) {
            i++;
        }
        registrations.add(i, new Registration(subscriber, handlerMethod));
        typesBySubscriber.computeIfAbsent(subscriber, s -> new ArrayList<>()).add(eventType);
    }

    /** Hands the event to every active handler of its class; one with no handler is dropped. */
    public void post(Object event) {
        List<Registration> registrations;
        synchronized (this) {
            // The lookup uses the exact class, so a handler registered for a supertype or
            // interface never receives a subclass's events.
            registrations = registrationsByEventType.get(event.getClass());
        }
        if (registrations == null) {
            return;
        }
        boolean onMain = Looper.myLooper() == Looper.getMainLooper();
        for (Registration registration : registrations) {
            if (registration.handlerMethod.threadMode == ThreadMode.MAIN && !onMain) {
                new Handler(Looper.getMainLooper()).post(() -> invoke(registration, event));
            } else {
                invoke(registration, event);
            }
        }
    }

    private void invoke(Registration registration, Object event) {
        if (!registration.active) {
            return;
        }
        try {
            registration.handlerMethod.method.invoke(registration.subscriber, event);
        } catch (InvocationTargetException e) {
            logger.log(Level.SEVERE, "Could not dispatch event " + event.getClass(), e.getCause());
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
