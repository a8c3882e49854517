// Stand-in for Google Play services' state callback (R8 internals): a Runnable that counts itself in
// its StateHolder and runs execute().
package api.internal;

public abstract class StateCallback implements Runnable {
    public final StateHolder holder;

    public StateCallback(StateHolder holder) {
        this.holder = holder;
    }

    public abstract void execute();

    @Override
    public final void run() {
        synchronized (holder) {
            holder.runs++;
        }
        execute();
    }
}
