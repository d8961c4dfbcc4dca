/*
 * Holds one row of a linear system, printed as "key = constant ± coefficient·variable", with its
 * coefficients kept in a LinkedVariables list owned by the row. addLowerBound, addGreaterBound and
 * addSingleError fill the terms. getPivotCandidate picks an entering variable, and pivot makes it
 * the key and rescales the row so the key's coefficient is 1. removeVariable folds in known values
 * and substituteRow folds in other rows. When a row runs out of terms it sets finished and the
 * LinearSystem's hasEmptyRows flag.
 */
package solver;

import v4.VariableCache;

import java.util.ArrayList;

public class LinearEquation {
    /**
     * Variable this row is solved for; null until pivot assigns one, in which case toString prints
     * "0".
     */
    public SolverVariable key = null;
    public float constant = 0.0f;
    public final ArrayList variables = new ArrayList<>();
    /**
     * Set once removeVariable or substituteRow leaves the row without terms.
     */
    public boolean finished = false;
    /**
     * Built with this row as owner, so every variable LinkedVariables adds or drops is registered
     * with or unregistered from this row.
     */
    public final LinkedVariables terms;

    public LinearEquation(final VariableCache cache) {
        this.terms = new LinkedVariables(this, cache);
    }

    /**
     * Asks linearSystem for an error variable twice with the same n and puts the first with
     * coefficient +1, the second with -1.
     */
    public final void addSingleError(final LinearSystem linearSystem, final int n) {
        final LinkedVariables terms = this.terms;
        terms.put(linearSystem.createErrorVariable(n), 1.0f);
        terms.put(linearSystem.createErrorVariable(n), -1.0f);
    }

    /**
     * Stores only the absolute value of the constant and flips the term signs instead. Example:
     * constant 5 gives a:-1, b:+1, c:+1 with constant 5; constant -5 gives a:+1, b:-1, c:-1 with
     * constant 5.
     */
    public final void addLowerBound(final SolverVariable solverVariable, final SolverVariable solverVariable2, final SolverVariable solverVariable3, int constant) {
        int n = 0;
        // A zero constant skips the assignment, so any constant already on the row is kept.
        if (constant != 0) {
            if (constant < 0) {
                constant *= -1;
                n = 1;
            }
            this.constant = (float) constant;
        }
        final LinkedVariables terms = this.terms;
        if (n == 0) {
            terms.put(solverVariable, -1.0f);
            terms.put(solverVariable2, 1.0f);
            terms.put(solverVariable3, 1.0f);
        } else {
            terms.put(solverVariable, 1.0f);
            terms.put(solverVariable2, -1.0f);
            terms.put(solverVariable3, -1.0f);
        }
    }

    /**
     * Same sign normalisation as addLowerBound, but the third variable carries the sign of the
     * first. Example: constant 3 gives a:-1, b:+1, c:-1; constant -3 gives constant 3 with a:+1,
     * b:-1, c:+1.
     */
    public final void addGreaterBound(final SolverVariable solverVariable, final SolverVariable solverVariable2, final SolverVariable solverVariable3, int constant) {
        int n = 0;
        if (constant != 0) {
            if (constant < 0) {
                constant *= -1;
                n = 1;
            }
            this.constant = (float) constant;
        }
        final LinkedVariables terms = this.terms;
        if (n == 0) {
            terms.put(solverVariable, -1.0f);
            terms.put(solverVariable2, 1.0f);
            terms.put(solverVariable3, -1.0f);
        } else {
            terms.put(solverVariable, 1.0f);
            terms.put(solverVariable2, -1.0f);
            terms.put(solverVariable3, 1.0f);
        }
    }

    public SolverVariable pickPivot(final boolean[] array) {
        return this.getPivotCandidate(array, null);
    }

    /**
     * Only a row with no key, a zero constant and no terms counts as empty.
     */
    public boolean isEmpty() {
        return this.key == null && this.constant == 0.0f && this.terms.getSize() == 0;
    }

    /**
     * Scans the terms in list order and keeps the most negative coefficient among variables of
     * type 3 or 4 that are not excluded and not flagged in array, which is indexed by variable id
     * (null disables the filter). Example: y:-0.5 (type 3) and z:-2 (type 4) returns z. Ties keep
     * the earlier entry because the comparison is strict, and the result is null when nothing
     * qualifies. getValueAt and getVariable each walk from the head, so the loop is quadratic in
     * term count.
     */
    public final SolverVariable getPivotCandidate(final boolean[] array, final SolverVariable exclude) {
        final int size = this.terms.getSize();
        SolverVariable solverVariable = null;
        float n = 0.0f;
        for (int i = 0; i < size; ++i) {
            final float value = this.terms.getValueAt(i);
            if (value < 0.0f) {
                final SolverVariable variable = this.terms.getVariable(i);
                if ((array == null || !array[variable.id]) && variable != exclude) {
                    final int l = variable.type;
                    if ((l == 3 || l == 4) && value < n) {
                        n = value;
                        solverVariable = variable;
                    }
                }
            }
        }
        return solverVariable;
    }

