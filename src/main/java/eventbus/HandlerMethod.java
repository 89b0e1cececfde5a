/*
 * An immutable record of one handler method. EventDispatcher keys it by eventType, sorts it by
 * priority, reads threadMode for delivery and calls method reflectively.
 */
package eventbus;

import org.greenrobot.eventbus.ThreadMode;

import java.lang.reflect.Method;

public final class HandlerMethod {
    public final Method method;
    public final Class eventType;
    public final ThreadMode threadMode;
    public final int priority;
    public final boolean sticky;

    public HandlerMethod(Method method, Class eventType, ThreadMode threadMode, int priority, boolean sticky) {
        this.method = method;
        this.eventType = eventType;
        this.threadMode = threadMode;
        this.priority = priority;
        this.sticky = sticky;
    }
}
