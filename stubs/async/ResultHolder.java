// Stand-in for Firebase's request result holder (R8 internals): completes a task with the parsed
// response, or fails it.
package async;

import tasks.TaskCompleter;

public final class ResultHolder {
    public final TaskCompleter task;

    public ResultHolder(TaskCompleter task) {
        this.task = task;
    }

    @SuppressWarnings("unchecked")
    public void complete(Object result) {
        task.setResult(result);
    }
}
