/*
 * Stand-in for the Android device, which Robolectric lacks. Robolectric starts AndroidLauncher;
 * this does the part of Android's GL thread, which never runs here: it brings the libGDX surface
 * up and draws about 60 frames a second. It is also the touchscreen, turning taps into
 * MotionEvents on the libGDX view, and it tells MediaPlayer the facts of the music it opens.
 */
package device;

import android.os.SystemClock;
import android.view.MotionEvent;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.dorletix.game.serangelli.AndroidLauncher;
import com.dorletix.game.serangelli.MyCVGameMain;

import java.lang.reflect.Proxy;
import java.util.concurrent.locks.LockSupport;

import javax.microedition.khronos.opengles.GL10;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;

public class Device {

    /** The renderer's GL10: it names OpenGL ES 2.0 and does nothing else. */
    private static final GL10 GL = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(),
            new Class<?>[] {GL10.class}, (proxy, method, args) ->
                    method.getName().equals("glGetString") ? "OpenGL ES 2.0" : null);

    private final AndroidGraphics graphics;
    private final long start;
    private long lastFrame;
    private Screen shown;

    public Device() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        Robolectric.buildActivity(AndroidLauncher.class).setup();
        graphics = (AndroidGraphics) Gdx.graphics;
        graphics.onSurfaceCreated(GL, null);
        graphics.onSurfaceChanged(GL, graphics.getWidth(), graphics.getHeight());
        System.out.println("screen " + graphics.getWidth() + "x" + graphics.getHeight());
        start = lastFrame = System.nanoTime();
    }

    public MyCVGameMain game() {
        return (MyCVGameMain) Gdx.app.getApplicationListener();
    }

    /** Seconds since the device started. */
    public float time() {
        return (System.nanoTime() - start) / 1e9f;
    }

    /** Draws a frame 1/60 s after the last one, and prints the time when the screen changes. */
    public void frame() {
        LockSupport.parkNanos(lastFrame + 1_000_000_000L / 60 - System.nanoTime());
        lastFrame = System.nanoTime();
        graphics.onDrawFrame(GL);
        if (game().getScreen() != shown) {
            shown = game().getScreen();
            System.out.printf("%.2f %s%n", time(), shown.getClass().getSimpleName());
        }
    }

    public void run(float seconds) {
        for (float end = time() + seconds; time() < end; ) {
            frame();
        }
    }

    /** A finger down then up at a screen point, in pixels from the top left, a frame each. */
    public void tap(float x, float y) {
        touch(MotionEvent.ACTION_DOWN, x, y);
        frame();
        touch(MotionEvent.ACTION_UP, x, y);
        frame();
    }

    public void touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        graphics.getView().dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }
}
