// Stand-in for Google Play services' Result: anything an API call returns carries its Status.
package com.google.android.gms.common.api;

public interface Result {
    Status getStatus();
}
