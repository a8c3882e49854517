// Stand-in for Firebase's components Dependency: an interface a component needs, injected directly
// or through a Provider.
package com.google.firebase.components;

/**
 * Unlike Firebase's Dependency, this keeps no required, optional or set kind, so every instance
 * counts as required.
 */
public final class Dependency {
    private static final int DIRECT = 0;
    private static final int PROVIDER = 1;

    private final Class<?> anInterface;
    private final int injection;

    private Dependency(Class<?> anInterface, int injection) {
        this.anInterface = anInterface;
        this.injection = injection;
    }

    public static Dependency required(Class<?> anInterface) {
        return new Dependency(anInterface, DIRECT);
    }

    public static Dependency requiredProvider(Class<?> anInterface) {
        return new Dependency(anInterface, PROVIDER);
    }

    public Class<?> getInterface() {
        return anInterface;
    }

    public boolean isDirectInjection() {
        return injection == DIRECT;
    }
}
