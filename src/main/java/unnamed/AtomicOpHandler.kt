/*
 * Abstract base that holds an AtomicOp and declares read and write hooks for subclasses to
 * implement.
 */
@file:OptIn(InternalCoroutinesApi::class)

package unnamed

import kotlinx.coroutines.internal.AtomicOp
import kotlinx.coroutines.InternalCoroutinesApi

abstract class AtomicOpHandler {

    lateinit var atomicOp: AtomicOp<*>

    /**
     * 根据读操作返回结果
     */
    abstract fun read(cmd: AtomicOp<*>): Any?

    /**
     * 根据写命令执行对应操作
     */
    abstract fun performOp(atomicOp: AtomicOp<*>, value: Any?)
}
