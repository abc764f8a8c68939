/*
 * Supplies random Int ids as a zero-argument function, through one shared instance.
 */
package app.util

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda
import kotlin.random.Random

class RandomIdSupplier(arity: Int) : Lambda<Any>(arity), Function0<Any> {

    // Random value of at least 65536
    override fun invoke(): Any {
        // The bound plus 65536 is exactly Int.MAX_VALUE + 1, so the result never overflows.
        return Random.nextInt(2147418112) + 65536
    }

    companion object {
        val instance = RandomIdSupplier(0)
    }
}
