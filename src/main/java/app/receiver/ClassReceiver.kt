/*
 * Acts as the implicit receiver for a class, typed by its descriptor's default type, with identity
 * based on the descriptor alone.
 */
package app.receiver

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.resolve.scopes.receivers.ImplicitReceiver
import kotlin.reflect.jvm.internal.impl.resolve.scopes.receivers.ThisClassReceiver
import kotlin.reflect.jvm.internal.impl.types.SimpleType

open class ClassReceiver(classDescriptor: ClassDescriptor, classQualifier: ClassReceiver?) : ImplicitReceiver, ThisClassReceiver {
    private val descriptor: ClassDescriptor = classDescriptor
    /**
     * Falls back to this receiver itself when no qualifier is passed, so it is never null.
     */
    private val outerReceiver: ClassReceiver = classQualifier ?: this

    override fun getType(): SimpleType =
        descriptor.defaultType

    final override fun getClassDescriptor(): ClassDescriptor = descriptor

    /**
     * Ignores outerReceiver, so receivers with equal descriptors are equal, consistent with
     * hashCode.
     */
    override fun equals(other: Any?): Boolean = descriptor == (other as? ClassReceiver)?.descriptor

    override fun hashCode(): Int =
        descriptor.hashCode()

    override fun toString(): String = "Class{$type}"
}
