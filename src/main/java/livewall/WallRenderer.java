/*
 * Renders the parallax wallpaper on a GLSurfaceView's GL thread while other threads steer it.
 * Settings and sensor code write the volatile fields, and the ticker thread started by start()
 * calls callback.requestRender() every 33 ms. Each onDrawFrame reloads the textures if
 * reloadPicture is set, advances the motion one step, then draws the background quad and blends
 * the front quad over it. onSurfaceCreated must run before any frame, and release() stops the
 * ticker and frees the bitmaps under the same lock the reload takes.
 */
package livewall;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.opengl.GLUtils;
import android.util.Log;

import eventbus.EventDispatcher;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Draws the selected image set as two textured layers, the background and then the front layer,
 * each shifted by the tilt and an automatic sway in proportion to its depth (OpenGL ES 2.0).
 */
public class WallRenderer implements GLSurfaceView.Renderer {
    /** The private file that holds the picked background picture. */
    public static final String PICTURE_FILE = "Brahma1background";
    /**
     * The back layer moves half as far as the front, which gives the depth effect: with tiltX 0.4
     * and range 4 the front shifts 0.008 half-widths and the background 0.004.
     */
    public static final float BACK_DEPTH = 0.5f;
    public static final float FRONT_DEPTH = 1f;
    /** A layer's shift, in view half-widths, per unit of tilt times range (or of sway range). */
    public static final float SHIFT_UNIT = 0.005f;
    /** The sway's phase step per frame, in radians, per unit of animSpeed. */
    public static final float SWAY_STEP = 0.01f;
    /** How far the home-screen offset moves the background, in view half-widths, end to end. */
    public static final float SCROLL_RANGE = 0.25f;
    /** Layers are drawn this much larger than the view, so that their shifts show no edge. */
    private static final float LAYER_SCALE = 1.25f;
    /**
     * Integer division gives 33 ms, a little over 30 frames a second.
     */
    private static final long FRAME_MILLIS = 1000 / 30;
    /**
     * The quad's -1..1 corners become texture coordinates 0..1 with y flipped, so the bitmap's top
     * row is drawn at the top: corner (-1, 1) samples uv (0, 0). LAYER_SCALE is spliced into the
     * source as text and scales the position before the shift is added.
     */
    private static final String VERTEX_SHADER = "attribute vec2 position; uniform vec2 shift; varying vec2 uv;"
            + "void main() { uv = vec2(position.x + 1.0, 1.0 - position.y) * 0.5;"
            + " gl_Position = vec4(position * " + LAYER_SCALE + " + shift, 0.0, 1.0); }";
    /**
     * Outputs the texel unchanged; the blending set up in onSurfaceCreated lays the front layer
     * over the background.
     */
    private static final String FRAGMENT_SHADER = "precision mediump float; uniform sampler2D picture; varying vec2 uv;"
            + "void main() { gl_FragColor = texture2D(picture, uv); }";

    public final Context context;
    public final WallCallback callback;
    /** Each frame moves the tilt 1/delay of the way to the target. */
    public volatile int delay = 10;
    /**
     * step() scales this by SWAY_STEP into radians per frame.
     */
    public volatile int animSpeed;
    /**
     * Multiplies the tilt in shift(); 0 stops the tilt from moving the layers.
     */
    public volatile int range;
    /**
     * The sway's amplitude in shift(); 0 stops the sway whatever animSpeed is.
     */
    public volatile int animRange;
    public volatile boolean scroll;
    public volatile boolean useDefaultPicture = true;
    /** The next frame reloads the textures. */
    public volatile boolean reloadPicture;
    /**
     * Written from the sensor side through setTilt(); tiltX and tiltY below are advanced toward
     * these targets by step() on the GL thread.
     */
    public volatile float targetX;
    public volatile float targetY;
    public float tiltX;
    public float tiltY;
    private float phase;
    /**
     * 0.5 is the middle screen, where the scroll adds no shift.
     */
    private volatile float offset = 0.5f;
    /**
     * Held between reloads and freed by release(); both paths run under the renderer's lock.
     */
    private Bitmap background;
    private Bitmap front;
    /**
     * Texture names: index 0 holds the background and index 1 the front layer.
     */
    private final int[] textures = new int[2];
    private int program;
    private Thread ticker;
    /**
     * The four corners in triangle-strip order; put() leaves the buffer position at 8, which is
     * why drawLayer rewinds it to 0.
     */
    private final FloatBuffer quad = ByteBuffer.allocateDirect(8 * 4).order(ByteOrder.nativeOrder()).asFloatBuffer()
            .put(new float[] {-1, -1, 1, -1, -1, 1, 1, 1});

