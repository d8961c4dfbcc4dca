/*
 * Stores a coroutine context as an immutable chain of nodes, each pairing one element with the
 * context to its left, so the leftmost element is the oldest. fold visits elements oldest first,
 * and plus and minusKey build new chains instead of changing nodes. get, size and containsAll walk
 * leftwards node by node. plus and minusKey never leave the empty context as a node's left, and
 * containsAll relies on this.
 */
package app.context

import kotlin.coroutines.CoroutineContext
import java.io.Serializable
import kotlin.coroutines.CoroutineContext.Element
import kotlin.coroutines.CoroutineContext.Key
import kotlin.coroutines.EmptyCoroutineContext
import app.util.StringUtils

public class ChainNode(
    public val element: Element,
    public val left: CoroutineContext
): CoroutineContext, Serializable {
    override fun <R> fold(initial: R, operation: (R, Element) -> R): R =
        operation(left.fold(initial, operation), element)

    /**
     * Each incoming element first removes any element with the same key and is then appended at
     * the right, so [A, B] plus [B2, C] gives A, B2, C.
     */
    override fun plus(context: CoroutineContext): CoroutineContext =
        if (context === EmptyCoroutineContext) this else context.fold(
            this,
            { acc: CoroutineContext, element: Element ->
                acc.minusKey(element.key).let { removed -> if (removed === EmptyCoroutineContext) element else ChainNode(element, removed) }
            }
        )

    override fun toString(): String =
        StringUtils.appendAndToString(StringBuilder("["), fold("") { acc, element -> if (acc.isEmpty()) element.toString() else "$acc, $element" }, ']')

    /**
     * Walks leftwards in a loop rather than recursing and returns the first element whose key
     * matches; the lone element at the far left answers for itself.
     */
    override fun <E : Element> get(key: Key<E>): E? {
        var node: ChainNode = this

        while (true) {
            node.element.get(key)?.run { return this }

            val next = node.left
            if (next is ChainNode)
                node = next
            else
                return next.get(key)
        }
    }

    override fun minusKey(key: Key<*>): CoroutineContext {
        element.get(key)?.run { return left }

        val newLeft = left.minusKey(key)
        return when {
            // Returning the same node when nothing was removed avoids copying and lets plus detect
            // emptiness by identity.
            newLeft ===  left -> this
            newLeft === EmptyCoroutineContext -> element
            else -> ChainNode(element, newLeft)
        }
    }

    override fun equals(other: Any?): Boolean =
        this === other || other is ChainNode && other.size() == size() && other.containsAll(this)

    // Number of elements in this chain; a node always holds at least two.
    private fun size(): Int {
        var node: ChainNode = this
        var size = 2
        while (true) {
            node = node.left as? ChainNode ?: return size
            size++
        }
    }

    // True if every element of the given chain is found in this one.
    private fun containsAll(context: ChainNode): Boolean {
        var node: ChainNode = context
        while (true) {
            if (get(node.element.key) != node.element) return false

            val next = node.left
            if (next is ChainNode)
                node = next
            else
                return get((next as Element).key) == next
        }
    }

    /**
     * Adds up all element hashes, so order does not matter, consistent with equals, which ignores
     * order.
     */
    override fun hashCode(): Int =
        left.hashCode() + element.hashCode()
}
