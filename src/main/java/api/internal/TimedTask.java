/*
 * StateCallback bound to a ConnectionHandle. execute reports state 1 to that handle, and the
 * StateHolder is passed to the superclass.
 */
package api.internal;

public final class TimedTask extends StateCallback {

    public final ConnectionHandle service;

    public TimedTask(ConnectionHandle jobService, StateHolder config) {
        super(config);
        this.service = jobService;
    }

    @Override
    public final void execute() {
        this.service.notifyState(1);
    }
}
