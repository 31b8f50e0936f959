package unnamed

/**
 * Common base class for EGL surfaces.
 */
abstract class EglSurfaceBase(
    eglCore: EglWindowContext,
    eglSurface: EglSurfaceWrapper2
) : EglBase(eglCore, eglSurface)
