// Test host: replaces Android's native EGL binding, which can't load outside a device. libGDX only
// asks it whether a config exists, for the current context and for the config's attributes.
package com.google.android.gles_jni;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;

/**
 * Every call answers with a fixed value and keeps no state. Creation, lookup and current-handle
 * calls give the EGL_NO_* constants or false, while initialise, make-current, swap, release, wait
 * and destroy calls report success.
 */
public class EGLImpl implements EGL10 {
    /**
     * Only n[0] is written. The attribute list a is not read and c is left as passed, so any
     * request is answered with a count of one.
     */
    public boolean eglChooseConfig(EGLDisplay d, int[] a, EGLConfig[] c, int s, int[] n) {
        // One config, so libGDX sees OpenGL ES 2.0 as supported.
        n[0] = 1;
        return true;
    }
    public boolean eglCopyBuffers(EGLDisplay d, EGLSurface s, Object p) { return false; }
    public EGLContext eglCreateContext(EGLDisplay d, EGLConfig c, EGLContext s, int[] a) { return EGL_NO_CONTEXT; }
    public EGLSurface eglCreatePbufferSurface(EGLDisplay d, EGLConfig c, int[] a) { return EGL_NO_SURFACE; }
    public EGLSurface eglCreatePixmapSurface(EGLDisplay d, EGLConfig c, Object p, int[] a) { return EGL_NO_SURFACE; }
    public EGLSurface eglCreateWindowSurface(EGLDisplay d, EGLConfig c, Object w, int[] a) { return EGL_NO_SURFACE; }
    public boolean eglDestroyContext(EGLDisplay d, EGLContext c) { return true; }
    public boolean eglDestroySurface(EGLDisplay d, EGLSurface s) { return true; }
    /**
     * Attribute queries report failure and leave v unwritten, so the caller's array keeps whatever
     * it held.
     */
    public boolean eglGetConfigAttrib(EGLDisplay d, EGLConfig c, int a, int[] v) { return false; }
    public boolean eglGetConfigs(EGLDisplay d, EGLConfig[] c, int s, int[] n) { return false; }
    /**
     * No context is ever current, matching eglCreateContext, which only hands back EGL_NO_CONTEXT.
     */
    public EGLContext eglGetCurrentContext() { return EGL_NO_CONTEXT; }
    public EGLDisplay eglGetCurrentDisplay() { return EGL_NO_DISPLAY; }
    public EGLSurface eglGetCurrentSurface(int r) { return EGL_NO_SURFACE; }
    public EGLDisplay eglGetDisplay(Object d) { return EGL_NO_DISPLAY; }
    /**
     * The error code is always EGL_SUCCESS, so an error check after any of these calls finds
     * nothing.
     */
    public int eglGetError() { return EGL_SUCCESS; }
    public boolean eglInitialize(EGLDisplay d, int[] v) { return true; }
    public boolean eglMakeCurrent(EGLDisplay d, EGLSurface w, EGLSurface r, EGLContext c) { return true; }
    public boolean eglQueryContext(EGLDisplay d, EGLContext c, int a, int[] v) { return false; }
    public String eglQueryString(EGLDisplay d, int n) { return ""; }
    public boolean eglQuerySurface(EGLDisplay d, EGLSurface s, int a, int[] v) { return false; }
    public boolean eglReleaseThread() { return true; }
    /**
     * Swapping succeeds with nothing to show, so frames can be drawn any number of times.
     */
    public boolean eglSwapBuffers(EGLDisplay d, EGLSurface s) { return true; }
    public boolean eglTerminate(EGLDisplay d) { return true; }
    public boolean eglWaitGL() { return true; }
    public boolean eglWaitNative(int e, Object b) { return true; }
}
