// Stand-in for Google Play services' feature-checked API call base (R8 internals): a call that names
// the service features it needs.
package api.internal;

import com.google.android.gms.common.Feature;

public abstract class FeatureRequiringCall extends ApiCallDelegate {

    public FeatureRequiringCall(int featureId) {
        super(featureId);
    }

    public abstract Feature[] getRequiredFeatures(ClientConnection connection);

    public abstract boolean shouldAutoResolveMissingFeatures(ClientConnection connection);
}
