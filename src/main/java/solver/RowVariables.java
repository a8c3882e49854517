/*
 * Stores one row's nonzero coefficients as a singly linked list threaded through the parallel
 * arrays variables, values and next, starting at head and kept in ascending variable-id order by
 * the insertion paths. Entries hold variable ids, which are turned back into SolverVariable
 * objects by indexing the array in system.cachedId. Row drives it through put, add and remove, and
 * insertions and removals also adjust each variable's usageCount and, where asked, its row
 * membership. Slots freed by remove are marked -1 and reused before the arrays double, with tail
 * and full tracking how far the slots have been used.
 */
package solver;

import java.util.Arrays;

public final class RowVariables {
    public final Row row;
    public final FileDescriptorBitmapDecoder system;

    @Override
    public final String toString() {
        String result = "";

        int currentIndex = this.head;
        int counter = 0;

        while ((currentIndex != -1) && (counter < this.count)) {
            result = result + " -> ";
            result += this.values[currentIndex] + " : ";

            result += ((SolverVariable[]) this.system.cachedId)[this.variables[currentIndex]];

            currentIndex = this.next[currentIndex];

            counter++;
        }

        return result;
    }

    /**
     * Number of entries reachable from head; every list walk stops after this many steps as well
     * as at -1.
     */
    public int count = 0;

    public int capacity = 8; // capacity of the arrays

    public int[] variables = new int[this.capacity]; // Array of indexes of Solver Variables (may contain invalid indexes)

    public int[] next = new int[this.capacity]; // Array of indexes in the variable arrays for linked list next index

    public float[] values = new float[this.capacity]; // Array of Solver Variable Values

    public int head = -1; // First variable in the list pointing to an index in the arrays

    public int tail = -1; // Last used index in the arrays

    public boolean full = false; // Whether the tail has reached the end of the arrays

    public RowVariables(Row row, FileDescriptorBitmapDecoder system) {
        this.row = row;
        this.system = system;
    }

    /**
     * Adds value to the variable's coefficient, or inserts it when absent. A zero value is
     * ignored, and a sum that reaches exactly zero unlinks the entry: x at 2.0 plus -2.0 drops x
     * and lowers both usageCount and count.
     */
    public final void add(SolverVariable variable, float value, boolean removeFromRowIfZero) {
        if (value == 0.0) {
            return;
        }

        int i = this.head;

        // An empty list always restarts at slot 0, whatever tail currently says.
        if (i == -1) {
            this.head = 0;
            this.values[0] = value;
            this.variables[0] = variable.id;

            this.next[0] = -1; // end of linked list

            variable.usageCount++;
            variable.addToRow(this.row);
            this.count++;

            if (!this.full) {
                this.tail++;
                if (this.tail >= this.variables.length) {
                    this.full = true;
                    this.tail = (this.variables.length - 1);
                }
            }

            return;
        }

        int previousIndex = -1;

        int elementCounter = 0;

        while ((i != -1) && (elementCounter < this.count)) {
            // Because the list is ascending by id, previousIndex ends as the last entry with a
            // smaller id, which is both the unlink predecessor here and the insertion point below.
            if (this.variables[i] == variable.id) {
                this.values[i] = this.values[i] + value;

                if (this.values[i] == 0.0) {
                    if (i == this.head) {
                        this.head = this.next[i]; // remove ref link
                    } else {
                        this.next[previousIndex] = this.next[i];
                    }

                    if (removeFromRowIfZero) {
                        variable.removeFromRow(this.row);
                    }

                    // When the arrays are full, tail is moved onto the freed slot so the next
                    // insertion looks there first.
                    if (this.full) {
                        this.tail = i;
                    }

                    variable.usageCount--;
                    this.count--;
                }
                return;
            } else if (this.variables[i] < variable.id) {
                previousIndex = i;
            }
            i = this.next[i];
            elementCounter++;
        }

        // Find a free slot: reuse the freed tail slot, search for an empty one, or grow the arrays

        int usedIndex = this.tail + 1;

        // When full, the slot at tail is reused if it was marked -1; otherwise the search moves
        // past the end and falls through to the scan or growth.
        if (this.full) {
            if (this.variables[this.tail] == -1) {
                usedIndex = this.tail;
            } else {
                usedIndex = this.variables.length;
            }
        }

        // The scan runs only when some slot must be free, that is when count is below the array
        // length.
        if (usedIndex >= this.variables.length && this.count < this.variables.length) {
            // Look for a freed slot
            for (int index = 0; index < this.variables.length; index++) {
                if (this.variables[index] == -1) {
                    usedIndex = index;
                    break;
                }
            }
        }

        // Growth example: 8 slots all in use gives usedIndex 8 and capacity 16, with tail set to 7
        // so the increment below lands it on 8.
        if (usedIndex >= this.variables.length) {
            usedIndex = this.variables.length;

            this.capacity *= 2;

            this.full = false;
            this.tail = usedIndex - 1;

            this.values = Arrays.copyOf(this.values, this.capacity);
            this.variables = Arrays.copyOf(this.variables, this.capacity);
            this.next = Arrays.copyOf(this.next, this.capacity);
        }

        this.variables[usedIndex] = variable.id;
        this.values[usedIndex] = value;

        // Example: with ids 2, 5 and 9 linked, inserting 7 links it after 5 and before 9; with no
        // smaller id it becomes the new head.
        if (previousIndex != -1) {
            // add second or later element
            this.next[usedIndex] = this.next[previousIndex]; // link new element previous link to the next link
            this.next[previousIndex] = usedIndex; // link previous link to new element
        } else {
            // add head
            this.next[usedIndex] = this.head;
            this.head = usedIndex;
        }

        variable.usageCount++;
        variable.addToRow(this.row);
        this.count++;

        // tail advances only while not full; reaching the array end marks the arrays full and pins
        // tail to the last slot.
        if (!this.full) {
            this.tail++;
        }
        if (this.tail >= this.variables.length) {
            this.full = true;
            this.tail = (this.variables.length - 1);
        }
    }

