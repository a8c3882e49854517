/*
 * Holds one linear equation of the form variable = constant + sum of coefficient times variable,
 * with the terms stored in a RowVariables list. The constraint builders set constant and the
 * terms, createSlack appends a pair of slack variables from the LinearSystem, and pivot rewrites
 * the equation so it is solved for another variable. The cache passed to the constructor must hold
 * the SolverVariable table in its cachedId, because RowVariables resolves stored ids through it.
 */
package solver;

public class Row {
    public SolverVariable variable = null; // Variable of row
    public float constant = 0.0F; // Constant value of this row
    public final RowVariables variables;
    public boolean modified = false;

    /**
     * Solves the row for solverVariable, which should appear in the row. Example: x = 4 + 2y
     * pivoted on y stores x with -1, removes y (2) so floatValue is -2, and then divides
     * everything by it, giving y = -2 + 0.5x.
     */
    public final void pivot(SolverVariable solverVariable) {
        if (this.variable != null) {
            // Moving the current left-hand variable to the right side with coefficient -1 turns
            // the equation into 0 = constant + terms before solving for the new variable.
            this.variables.put(this.variable, -1.0F);
            this.variable = null;
        }

        float floatValue = this.variables.remove(solverVariable, true) * -1.0F;
        this.variable = solverVariable;

        // Dividing by 1 changes nothing, so the rescaling pass is skipped.
        if (floatValue == 1.0F) {
            return;
        }

        this.constant = (this.constant / floatValue);

        int i = this.variables.head;

        int counter = 0;

        // The walk is bounded by count as well as by the -1 end marker.
        while (i != -1 && counter < this.variables.count) {
            this.variables.values[i] = this.variables.values[i] / floatValue;
            i = this.variables.next[i];

            counter++;
        }
    }

    @Override
    public final String toString() {
        boolean first = false;

        String mStringRepresentation = "";
        if (this.variable == null) {
            mStringRepresentation += "0";
        } else {
            mStringRepresentation += this.variable;
        }
        mStringRepresentation += " = ";

        if (this.constant != 0.0F) {
            mStringRepresentation += this.constant;
            first = true;
        }

        // The i-th coefficient is found by walking the list again from head, so printing costs
        // time quadratic in the number of terms.
        int count = this.variables.count;

        for (int i = 0; i < count; i++) {
            SolverVariable variable = this.variables.getVariable(i);

            if (variable != null) {
                // If Valid Solver Variable
                float amount = 0.0F;

                int head = this.variables.head;

                int counter = 0;

                while ((head != -1) && (counter < this.variables.count)) {

                    // Set amount if found Solver Variable
                    if (counter == i) {
                        amount = this.variables.values[head];

                        break;
                    }

                    head = this.variables.next[head];
                    counter++;

                }

                if (amount != 0.0F) {
                    // Sign of value if no other values before

                    if (!first) {
                        if (amount < 0.0F) {
                            mStringRepresentation += "- ";
                            amount *= -1.0F;
                        }

                    } else {

                        // Sign of value
                        if (amount > 0.0F) {
                            mStringRepresentation += " + ";
                        } else {
                            mStringRepresentation += " - ";
                            amount *= -1.0F;
                        }

                    }

                    // A coefficient of 1 is omitted
                    if (amount == 1.0F) {
                        mStringRepresentation += "null";
                    } else {
                        mStringRepresentation += amount + " null";
                    }

                    first = true;
                }
            }
        }
        // A row with no constant and no nonzero terms prints its value as "0.0".
        if (!first) {
            return mStringRepresentation + "0.0";
        }
        return mStringRepresentation;
    }

    /**
     * The cache must be an instance whose cachedId is the SolverVariable table, because every id
     * lookup in RowVariables casts it to that array.
     */
    public Row(FileDescriptorBitmapDecoder cache) {
        this.variables = new RowVariables(this, cache);
    }

    /**
     * Adds two fresh slack variables with the same strength, one with coefficient +1 and one with
     * -1.
     */
    public final void createSlack(LinearSystem linearSystem, int strengthIn) {
        SolverVariable solverVariable = linearSystem.createSlackVariable(strengthIn);

        this.variables.put(solverVariable, 1.0F);

        SolverVariable solverVariable2 = linearSystem.createSlackVariable(strengthIn);

        this.variables.put(solverVariable2, -1.0F);
    }

    /**
     * A positive strength becomes the constant with terms -a + b + c; a negative strength uses its
     * absolute value and flips every sign, so -3 gives constant 3 with a + ... wait, gives +a - b
     * - c. Zero strength leaves constant untouched. put overwrites, so a repeated variable keeps
     * the last coefficient.
     */
    public final void addLowerConstraint(SolverVariable solverVariable, SolverVariable solverVariable2, SolverVariable solverVariable3, int strength) {

        boolean b = false;
        if (strength != 0) {
            // Convert negative strength to positive dimension and set boolean
            if (strength < 0) {
                strength *= -1;
                b = true;
            }
            this.constant = (float) strength;
        }
        if (!b) {
            variables.put(solverVariable, -1.0F);
            variables.put(solverVariable2, 1.0F);
            variables.put(solverVariable3, 1.0F);
        } else {
            variables.put(solverVariable, 1.0F);
            variables.put(solverVariable2, -1.0F);
            variables.put(solverVariable3, -1.0F);
        }
    }

    /**
     * Same as addLowerConstraint except the third variable has the opposite sign: -a + b - c, or a
     * - b + c for a negative strength.
     */
    public final void addGreaterConstraint(SolverVariable solverVariable, SolverVariable solverVariable2, SolverVariable solverVariable3, int strength) {
        boolean b = false;

        if (strength != 0) {
            // Convert negative strength to positive dimension and set boolean
            if (strength < 0) {
                strength *= -1;
                b = true;
            }
            this.constant = (float) strength;
        }

        if (!b) {
            variables.put(solverVariable, -1.0F);
            variables.put(solverVariable2, 1.0F);
            variables.put(solverVariable3, -1.0F);
        } else {
            variables.put(solverVariable, 1.0F);
            variables.put(solverVariable2, -1.0F);
            variables.put(solverVariable3, 1.0F);
        }
    }
}
