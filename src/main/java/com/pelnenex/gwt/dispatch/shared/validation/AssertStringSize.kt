package com.pelnenex.gwt.dispatch.shared.validation

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget
import kotlin.annotation.MustBeDocumented

/**
 * Limits the size of a string field.
 */
@MustBeDocumented
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FIELD)
annotation class AssertStringSize(
    val value: Int = 255,
    val voidable: Boolean = true,
    val nullable: Boolean = true,
    val trimWhenAsserting: Boolean = true
)
