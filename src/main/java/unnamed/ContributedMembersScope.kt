/*
 * Looks up members by name: a collection of functions per name, at most one classifier and one
 * variable, plus the set of names each kind offers. EmptyMembersScope answers every query with
 * nothing.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaField as VariableDescriptor
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaMethod as FunctionDescriptor
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaRecordComponent as ClassifierDescriptor
import kotlin.reflect.jvm.internal.impl.name.Name as TypeAliasRef

interface ContributedMembersScope {
  fun getFunctionNames(): Set<TypeAliasRef?>

  /**
   * The result is nullable, so one classifier at most comes back per name; null means none.
   */
  fun getContributedClassifier(name: TypeAliasRef): ClassifierDescriptor?

  fun getContributedFunctions(name: TypeAliasRef): Collection<FunctionDescriptor>

  fun getContributedVariables(name: TypeAliasRef): VariableDescriptor?

  fun getClassifierNames(): Set<TypeAliasRef?>

  fun getVariableNames(): Set<TypeAliasRef?>

  /**
   * Stateless singleton scope with no members: every name set is empty, both single lookups give
   * null and the function lookup gives an empty list, whatever the name.
   */
  object EmptyMembersScope : ContributedMembersScope {
    override fun getFunctionNames(): Set<TypeAliasRef?> = emptySet()

    override fun getVariableNames(): Set<TypeAliasRef?> = emptySet()

    override fun getClassifierNames(): Set<TypeAliasRef?> = emptySet()

    override fun getContributedClassifier(name: TypeAliasRef): ClassifierDescriptor? {
      return null
    }

    override fun getContributedFunctions(name: TypeAliasRef): Collection<FunctionDescriptor> =
      emptyList()

    override fun getContributedVariables(name: TypeAliasRef): VariableDescriptor? {
      return null
    }
  }
}
