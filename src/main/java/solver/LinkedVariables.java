/*
 * A singly linked list runs through slots of three parallel arrays: variableIds, values and
 * nextIndices. head names the first slot, and add and put link each new entry after the last entry
 * with a smaller id, keeping ids ascending. New slots come from tail, or from slots that remove
 * marked -1, and the arrays double in size when neither is free. Each insertion increments the
 * variable's usageCount and registers owner via addToEquation, and removals reverse this. Ids are
 * turned back into variables through cache.variables.
 */
package solver;

import v4.VariableCache;

import java.util.Arrays;

/**
 * Coefficients of an equation, kept as a linked list stored in parallel arrays.
 */
public final class LinkedVariables {
    /**
     * Its variables array, indexed by id, turns stored ids back into SolverVariable objects for
     * getVariable, clear and toString.
     */
    public final VariableCache cache;
    public final LinearEquation owner;
    /**
     * Count of linked entries; every traversal also stops after size steps.
     */
    public int size = 0;
    /**
     * Doubled whenever no slot is free; the arrays are copied to this length.
     */
    public int capacity = 8;
    public int[] variableIds = new int[8];
    public int[] nextIndices = new int[8];
    public float[] values = new float[8];
    /**
     * Slot of the first entry, or -1 when the list is empty.
     */
    public int head = -1;
    /**
     * Last slot handed out in sequence; once full, remove points it at the slot just freed so the
     * next insertion can reuse it.
     */
    public int tail = -1;
    /**
     * Set once sequential allocation reaches the end of the arrays; from then on free slots are
     * found through tail or by scanning for -1 ids.
     */
    public boolean full = false;

    public LinkedVariables(LinearEquation owner, VariableCache cache) {
        this.owner = owner;
        this.cache = cache;
    }

    /**
     * Accumulates value into the variable's coefficient. Values within ±0.001 are ignored. A sum
     * that lands within ±0.001 unlinks the entry, decrements usageCount and, when b is set,
     * unregisters owner. Example: 0.5 plus -0.5005 gives -0.0005, so the entry is dropped.
     */
    public final void add(SolverVariable variable, float value, boolean b) {
        if (value > -0.001f
                && value < 0.001f) {
            return;
        }
        if (head != -1) {
            int current = head;
            int counter = 0;
            int previous = -1;
            for (; current != -1 && counter < size; current = nextIndices[current], ++counter) {
                final int id = variableIds[current];
                final int variableId = variable.id;
                if (id == variableId) {
                    float newValue = values[current] + value;
                    if (newValue > -0.001f && newValue < 0.001f) {
                        newValue = 0.0f;
                    }
                    values[current] = newValue;
                    if (newValue == 0.0f) {
                        if (current == head) {
                            head = nextIndices[current];
                        } else {
                            nextIndices[previous] = nextIndices[current];
                        }
                        if (b) {
                            variable.removeFromEquation(owner);
                        }
                        if (full) {
                            tail = current;
                        }
                        --variable.usageCount;
                        --size;
                    }
                    return;
                }
                // previous ends as the last node with a smaller id, so the new node is linked
                // right after it and ascending order holds.
                if (id < variableId) {
                    previous = current;
                }
            }
            // Slot choice: the next sequential slot while not full. When full, the tail slot is
            // reused only if it was freed; otherwise a scan runs, and the arrays grow if that
            // finds nothing.
            int availableIndex = tail;
            if (full) {
                if (variableIds[availableIndex] != -1) {
                    availableIndex = variableIds.length;
                }
            } else {
                availableIndex = tail + 1;
            }
            // The scan runs only when size shows a slot must be free, and it finds only slots that
            // remove marked -1.
            if (availableIndex >= variableIds.length && size < variableIds.length) {
                for (int k = 0; k < variableIds.length; ++k) {
                    if (variableIds[k] == -1) {
                        availableIndex = k;
                        break;
                    }
                }
            }
            // Growth puts the entry at the old length and sets tail just before it, so the later
            // increment lands on it. Example: 8 slots full become 16, the entry goes in slot 8,
            // and tail moves from 7 to 8.
            if (availableIndex >= variableIds.length) {
                availableIndex = variableIds.length;
                capacity *= 2;
                full = false;
                tail = availableIndex - 1;
                values = Arrays.copyOf(values, capacity);
                variableIds = Arrays.copyOf(variableIds, capacity);
                nextIndices = Arrays.copyOf(nextIndices, capacity);
            }
            variableIds[availableIndex] = variable.id;
            values[availableIndex] = value;
            if (previous != -1) {
                nextIndices[availableIndex] = nextIndices[previous];
                nextIndices[previous] = availableIndex;
            } else {
                nextIndices[availableIndex] = head;
                head = availableIndex;
            }
            ++variable.usageCount;
            variable.addToEquation(owner);
            ++size;
            if (!full) {
                ++tail;
            }
            if (tail >= variableIds.length) {
                full = true;
                tail = variableIds.length - 1;
            }
            return;
        }
        // An empty list always restarts at slot 0, whatever tail holds.
        head = 0;
        values[head] = value;
        variableIds[head] = variable.id;
        nextIndices[head] = -1;
        ++variable.usageCount;
        variable.addToEquation(owner);
        ++size;
        if (!full) {
            ++tail;
            if (tail >= variableIds.length) {
                full = true;
                tail = variableIds.length - 1;
            }
        }
    }