    public WallRenderer(Context context, WallCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    public void setRange(int range) {
        this.range = range;
    }

    public void setAnimRange(int animRange) {
        this.animRange = animRange;
    }

    /** Whether the home-screen offset also moves the background. */
    public void setScroll(boolean scroll) {
        this.scroll = scroll;
    }

    /** The home-screen offset, 0 (leftmost screen) to 1 (rightmost). */
    public void setOffset(float offset) {
        this.offset = offset;
    }

    /** The target tilt; the event bus carries it on to the chooser's tilt box. */
    public void setTilt(float x, float y) {
        targetX = x;
        targetY = y;
        // Posted from the caller's thread; the activity test shows the box updating only once the
        // main looper runs.
        EventDispatcher.getDefault().post(new PositionEvent(x, y));
    }

    /** One frame of motion: the tilt follows the target and the sway moves on. */
    public void step() {
        // Worked example: with delay 10, target 0.4 and tilt 0, the tilt is 0.04 after one frame
        // and 0.076 after two, closing in without overshoot.
        int frames = Math.max(delay, 1);
        tiltX += (targetX - tiltX) / frames;
        tiltY += (targetY - tiltY) / frames;
        // With animSpeed 3 the phase gains 0.03 rad per frame, so one full sway takes about 209
        // frames, near 7 seconds at this frame rate.
        phase += animSpeed * SWAY_STEP;
    }

    /** The shift of a layer of the given depth, x and y, in view half-widths. */
    public float[] shift(float depth) {
        // sin on x and cos on y make the sway a circle of radius animRange * depth * SHIFT_UNIT;
        // with animRange 7 at phase 0, the front layer's y shift gains 0.035 and its x shift gains
        // nothing.
        return new float[] {
                (tiltX * range + animRange * (float) Math.sin(phase)) * depth * SHIFT_UNIT,
                (tiltY * range + animRange * (float) Math.cos(phase)) * depth * SHIFT_UNIT};
    }

    /** The background: the set's bundled picture, or the picked one from the private file. */
    public Bitmap loadBackground() {
        // Any failure falls back to the bundled picture: a missing file throws
        // FileNotFoundException, which is caught as IOException and logged, and a file that is not
        // an image decodes to null.
        if (!useDefaultPicture) {
            try (InputStream in = context.openFileInput(PICTURE_FILE)) {
                Bitmap picked = BitmapFactory.decodeStream(in);
                if (picked != null) {
                    return picked;
                }
            } catch (IOException e) {
                Log.w("WallRenderer", "No picked picture, using the bundled one", e);
            }
        }
        // Column 0 of the selected row is the background; a selected value outside IMAGE_SETS
        // throws here.
        return BitmapFactory.decodeResource(context.getResources(),
                WallpaperSelection.IMAGE_SETS[WallpaperSelection.getInstance().selected][0]);
    }

    /** Asks for frames at a steady rate until release(). */
    public synchronized void start() {
        // A second start() while the ticker runs does nothing, so at most one ticker exists at a
        // time.
        if (ticker != null) {
            return;
        }
        ticker = new Thread(() -> {
            try {
                // The frame is requested before sleeping, so the first one arrives at once. An
                // interrupt ends the loop whether it lands during the sleep, as an exception, or
                // between sleeps, through the flag check.
                while (!Thread.currentThread().isInterrupted()) {
                    callback.requestRender();
                    Thread.sleep(FRAME_MILLIS);
                }
            } catch (InterruptedException e) {
                // released
            }
        }, "WallRenderer ticker");
        // As a daemon, the thread cannot keep the process alive if release() is never called.
        ticker.setDaemon(true);
        ticker.start();
    }

    /** Stops the ticker and frees the bitmaps. */
    public synchronized void release() {
        if (ticker != null) {
            ticker.interrupt();
            // Clearing the field lets start() create a new ticker later.
            ticker = null;
        }
        // Runs under the method's lock, so it cannot recycle the bitmaps while onDrawFrame is
        // uploading them.
        freeBitmaps();
    }

    private void freeBitmaps() {
        if (background != null) {
            background.recycle();
            background = null;
        }
        if (front != null) {
            front.recycle();
            front = null;
        }
    }

    @Override
    public void onSurfaceCreated(GL10 unused, EGLConfig config) {
        // A new surface brings a new GL context whose objects start empty, so the program and the
        // texture names are rebuilt here, and the flag set at the end re-uploads the pictures into
        // them.
        program = GLES20.glCreateProgram();
        GLES20.glAttachShader(program, compile(GLES20.GL_VERTEX_SHADER, VERTEX_SHADER));
        GLES20.glAttachShader(program, compile(GLES20.GL_FRAGMENT_SHADER, FRAGMENT_SHADER));
        GLES20.glLinkProgram(program);
        GLES20.glGenTextures(2, textures, 0);
        GLES20.glEnable(GLES20.GL_BLEND);
        // Bitmaps are uploaded with premultiplied alpha.
        GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA);
        reloadPicture = true;
    }

