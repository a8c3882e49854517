/*
 * Holds one screen's name, class and id, plus a mutable flag that is passed to engagement
 * recording and cleared once that succeeds.
 */
package app.analytics;

public final class ScreenInfo {
    public final String screenName;
    public final String screenClass;
    public final long screenId;
    public boolean pendingSend;

    public ScreenInfo(String screenName, String screenClass, long screenId) {
        this.screenName = screenName;
        this.screenClass = screenClass;
        this.screenId = screenId;
        pendingSend = false;
    }
}
