/*
 * Reads the GPU renderer string by building a throwaway 1x1 pbuffer EGL context, querying
 * GL_RENDERER in it and tearing everything down, then caches the result in a static field.
 * getGpuRenderer is synchronized, so only one thread runs the EGL probe at a time. Callers always
 * receive a non-null string, which is empty when the probe throws or yields nothing.
 */
package com.duowan.mobile.livebasebiz.media;

import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;
import android.opengl.GLES20;

/**
 * GPU 型号：在一个临时的 EGL 上下文里读 GL_RENDERER，读到后缓存
 */
public class GpuPowerUtils {

    /**
     * Null until a probe returns a renderer; a null probe result or a thrown error leaves it null,
     * so the next call probes again.
     */
    private static String sGpuRenderer;

    public static synchronized String getGpuRenderer() {
        if (sGpuRenderer == null) {
            try {
                sGpuRenderer = queryGpuRenderer();
            } catch (Throwable e) {
                // no GL on this device or runtime
                return "";
            }
        }
        return sGpuRenderer == null ? "" : sGpuRenderer;
    }

    private static String queryGpuRenderer() {
        EGLDisplay display = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY);
        int[] version = new int[2];
        // eglInitialize writes the major version into version[0] and the minor into version[1]; on
        // failure null is returned and nothing is cached.
        if (!EGL14.eglInitialize(display, version, 0, version, 1)) {
            return null;
        }
        // Requests a config usable with OpenGL ES 2.0 and offscreen pbuffer surfaces; EGL_NONE
        // terminates the attribute list.
        int[] attribs = {EGL14.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT,
                EGL14.EGL_SURFACE_TYPE, EGL14.EGL_PBUFFER_BIT, EGL14.EGL_NONE};
        EGLConfig[] configs = new EGLConfig[1];
        int[] num = new int[1];
        EGL14.eglChooseConfig(display, attribs, 0, configs, 0, 1, num, 0);
        // num[0] is the number of matching configs, capped at 1 by the requested array size; zero
        // means no usable config, so the display is released and null returned.
        if (num[0] == 0) {
            EGL14.eglTerminate(display);
            return null;
        }
        EGLContext context = EGL14.eglCreateContext(display, configs[0], EGL14.EGL_NO_CONTEXT,
                new int[]{EGL14.EGL_CONTEXT_CLIENT_VERSION, 2, EGL14.EGL_NONE}, 0);
        EGLSurface surface = EGL14.eglCreatePbufferSurface(display, configs[0],
                new int[]{EGL14.EGL_WIDTH, 1, EGL14.EGL_HEIGHT, 1, EGL14.EGL_NONE}, 0);
        // glGetString only answers when a context is current, so the surface and context are bound
        // before the query.
        EGL14.eglMakeCurrent(display, surface, surface, context);
        String renderer = GLES20.glGetString(GLES20.GL_RENDERER);
        // Unbinds first so the surface and context are no longer current on this thread when they
        // are destroyed.
        EGL14.eglMakeCurrent(display, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_CONTEXT);
        EGL14.eglDestroySurface(display, surface);
        EGL14.eglDestroyContext(display, context);
        EGL14.eglTerminate(display);
        return renderer;
    }
}
