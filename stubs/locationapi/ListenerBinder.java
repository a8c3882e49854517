// Stand-in for Google Play services' ILocationListener (R8 internals): a listener binder the service
// can release.
package locationapi;

import android.os.IInterface;

public interface ListenerBinder extends IInterface {
    void release();
}
