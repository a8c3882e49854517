// Stand-in for Google Play services' listener holder box (R8 internals, named androidx.fragment.app.h_2
// in the first commit): the current listener registration of a location listener binder, swapped
// under its lock.
package location.fused;

import internal.ListenerRegistration;

public final class RegistrationHolder {
    public final int kind;
    public Object value;

    public RegistrationHolder(int kind, ListenerRegistration registration) {
        this.kind = kind;
        this.value = registration;
    }

    public synchronized ListenerRegistration get() {
        return (ListenerRegistration) value;
    }
}
