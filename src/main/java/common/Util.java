/*
 * checkInfo accepts any value and does nothing; join returns first followed by second and needs
 * both to be non-null.
 */
package common;

public final class Util {

    /** Subscriber info comes from a generated index; this bus has none, so there is nothing to check. */
    public static void checkInfo(Object info) {
    }

    public static String join(String first, String second) {
        return first.concat(second);
    }
}
