// Stand-in: the Android part of the EventBus library, which ships only as an AAR that Maven cannot
// put on a class path. The chooser looks it up by name only to learn that the Android part is
// present.
package org.greenrobot.eventbus.android;

/**
 * Empty, unlike the library's Android components class.
 */
public final class AndroidComponentsImpl {
}
