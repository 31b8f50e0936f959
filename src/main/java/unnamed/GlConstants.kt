/*
 * Holds numeric graphics constants as private values and exposes some of them through getter
 * functions, so callers read them by method rather than by field. Most values are unsigned UInt,
 * while a few are Int or Float, and each getter's return type has to match the constant it
 * returns. Getters do no work beyond returning their constant.
 */
package unnamed

import android.os.Build
import androidx.annotation.RequiresApi

object GlConstants {
    /**
     * The U suffix makes these literals UInt, so changing a getter's declared type also means
     * changing the literal here.
     */
    private const val UNSIGNED_BYTE = 5121U
    private const val FLOAT = 5126U
    private const val RGBA = 6408U
    private const val ATTACH_COUNT = 4U
    private const val SIX = 6U
    private const val FIVE = 5U
    private const val TEXTURE0 = 33984U
    private const val FRAGMENT_SHADER = 36197U
    private const val TEXTURE_MAG_FILTER = 10240U
    private const val TEXTURE_MIN_FILTER = 10241U
    private const val TEXTURE_WRAP_S = 10242U
    private const val TEXTURE_WRAP_T = 10243U
    /**
     * Unlike the wrap keys above, this is a plain Int, and getClampToEdge returns it as Int.
     */
    private const val CLAMP_TO_EDGE = 33071

    /**
     * The filter values are stored as Float, and getLinearFloat and getNearest return them
     * unchanged.
     */
    private const val NEAREST = 9728.0f
    private const val LINEAR = 9729.0f
    private const val FRAMEBUFFER = 36160U
    private const val ARRAY_BUFFER = 34962U
    private const val COLOR_ATTACHMENT0 = 36064U
    private const val VERTEX_SHADER = 35713U
    private const val FRAGMENT_SHADER_TYPE = 35714U
    private const val ARRAY_BUFFER_TYPE = 35633U
    private const val ELEMENT_ARRAY_BUFFER = 35632U

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    private const val TEXTURE_BINDING = 37074U

    private const val UNPACK_ALIGNMENT = 2978

    private const val ZERO = 0
    private const val ONE = 1

    fun getZero(): Int = ZERO
    fun getOne(): Int = ONE
    fun getFloat(): UInt = FLOAT
    fun getTextureWrapS(): UInt = TEXTURE_WRAP_S


    fun getTextureWrapT(): UInt = TEXTURE_WRAP_T

    fun getTextureMinFilter(): UInt = TEXTURE_MIN_FILTER

    fun getTextureMagFilter(): UInt = TEXTURE_MAG_FILTER
    fun getFramebuffer(): UInt = FRAMEBUFFER
    fun getArrayBuffer(): UInt = ARRAY_BUFFER

    fun getVertexShader(): UInt = VERTEX_SHADER
    fun getVertexShaderType(): UInt = ARRAY_BUFFER_TYPE
    fun getFragmentShader(): UInt = FRAGMENT_SHADER
    fun getElementArrayBuffer(): UInt = ELEMENT_ARRAY_BUFFER
    fun getTexture0(): UInt = TEXTURE0
    fun getFive(): UInt = FIVE
    fun getClampToEdge(): Int = CLAMP_TO_EDGE
    fun getLinearFloat(): Float = LINEAR
    fun getLinear(): UInt = FRAGMENT_SHADER_TYPE
    fun getNearest(): Float = NEAREST
}