    /**
     * Unregisters owner from every variable still linked, then resets the bookkeeping; the array
     * contents are left in place.
     */
    public final void clear() {
        int head = this.head;
        for (int i = 0; head != -1 && i < size; ++i) {
            final SolverVariable solverVariable = ((SolverVariable[]) cache.variables)[this.variableIds[head]];
            if (solverVariable != null) {
                solverVariable.removeFromEquation(owner);
            }
            head = this.nextIndices[head];
        }
        this.head = -1;
        tail = -1;
        full = false;
        size = 0;
    }

    /**
     * Linear search by id. It returns 0 when the variable is absent, which is why removeVariable
     * and substituteRow then change nothing.
     */
    public final float getVariableValue(SolverVariable solverVariable) {
        int head = this.head;
        for (int i = 0; head != -1 && i < size; ++i) {
            if (variableIds[head] == solverVariable.id) {
                return values[head];
            }
            head = nextIndices[head];
        }
        return 0.0f;
    }

    public final int getSize() {
        return size;
    }

    /**
     * Returns the entry at position n in list order (0-based), or null past the end. Each call
     * walks from head.
     */
    public final SolverVariable getVariable(final int n) {
        int head = this.head;
        int i = 0;
        while (head != -1 && i < size) {
            if (i == n) {
                return ((SolverVariable[]) cache.variables)[this.variableIds[head]];
            }
            ++i;
            head = this.nextIndices[head];
        }
        return null;
    }

    /**
     * Same walk as getVariable, returning the coefficient, or 0 past the end.
     */
    public final float getValueAt(final int n) {
        int head = this.head;
        int i = 0;
        while (head != -1 && i < size) {
            if (i == n) {
                return values[head];
            }
            ++i;
            head = nextIndices[head];
        }
        return 0.0f;
    }

    /**
     * Overwrites rather than accumulates, and has no near-zero threshold. A zero value removes the
     * entry with b=true, and an existing entry just gets its new value with no usageCount change.
     */
    public final void put(final SolverVariable solverVariable, final float n) {
        if (n == 0.0f) {
            remove(solverVariable, true);
            return;
        }
        if (head == -1) {
            head = 0;
            values[0] = n;
            variableIds[0] = solverVariable.id;
            nextIndices[0] = -1;
            ++solverVariable.usageCount;
            solverVariable.addToEquation(owner);
            ++size;
            if (!full) {
                ++tail;
                if (tail >= variableIds.length) {
                    full = true;
                    tail = variableIds.length - 1;
                }
            }
        } else {
            int i = head;
            int j = 0;
            // n2 tracks the last entry with a smaller id, which becomes the predecessor of the new
            // node.
            int n2 = -1;
            for (; i != -1 && j < size; i = nextIndices[i], ++j) {
                final int n3 = variableIds[i];
                final int b = solverVariable.id;
                if (n3 == b) {
                    values[i] = n;
                    return;
                }
                if (n3 < b) {
                    n2 = i;
                }
            }
            int n4 = tail;
            if (full) {
                if (variableIds[n4] != -1) {
                    n4 = variableIds.length;
                }
            } else {
                n4 = tail + 1;
            }
            if (n4 >= variableIds.length && size < variableIds.length) {
                for (int k = 0; k < variableIds.length; ++k) {
                    if (variableIds[k] == -1) {
                        n4 = k;
                        break;
                    }
                }
            }
            if (n4 >= variableIds.length) {
                n4 = variableIds.length;
                capacity *= 2;
                full = false;
                tail = n4 - 1;
                values = Arrays.copyOf(values, capacity);
                variableIds = Arrays.copyOf(variableIds, capacity);
                nextIndices = Arrays.copyOf(nextIndices, capacity);
            }
            variableIds[n4] = solverVariable.id;
            values[n4] = n;
            if (n2 != -1) {
                nextIndices[n4] = nextIndices[n2];
                nextIndices[n2] = n4;
            } else {
                nextIndices[n4] = head;
                head = n4;
            }
            ++solverVariable.usageCount;
            solverVariable.addToEquation(owner);
            ++size;
            if (!full) {
                ++tail;
            }
            // Unlike add, put also marks the list full once size reaches the array length.
            if (size >= variableIds.length) {
                full = true;
            }
            if (tail >= variableIds.length) {
                full = true;
                tail = variableIds.length - 1;
            }
        }
    }

    /**
     * Unlinks the entry and marks its slot -1 so later inserts can reuse it; when full, tail
     * points at that slot. Returns the removed coefficient, or 0 if the variable is absent. b
     * controls whether owner is unregistered from the variable.
     */
    public final float remove(SolverVariable solverVariable, boolean b) {
        int a = this.head;
        if (a != -1) {
            int n = 0;
            int n2 = -1;
            while (a != -1 && n < size) {
                if (variableIds[a] == solverVariable.id) {
                    final int head = this.head;
                    if (a == head) {
                        this.head = nextIndices[a];
                    } else {
                        final int[] nextIndices = this.nextIndices;
                        nextIndices[n2] = nextIndices[a];
                    }
                    if (b) {
                        solverVariable.removeFromEquation(owner);
                    }
                    --solverVariable.usageCount;
                    --size;
                    variableIds[a] = -1;
                    if (full) {
                        tail = a;
                    }
                    return values[a];
                }
                n2 = a;
                a = nextIndices[a];
                ++n;
            }
        }
        return 0.0f;
    }

    @Override
    public final String toString() {
        // Emits " -> value : variable" for each entry in list order; an empty list yields "".
        int a = head;
        int n = 0;
        String s = "";
        while (a != -1 && n < size) {
            s = DateFormatter.newBuilder(DateFormatter.newBuilder(s.concat(" -> ")).append(values[a]).append(" : ").toString())
                    .append(((SolverVariable[]) cache.variables)[variableIds[a]])
                    .toString();
            a = nextIndices[a];
            ++n;
        }
        return s;
    }
}
