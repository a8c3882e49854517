/*
 * Runs one of two deferred jobs chosen by taskType. Type 0, set by the six-argument logger
 * constructor, formats a log message with a level letter, process marker and client version. It
 * then keeps the result in persisted preferences, where each new entry replaces the stored one
 * with a shrinking probability, alongside a running count. Type 1, set by the URL constructors,
 * hands a network response's status, error, body and headers to a ResponseListener. The process
 * marker and client version are filled into the logger lazily, the first time an entry is
 * persisted.
 */
package app.analytics;

import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.util.ProcessUtils;

import text.StringSizes;

import java.io.IOException;
import java.util.Map;

public final class LoggingTask implements Runnable {
    /**
     * 0 selects the persisted log path and 1 the response callback. run treats every non-zero
     * value as the callback.
     */
    public int taskType;
    public final Object source;
    /**
     * Holds the log level for type 0, used as an index into the level-letter string, or the
     * response status for type 1.
     */
    public final int code;
    public final String message;
    public final Object firstArg;
    public final Object secondArg;
    public final Object thirdArg;

    public LoggingTask(AnalyticsLogger logger, int level, String message, Object firstArg, Object secondArg, Object thirdArg) {
        taskType = 0;
        source = logger;
        code = level;
        this.message = message;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
    }

    @Override
    public final void run() {
        switch (this.taskType) {
            case 0:
                {
                    PersistedConfig config = ((AnalyticsHost) ((AnalyticsLogger) this.source).host).persistedConfig;
                    AnalyticsHost.ensureInitialized(config);
                    // If the persisted config is not initialized, the entry is only written to the
                    // console at level 6 and nothing is stored.
                    if (!config.initialized) {
                        ((AnalyticsLogger) this.source).logToConsole(6, "Persisted config not initialized. Not logging error/warn");
                    } else {
                        AnalyticsLogger logger = (AnalyticsLogger) this.source;
                        char processType = logger.processType;
                        int keepValue = 1;
                        // A zero process marker means it has not been resolved yet. It is resolved
                        // once per logger and reused for later entries.
                        if (processType == '\0') {
                            AnalyticsConfig appConfig = logger.getConfig();
                            if (appConfig.isMainProcess == null) {
                                // The null test is repeated inside the lock so that only one
                                // thread computes isMainProcess. If applicationInfo is null the
                                // value stays null and is then forced to TRUE with an error log.
                                synchronized (appConfig) {
                                    if (appConfig.isMainProcess == null) {
                                        ApplicationInfo applicationInfo = appConfig.getContext().getApplicationInfo();
                                        String myProcessName = ProcessUtils.getMyProcessName();
                                        if (applicationInfo != null) {
                                            String processName = applicationInfo.processName;
                                            appConfig.isMainProcess = processName != null && processName.equals(myProcessName);
                                        }
                                        if (appConfig.isMainProcess == null) {
                                            appConfig.isMainProcess = Boolean.TRUE;
                                            appConfig.getLogger().error.log("My process not in the list of running processes");
                                        }
                                    }
                                }
                            }
                            // 'C' marks the main process, 'c' any other process.
                            AnalyticsLogger marked;
                            int typeChar;
                            if (appConfig.isMainProcess) {
                                marked = (AnalyticsLogger) this.source;
                                typeChar = 67;
                            } else {
                                marked = (AnalyticsLogger) this.source;
                                typeChar = 99;
                            }
                            marked.processType = (char) typeChar;
                        }
                        AnalyticsLogger versioned = (AnalyticsLogger) this.source;
                        // A negative client version counts as unset and is replaced by a fixed
                        // constant before the first entry is formatted.
                        if (versioned.clientVersion < 0L) {
                            versioned.clientVersion = 12451L;
                        }
                        // The level indexes this string, so for example level 6 gives 'E' and
                        // level 5 gives 'W'. A level outside 0 to 8 throws
                        // StringIndexOutOfBoundsException.
                        char levelChar = "01VDIWEA?".charAt(this.code);
                        AnalyticsLogger current = (AnalyticsLogger) this.source;
                        char currentType = current.processType;
                        long version = current.clientVersion;
                        String formatted = AnalyticsLogger.formatMessage(true, this.message, this.firstArg, secondArg, thirdArg);
                        int capacity = StringSizes.capacityFor(formatted, 24);
                        // Entry layout is the literal "2", the level letter, the process marker,
                        // the client version, a colon and then the formatted message. For example,
                        // an error in the main process with the default version starts
                        // "2EC12451:".
                        String entry = new StringBuilder(capacity).append("2").append(levelChar).append(currentType).append(version).append(":")
                                .append(formatted).toString();
                        // Entries over 1024 characters are replaced by the raw message, cut to at
                        // most 1024 characters, so the formatted arguments are dropped.
                        if (entry.length() > 1024) {
                            entry = this.message.substring(0, Math.min(1024, this.message.length()));
                        }
                        HealthMonitor monitor = config.healthMonitor;
                        PersistedConfig monitorConfig = monitor.config;
                        monitorConfig.checkInitialized();
                        // A zero value under the monitor's start key triggers reset before the
                        // count and stored value are read.
                        if (monitor.config.getPreferences().getLong(monitor.startKey, 0L) == 0L) {
                            monitor.reset();
                        }
                        if (entry == null) {
                            entry = "";
                        }
                        SharedPreferences preferences = monitorConfig.getPreferences();
                        String countKey = monitor.countKey;
                        long count = preferences.getLong(countKey, 0L);
                        String valueKey = monitor.valueKey;
                        SharedPreferences.Editor editor;
                        // When the count is zero or less, the entry is always stored and the count
                        // set to 1.
                        if (count <= 0L) {
                            editor = monitorConfig.getPreferences().edit();
                            editor.putString(valueKey, entry);
                            editor.putLong(countKey, 1L);
                        } else {
                            // Keep the new entry with probability 1 / (count + 1).
                            long random = monitorConfig.getTimeSource().getRandom().nextLong() & 0x7fffffffffffffffL;
                            long nextCount = count + 1L;
                            // Worked example: with count 3, nextCount is 4. The masked random
                            // value, which lies in 0 to Long.MAX_VALUE, falls below Long.MAX_VALUE
                            // / 4 about a quarter of the time, so the new entry replaces the
                            // stored one with probability about 1/4. The count rises to 4 either
                            // way.
                            int replace = random >= Long.MAX_VALUE / nextCount ? 0 : keepValue;
                            editor = monitorConfig.getPreferences().edit();
                            if (replace != 0) {
                                editor.putString(valueKey, entry);
                            }
                            editor.putLong(countKey, nextCount);
                        }
                        // The count and the optional new value are written through one editor, and
                        // apply saves them asynchronously.
                        editor.apply();
                    }
                    return;
                }
            default:
                ((ResponseListener) this.firstArg).onResponse(this.message, this.code, (Throwable) secondArg, (byte[]) thirdArg, (Map) this.source);
                return;
        }
    }

    public LoggingTask(String url, ResponseListener listener, int status, IOException error, byte[] body, Map headers) {
        this(url, listener, status, error, body, headers, 0);
    }

    /**
     * The trailing int only distinguishes this constructor's signature and is not stored. The
     * listener must be non-null.
     */
    public LoggingTask(String message, ResponseListener firstArg, int code, IOException secondArg, byte[] thirdArg, Map source, int marker) {
        taskType = 1;
        Preconditions.checkNotNull(firstArg);
        this.firstArg = firstArg;
        this.code = code;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
        this.message = message;
        this.source = source;
    }
}
