/*
 * Wraps an EGL surface together with the context that owns it, and sends every size query, buffer
 * swap and current-surface check through that context.
 */
package unnamed

    /**
     * egl surface 的封装类
     * * 通过上下文中的egl core来管理自身生命周期
     * * 封装了egl surface，提供渲染数据的交换
     */
    open class EglSurfaceWrapper(@JvmField var eglCore: EglWindowContext, @JvmField var eglSurface: EglSurfaceWrapper2) {
        /**
         * -1 means not cached; while a cache is negative, width and height ask EGL on every read.
         */
        @JvmField
        var cachedWidth: Int = -1

        @JvmField
        var cachedHeight: Int = -1

        /**
         * Surface 宽度，未缓存时向 EGL 查询
         */
        val width: Int
            get() = if (cachedWidth < 0) {
                eglCore.querySurface(eglSurface, EglUtils.widthAttribute())
            } else {
                cachedWidth
            }

        /**
         * Surface 高度，未缓存时向 EGL 查询
         */
        val height: Int
            get() = if (cachedHeight < 0) {
                eglCore.querySurface(eglSurface, EglUtils.heightAttribute())
            } else {
                cachedHeight
            }

        /**
         * 销毁 EGLSurface，并重置缓存的宽高。
         */
        open fun release() {
            // The surface is released through its context before the field is replaced with the
            // no-surface value, and both caches are cleared so later size reads query EGL again.
            eglCore.releaseSurface(eglSurface)
            eglSurface = EglUtils.noSurface()
            cachedHeight = -1
            cachedWidth = -1
        }

        /**
         * 显示 [eglSurface] 中的渲染数据。
         */
        fun swapBuffers() {
            eglCore.swapBuffers(eglSurface)
        }

        /**
         * 判断 [eglSurface] 是否是当前的 Surface
         */
        fun isCurrent(): Boolean {
            return eglCore.isCurrent(eglSurface)
        }
    }