    /**
     * Detaches every linked variable from the row (ids whose table entry is null are skipped) and
     * resets the list so the next insertion starts at slot 0. The array contents stay and are
     * overwritten later.
     */
    public final void clear() {
        int index = this.head;

        int counter = 0;
        while ((index != -1) && (counter < this.count)) {
            SolverVariable variable = ((SolverVariable[]) this.system.cachedId)[this.variables[index]];
            if (variable != null) {
                variable.removeFromRow(this.row);
            }

            index = this.next[index];

            counter++;
        }

        this.head = -1;
        this.tail = -1;
        this.full = false;
        this.count = 0;
    }

    /**
     * Returns 0 for an absent variable, which matches the stored state, since put and add never
     * keep a zero coefficient.
     */
    public final float getValue(SolverVariable variable) {
        int value = this.head;

        int counter = 0;

        while ((value != -1) && (counter < this.count)) {
            if (this.variables[value] == variable.id) {
                return this.values[value];
            } else {
                value = this.next[value];
                counter++;
            }
        }

        return 0.0F;
    }

    /**
     * Picks the entry with the most negative coefficient among variables of type 3 or 4 that are
     * not marked in boolArray (indexed by id) and are not solverVariableIn. Example: a (type 3) at
     * -1 and b (type 4) at -3 gives b. Ties keep the first in list order, and null means no
     * candidate.
     */
    public final SolverVariable pickPivot(boolean[] boolArray, SolverVariable solverVariableIn) {
        int variableIndex = this.head;

        // Initialize with default null state
        SolverVariable solverVariable = null;
        float value = 0.0F;

        int counter = 0;

        while ((variableIndex != -1) && (counter < this.count)) {
            // Only negative values
            if (this.values[variableIndex] < 0.0F) {
                SolverVariable solverVariableInArray = ((SolverVariable[]) this.system.cachedId)[this.variables[variableIndex]];

                // only if no array is passed or the variable is not marked in it
                if ((boolArray == null) || !boolArray[solverVariableInArray.id]) {

                    // Skip the given variable; only types 3 and 4 qualify
                    if (solverVariableInArray != solverVariableIn) {
                        if ((solverVariableInArray.type == 3) || (solverVariableInArray.type == 4)) {
                            // If current value is smaller than previous found value
                            if (this.values[variableIndex] < value) {
                                value = this.values[variableIndex];
                                solverVariable = solverVariableInArray;
                            }
                        }
                    }
                }
            }

            variableIndex = this.next[variableIndex];

            counter++;
        }

        return solverVariable;
    }

