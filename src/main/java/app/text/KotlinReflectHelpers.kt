package app.text

import kotlin.jvm.internal.Intrinsics
import kotlin.reflect.jvm.internal.impl.name.FqName
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.types.model.SimpleTypeMarker

// Helpers of kotlin-reflect's internals (names and type markers) that R8 had merged into
// app/text/CommonUtils.kt; nothing in the app calls them and kotlin-reflect is not on the class
// path, so this file stays out of the build (see README).

public fun String.concatTypeMarker(a: SimpleTypeMarker, b: String): StringBuilder {
    return StringBuilder(this).append(a).append(b)
}

public fun String.childFqName(parent: FqName, expression: String): FqName {
    val answer = parent.child(Name.identifier(this))
    Intrinsics.checkNotNullExpressionValue(answer, expression)
    return answer
}
