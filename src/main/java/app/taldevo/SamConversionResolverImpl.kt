/*
 * Holds the inputs of a SAM conversion resolver: the caller's iterable of receiver resolvers and a
 * cache built from the storage manager.
 */
package app.taldevo

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.resolve.sam.SamConversionResolver
import kotlin.reflect.jvm.internal.impl.storage.CacheWithNullableValues
import kotlin.reflect.jvm.internal.impl.storage.StorageManager
import kotlin.reflect.jvm.internal.impl.types.SimpleType

class SamConversionResolverImpl(storageManager: StorageManager, samWithReceiverResolvers: Iterable<Any>) :
    SamConversionResolver {
    private val resolvers: Iterable<Any> = samWithReceiverResolvers
    /**
     * Maps ClassDescriptor keys to nullable SimpleType values and is created once per instance
     * from the given StorageManager.
     */
    private val cache: CacheWithNullableValues<ClassDescriptor, SimpleType> =
        storageManager.createCacheWithNullableValues()
}
