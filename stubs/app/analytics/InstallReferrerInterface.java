// Stand-in for Firebase Analytics' measurement internals (play-services-measurement is not served; R8 names in
// the first commit): the Play Store's IGetInstallReferrerService.
package app.analytics;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

public interface InstallReferrerInterface extends IInterface {
    Bundle getInstallReferrer(Bundle request) throws RemoteException;
}
