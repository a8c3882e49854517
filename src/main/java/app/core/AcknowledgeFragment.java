package app.core;

import okhttp3.internal.Internal;

/**
 * Holds one Internal for the whole process; it stays null until something assigns it.
 */
public abstract class AcknowledgeFragment{
    public static Internal shared = null;
}
