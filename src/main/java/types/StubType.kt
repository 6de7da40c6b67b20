/*
 * Represents a stub type bound to an inference type variable. It reuses the member scope of the
 * built-ins' Any type, keeps a fixed constructor and copies itself when nullability changes.
 * toString adds a trailing ? when the type is nullable.
 */
package types

import inference.OriginalTypeVariable
import scopes.MemberScope

class StubType(
    originalTypeVariable: OriginalTypeVariable,
    nullable: Boolean,
    private val constructor: TypeConstructor,
) : SimpleTypeBase(
    originalTypeVariable = originalTypeVariable,
    nullable = nullable,
) {

    private val memberScope = originalTypeVariable.builtIns.anyType.memberScope

    override fun getConstructor(): TypeConstructor = constructor

    override fun getMemberScope(): MemberScope = memberScope

    override fun withNullability(newNullability: Boolean): StubType =
        StubType(originalTypeVariable, newNullability, constructor)

    override fun toString(): String =
        "Stub (BI): $originalTypeVariable${if (nullable) "?" else ""}"
}
