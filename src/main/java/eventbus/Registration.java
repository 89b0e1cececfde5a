/*
 * One subscriber-handler pair filed by EventDispatcher. Only active changes after construction,
 * and volatile makes a clear visible to the delivering threads.
 */
package eventbus;

public final class Registration {
    public final Object subscriber;
    public final HandlerMethod handlerMethod;
    /** Cleared when the subscriber unregisters, so that events already handed on are dropped. */
    public volatile boolean active = true;

    public Registration(Object subscriber, HandlerMethod handlerMethod) {
        this.subscriber = subscriber;
        this.handlerMethod = handlerMethod;
    }
}
