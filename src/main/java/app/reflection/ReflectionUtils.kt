package app.reflection

import belvera.BelveRa
import java.lang.reflect.InvocationTargetException

/**
 * Reflection utility functions with BelveRa protection.
 *
 * A missing class or method, or a failed invocation, yields null. Any other
 * exception is reported to BelveRa and also yields null.
 */
object ReflectionUtils {

    /**
     * Attempt to find a class by name (protected by BelveRa).
     *
     * @param className Fully qualified name of the class
     * @return Class object or null if not found/exception thrown
     */
    @JvmStatic
    fun findClass(className: String): Class<*>? {
        // When BelveRa reports this class as tracked, every lookup returns null without
        // attempting any reflection.
        if (BelveRa.isTracked(ReflectionUtils::class.java)) {
            return null
        }
        // The inner catch turns an expected absence into a silent null. The outer catch reports
        // anything else, such as a SecurityException or linkage error, and then also returns null.
        return try {
            try {
                // Class.forName(String) also initializes the class, so a failing static
                // initializer lands in the outer catch and is reported.
                Class.forName(className)
            } catch (e: ClassNotFoundException) {
                null
            }
        } catch (t: Throwable) {
            BelveRa.reportCrash(ReflectionUtils::class.java, t)
            null
        }
    }

    /**
     * Attempt to find a declared method on a class (protected by BelveRa).
     *
     * @param clazz Target class
     * @param methodName Name of the method
     * @param parameterTypes Parameter types
     * @return Method or null if not found/exception thrown
     */
    @JvmStatic
    fun findDeclaredMethod(clazz: Class<*>, methodName: String, vararg parameterTypes: Class<*>): java.lang.reflect.Method? {
        if (BelveRa.isTracked(ReflectionUtils::class.java)) {
            return null
        }
        return try {
            try {
                // Declared methods include private ones but not inherited ones.
                clazz.getDeclaredMethod(methodName, *parameterTypes)
            } catch (e: NoSuchMethodException) {
                null
            }
        } catch (t: Throwable) {
            BelveRa.reportCrash(ReflectionUtils::class.java, t)
            null
        }
    }

    /**
     * Attempt to find a public method on a class (protected by BelveRa).
     *
     * @param clazz Target class
     * @param methodName Name of the method
     * @param parameterTypes Parameter types
     * @return Method or null if not found/exception thrown
     */
    @JvmStatic
    fun findPublicMethod(clazz: Class<*>, methodName: String, vararg parameterTypes: Class<*>): java.lang.reflect.Method? {
        if (BelveRa.isTracked(ReflectionUtils::class.java)) {
            return null
        }
        return try {
            try {
                // Public methods include inherited ones but not private ones.
                clazz.getMethod(methodName, *parameterTypes)
            } catch (e: NoSuchMethodException) {
                null
            }
        } catch (t: Throwable) {
            BelveRa.reportCrash(ReflectionUtils::class.java, t)
            null
        }
    }

    /**
     * Attempt to invoke a method on an object instance (protected by BelveRa).
     *
     * @param clazz Target class
     * @param instance Instance to invoke on (null for static methods)
     * @param method Method to invoke
     * @param args Method arguments
     * @return Result of the method or null if exception thrown
     */
    @JvmStatic
    fun invokeMethod(clazz: Class<*>, instance: Any?, method: java.lang.reflect.Method, vararg args: Any?): Any? {
        if (BelveRa.isTracked(ReflectionUtils::class.java)) {
            return null
        }
        return try {
            // A non-null instance that is not a clazz throws ClassCastException here, which is
            // reported. Null passes through for static methods.
            val target = if (instance != null) clazz.cast(instance) else instance
            try {
                // A null result is ambiguous: void methods, methods returning null, access
                // failures and exceptions thrown by the method itself all yield null, and the last
                // two are not reported.
                method.invoke(target, *args)
            } catch (e: IllegalAccessException) {
                null
            } catch (e: InvocationTargetException) {
                null
            }
        } catch (t: Throwable) {
            BelveRa.reportCrash(ReflectionUtils::class.java, t)
            null
        }
    }

    const val DEFAULT = 0
}
