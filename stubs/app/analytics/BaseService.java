// Stand-in for Firebase Analytics' measurement internals (play-services-measurement is not served; R8 names in
// the first commit): the binder base of the measurement service's stub.
package app.analytics;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public class BaseService extends Binder implements IInterface {
    public static final String DESCRIPTOR = "com.google.android.gms.measurement.internal.IMeasurementService";

    public BaseService() {
        attachInterface(this, DESCRIPTOR);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }
}
