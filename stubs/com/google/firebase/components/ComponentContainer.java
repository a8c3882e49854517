// Stand-in for Firebase's ComponentContainer: looks up a component by its interface, at once or as
// a Provider.
package com.google.firebase.components;

import com.google.firebase.inject.Provider;

public interface ComponentContainer {
    <T> T get(Class<T> anInterface);

    <T> Provider<T> getProvider(Class<T> anInterface);
}
