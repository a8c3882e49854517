package app.core;

import x5.SharedHolder;

/**
 * Holds one SharedHolder for the whole process; it stays null until something assigns it.
 */
public abstract class AcknowledgeFragment{
    public static SharedHolder shared = null;
}
