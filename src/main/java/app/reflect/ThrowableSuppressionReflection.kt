/*
 * Looks up Throwable's public addSuppressed and getSuppressed methods once, through reflection,
 * when the object is first used; a field stays null if no match exists.
 */
package app.reflect

import java.lang.reflect.Method

object ThrowableSuppressionReflection {

    @JvmField
    val addSuppressedMethod: Method? = run {
        val methods = Throwable::class.java.methods
        // Matches by name and by a single Throwable parameter.
        methods.firstOrNull { method ->
            method.name == "addSuppressed" &&
                    method.parameterTypes.size == 1 &&
                    method.parameterTypes[0] == Throwable::class.java
        }
    }

    private val suppressedGetterMethod: Method? = run {
        Throwable::class.java.methods.firstOrNull { method ->
            method.name == "getSuppressed"
        }
    }
}
