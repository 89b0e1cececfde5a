/*
 * Lets WallRenderer's ticker thread ask its host for a frame about 30 times a second; it is called
 * off both the GL thread and the main thread.
 */
package livewall;

public interface WallCallback {
    void requestRender();
}
