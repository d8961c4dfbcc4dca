package components

/** A node of the graph c_2.sortDependencies builds; nodes compare by identity. */
class GraphNode(@JvmField val component: ComponentSpec) {
    @JvmField
    val dependencies: MutableSet<GraphNode> = HashSet()

    @JvmField
    val dependents: MutableSet<GraphNode> = HashSet()
}