    /**
     * index counts positions in list order (ascending id), not array slots; a negative index or
     * one at or past count returns null.
     */
    public final SolverVariable getVariable(int index) {
        int value = this.head;

        int counter = 0;

        while ((value != -1) && (counter < this.count)) {
            if (counter == index) {
                return ((SolverVariable[]) this.system.cachedId)[this.variables[value]];
            }

            value = this.next[value];

            counter++;
        }

        return null;
    }

    /**
     * Replaces the coefficient rather than adding to it. Zero removes the variable and drops its
     * row membership, and overwriting an existing entry leaves usageCount unchanged.
     */
    public final void put(SolverVariable variable, float value) {
        if (value == 0.0F) {
            remove(variable, true);
            return;
        }

        int i = this.head;
        int j;

        if (i == -1) {
            this.head = 0;
            this.values[0] = value;
            this.variables[0] = variable.id;
            this.next[0] = -1;
            variable.usageCount++;
            variable.addToRow(this.row);
            this.count++;
            if (!this.full) {
                this.tail++;

                if (this.tail >= this.variables.length) {
                    this.full = true;
                    this.tail = (this.variables.length - 1);
                }
            }
            return;
        }

        j = -1;

        int counter = 0;

        while ((i != -1) && (counter < this.count)) {
            if (this.variables[i] == variable.id) {
                this.values[i] = value;
                return;
            }
            if (this.variables[i] < variable.id) {
                j = i;
            }
            i = this.next[i];
            counter++;
        }

        // Slot selection and growth follow the same rules as add.
        int usedIndex = this.tail + 1;

        if (this.full) {
            if (this.variables[this.tail] == -1) {
                usedIndex = this.tail;
            } else {
                usedIndex = this.variables.length;
            }
        }

        if (usedIndex >= this.variables.length && this.count < this.variables.length) {
            for (int index = 0; index < this.variables.length; index++) {
                if (this.variables[index] == -1) {
                    usedIndex = index;
                    break;
                }
            }
        }

        if (usedIndex >= this.variables.length) {
            usedIndex = this.variables.length;

            this.capacity *= 2;

            this.full = false;
            this.tail = usedIndex - 1;

            this.values   = Arrays.copyOf(this.values,    this.capacity);

            this.variables = Arrays.copyOf(this.variables, this.capacity);

            this.next      = Arrays.copyOf(this.next,      this.capacity);
        }

        this.variables[usedIndex] = variable.id;
        this.values[usedIndex] = value;

        // Links after j, the last entry with a smaller id, or as the new head, keeping the list
        // ascending.
        if (j != -1) {
            this.next[usedIndex] = this.next[j];
            this.next[j] = usedIndex;
        } else {
            this.next[usedIndex] = this.head;
            this.head = usedIndex;
        }

        variable.usageCount++;
        variable.addToRow(this.row);

        this.count++;

        if (!this.full) {
            this.tail++;
        }

        // Once every slot holds an entry the arrays are marked full, so the next insertion goes
        // straight to reuse or growth.
        if (this.count >= this.next.length) {
            this.full = true;
        }

        if (this.tail >= this.next.length) {
            this.full = true;
            this.tail = (this.variables.length - 1);
        }
    }

    /**
     * Unlinks the variable and returns its coefficient, or 0 when it is absent or the list is
     * empty; Row.pivot relies on this value.
     */
    public final float remove(SolverVariable variable, boolean removeFromRowIfZero) {
        int i = this.head;

        if (i == -1) {
            return 0.0F;
        }

        int prevIndex = -1;

        int counter = 0;

        while ((i != -1) && (counter < this.count)) {
            if (this.variables[i] == variable.id) {
                if (i == this.head) {
                    this.head = this.next[i];
                } else {
                    this.next[prevIndex] = this.next[i];
                }

                if (removeFromRowIfZero) {
                    variable.removeFromRow(this.row);
                }

                variable.usageCount--;
                this.count--;

                // Marking the slot -1 lets insertion find it later; when full, tail points at it
                // so it is reused first.
                this.variables[i] = -1;
                if (this.full) {
                    this.tail = i;
                }

                return this.values[i];
            }
            prevIndex = i;
            i = this.next[i];
            counter++;
        }

        return 0.0F;
    }
}
