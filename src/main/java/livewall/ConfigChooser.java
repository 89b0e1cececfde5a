/*
 * GLSurfaceView calls chooseConfig on its GL thread when it creates the surface. The config must
 * suit the context that ContextFactory makes for the same version.
 */
package livewall;

import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLDisplay;

/** Chooses an RGB888 config that renders with the given OpenGL ES version. */
public class ConfigChooser implements GLSurfaceView.EGLConfigChooser {
    private static final int EGL_OPENGL_ES_BIT = 1;
    private static final int EGL_OPENGL_ES2_BIT = 4;
    private final int version;

    public ConfigChooser(int version) {
        this.version = version;
    }

    @Override
    public EGLConfig chooseConfig(EGL10 egl, EGLDisplay display) {
        int[] attributes = {
                EGL10.EGL_RED_SIZE, 8, EGL10.EGL_GREEN_SIZE, 8, EGL10.EGL_BLUE_SIZE, 8,
                EGL10.EGL_RENDERABLE_TYPE, version >= 2 ? EGL_OPENGL_ES2_BIT : EGL_OPENGL_ES_BIT,
                EGL10.EGL_NONE};
        EGLConfig[] configs = new EGLConfig[1];
        int[] count = new int[1];
        // Asking for one config keeps EGL's best-ranked match. A failed call or zero matches
        // throws rather than returning null.
        if (!egl.eglChooseConfig(display, attributes, configs, 1, count) || count[0] == 0) {
            throw new IllegalArgumentException("No EGL config for OpenGL ES " + version);
        }
        return configs[0];
    }
}
