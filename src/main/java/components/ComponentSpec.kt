package components

/**
 * A component in a dependency graph: the interfaces it provides and the ones it depends on.
 * type 0 marks a value component, the single provider of each of its interfaces.
 * c_2.sortDependencies checks a list of these for dependency cycles.
 */
class ComponentSpec(
    @JvmField val providedInterfaces: Set<Any>,
    @JvmField val type: Int,
    @JvmField val dependencies: Set<Dependency>,
) {
    /**
     * One dependency: injection 0 is a direct one (the only kind that makes a graph edge); type 2
     * asks for the set of all providers of qualifiedInterface.
     */
    class Dependency(@JvmField val qualifiedInterface: Any, @JvmField val type: Int, @JvmField val injection: Int)

    override fun toString(): String = "Component<$providedInterfaces>"
}