    public final void pivot(final SolverVariable solverVariable) {
        final SolverVariable key = this.key;
        // The previous key goes back into the terms with coefficient -1 and loses its rowIndex
        // before the new key replaces it.
        if (key != null) {
            this.terms.put(key, -1.0f);
            this.key.rowIndex = -1;
            this.key = null;
        }
        // Removing the new key returns its coefficient c, and the row is divided by -c. Example:
        // terms x:-2, y:4 with constant 6, pivoting on x, gives n=2, constant 3 and y:2.
        final float n = this.terms.remove(solverVariable, true) * -1.0f;
        this.key = solverVariable;
        // A coefficient of -1 means the row is already normalised, so the division is skipped.
        if (n == 1.0f) {
            return;
        }
        this.constant /= n;
        final LinkedVariables terms = this.terms;
        // Walks the arrays directly, following nextIndices from head and bounded by size, to scale
        // every remaining coefficient in place.
        int i = terms.head;
        int n2 = 0;
        while (i != -1 && n2 < terms.size) {
            terms.values[i] /= n;
            i = terms.nextIndices[i];
            ++n2;
        }
    }

    /**
     * Only variables with hasFinalValue are folded in: coefficient × computedValue moves into the
     * constant. Example: coefficient 2 and computedValue 3 add 6. b controls whether the
     * variable's back-reference to this row is dropped.
     */
    public final void removeVariable(final LinearSystem linearSystem, final SolverVariable solverVariable, final boolean b) {
        if (!solverVariable.hasFinalValue) {
            return;
        }
        final float value = this.terms.getVariableValue(solverVariable);
        this.constant += value * solverVariable.computedValue;
        this.terms.remove(solverVariable, b);
        if (b) {
            solverVariable.removeFromEquation(this);
        }
        if (this.terms.getSize() == 0) {
            this.finished = true;
            linearSystem.hasEmptyRows = true;
        }
    }

    /**
     * Replaces linearEquation's key in this row by that row's expression. With v as this row's
     * coefficient of that key, each term is added scaled by v and the constant gains v times the
     * other constant. Example: k:2 here and "k = 1 + 3y" there gives y:+6 and constant +2. When
     * the key is absent v is 0, and add ignores every scaled term because it falls below 0.001.
     */
    public void substituteRow(final LinearSystem linearSystem, final LinearEquation linearEquation, final boolean b) {
        final SolverVariable key = linearEquation.key;
        final float variableValue = this.terms.getVariableValue(key);
        this.terms.remove(key, b);
        final LinkedVariables terms = linearEquation.terms;
        for (int size = terms.getSize(), i = 0; i < size; ++i) {
            final SolverVariable variable = terms.getVariable(i);
            final float value = terms.getVariableValue(variable);
            final LinkedVariables terms2 = this.terms;
            final float n = variableValue * value;
            // add rather than put, so products merge with existing coefficients and drop out when
            // they cancel to near zero.
            terms2.add(variable, n, b);
        }
        this.constant += linearEquation.constant * variableValue;
        if (b) {
            linearEquation.key.removeFromEquation(this);
        }
        // Unlike removeVariable, only a row that has a key is marked finished here.
        if (this.key != null && this.terms.getSize() == 0) {
            this.finished = true;
            linearSystem.hasEmptyRows = true;
        }
    }

    @Override
    public String toString() {
        SolverVariable key = this.key;
        String s;
        if (key == null) {
            s = "0";
        }
        else {
            s = String.valueOf(key);
        }
        final String string = new StringBuilder(s).append(" = ").toString();
        final float constant = this.constant;
        int n = 0;
        String s2;
        if (constant != 0.0f) {
            s2 = DateFormatter.newBuilder(string).append(this.constant).toString();
            n = 1;
        }
        else {
            s2 = string;
        }
        for (int size = this.terms.getSize(), i = 0; i < size; ++i) {
            final SolverVariable variable = this.terms.getVariable(i);
            if (variable != null) {
                float n2 = this.terms.getValueAt(i);
                if (n2 != 0.0f) {
                    final String string2 = variable.toString();
                    String s3;
                    if (n == 0) {
                        if (n2 < 0.0f) {
                            s3 = DateFormatter.concat(s2, "- ");
                            n2 *= -1.0f;
                        }
                        else {
                            s3 = s2;
                        }
                    }
                    else if (n2 > 0.0f) {
                        s3 = DateFormatter.concat(s2, " + ");
                    }
                    else {
                        s3 = DateFormatter.concat(s2, " - ");
                        n2 *= -1.0f;
                    }
                    if (n2 == 1.0f) {
                        s2 = DateFormatter.concat(s3, string2);
                    }
                    else {
                        s2 = s3 + n2 + " " + string2;
                    }
                    n = 1;
                }
            }
        }
        if (n == 0) {
            return DateFormatter.concat(s2, "0.0");
        }
        return s2;
    }
}
