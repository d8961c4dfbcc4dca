package components

/** Thrown by c_2.sortDependencies when the components depend on each other in a cycle. */
class ComponentCycleException(message: String) : RuntimeException(message)
