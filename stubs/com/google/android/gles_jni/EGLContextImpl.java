/*
 * Stand-in for android-all's EGLContextImpl, whose GL loads native code that fails on the JVM.
 * EGL10.EGL_NO_CONTEXT is one; nothing draws through its GL.
 */
package com.google.android.gles_jni;

import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.opengles.GL;

public class EGLContextImpl extends EGLContext {

    public EGLContextImpl(long context) {
    }

    @Override
    public GL getGL() {
        // Returns null, unlike android-all, whose getGL gives a GL object.
        return null;
    }
}
