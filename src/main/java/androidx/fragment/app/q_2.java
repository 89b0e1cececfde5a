package androidx.fragment.app;

/** The event bus's error. */
public class q_2 extends RuntimeException {

    public q_2(String message) {
        super(message);
    }

    public q_2(String message, Throwable cause) {
        super(message, cause);
    }
}
