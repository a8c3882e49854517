// Stand-in for ConstraintLayout's solver LinearSystem (see SolverVariable): makes the system's
// variables, each put in the cache's variable array under its id.
package solver;

public final class LinearSystem {
    public final FileDescriptorBitmapDecoder cache;
    private int variablesCount;

    public LinearSystem(FileDescriptorBitmapDecoder cache) {
        this.cache = cache;
    }

    public SolverVariable createSlackVariable(int strength) {
        SolverVariable variable = new SolverVariable(SolverVariable.SLACK);
        variable.strength = strength;
        SolverVariable[] indexed = (SolverVariable[]) cache.cachedId;
        if (variablesCount >= indexed.length) {
            SolverVariable[] grown = new SolverVariable[indexed.length * 2];
            System.arraycopy(indexed, 0, grown, 0, indexed.length);
            cache.cachedId = grown;
            indexed = grown;
        }
        variable.id = variablesCount++;
        indexed[variable.id] = variable;
        return variable;
    }
}