    private static int compile(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        return shader;
    }

    @Override
    public void onSurfaceChanged(GL10 unused, int width, int height) {
        // The viewport covers the whole view with no aspect correction, so the picture is
        // stretched to the view's shape and then enlarged by LAYER_SCALE.
        GLES20.glViewport(0, 0, width, height);
    }

    @Override
    public void onDrawFrame(GL10 unused) {
        if (reloadPicture) {
            // The flag is cleared before loading, so a request set during the load causes another
            // reload on the next frame instead of being lost.
            reloadPicture = false;
            // The lock keeps release() from recycling these bitmaps between decode and upload.
            synchronized (this) {
                freeBitmaps();
                background = loadBackground();
                front = BitmapFactory.decodeResource(context.getResources(),
                        WallpaperSelection.IMAGE_SETS[WallpaperSelection.getInstance().selected][1]);
                upload(textures[0], background);
                upload(textures[1], front);
            }
        }
        // Motion advances once per drawn frame, so its speed follows the frame rate.
        step();
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        float[] back = shift(BACK_DEPTH);
        // Only the background scrolls: offset 0 adds +0.125 half-widths, offset 1 adds -0.125, and
        // 0.5 adds nothing.
        drawLayer(textures[0], back[0] + (scroll ? (0.5f - offset) * SCROLL_RANGE : 0), back[1]);
        float[] fore = shift(FRONT_DEPTH);
        drawLayer(textures[1], fore[0], fore[1]);
    }

    private static void upload(int texture, Bitmap bitmap) {
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        // OpenGL ES 2.0 requires CLAMP_TO_EDGE with non-mipmap filters for textures whose sides
        // are not powers of two.
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        // Copies the bitmap into level 0 of the bound texture, in a format taken from the bitmap.
        GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);
    }

    private void drawLayer(int texture, float dx, float dy) {
        GLES20.glUseProgram(program);
        // The uniform and attribute locations are looked up on every draw rather than cached.
        GLES20.glUniform2f(GLES20.glGetUniformLocation(program, "shift"), dx, dy);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture);
        int position = GLES20.glGetAttribLocation(program, "position");
        // The rewind is required because glVertexAttribPointer reads from the buffer's current
        // position.
        quad.position(0);
        GLES20.glVertexAttribPointer(position, 2, GLES20.GL_FLOAT, false, 0, quad);
        GLES20.glEnableVertexAttribArray(position);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
    }
}
