/*
 * Stand-in for the device's EGL, which Robolectric lacks: android-all's EGLContext loads native
 * code that fails on the JVM. Its EGL answers only what libGDX asks before drawing: that an
 * OpenGL ES 2.0 config exists; every other call answers false or null.
 */
package javax.microedition.khronos.egl;

import java.lang.reflect.Proxy;

import javax.microedition.khronos.opengles.GL;

public abstract class EGLContext {

    private static final EGL EGL_INSTANCE = (EGL) Proxy.newProxyInstance(EGLContext.class.getClassLoader(),
            new Class<?>[] {EGL10.class}, (proxy, method, args) -> {
                if (!method.getName().equals("eglChooseConfig")) {
                    return method.getReturnType() == boolean.class ? false : null;
                }
                ((int[]) args[4])[0] = 1;
                return true;
            });

    public static EGL getEGL() {
        return EGL_INSTANCE;
    }

    public abstract GL getGL();
}
