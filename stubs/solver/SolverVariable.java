// Stand-in for ConstraintLayout's solver SolverVariable (the served solver binds it to its own
// ArrayRow, not to the first commit's solver.Row): a variable of the linear system, with its id
// (its index in the cache's variable array), its type, and the rows that use it.
package solver;

import java.util.ArrayList;

public final class SolverVariable {
    public static final int UNRESTRICTED = 0;
    public static final int CONSTANT = 1;
    public static final int SLACK = 2;
    public static final int ERROR = 3;
    public static final int UNKNOWN = 4;

    public int id = -1;
    public int type;
    public int strength;
    public int usageCount;
    public final ArrayList<Row> clientRows = new ArrayList<>();

    public SolverVariable(int type) {
        this.type = type;
    }

    public void addToRow(Row row) {
        if (!clientRows.contains(row)) {
            clientRows.add(row);
        }
    }

    public void removeFromRow(Row row) {
        clientRows.remove(row);
    }

    @Override
    public String toString() {
        return "v" + id;
    }
}
