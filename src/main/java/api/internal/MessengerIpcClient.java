package api.internal;

import android.os.IBinder;
import android.os.Messenger;
import android.os.RemoteException;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.gson.stream.JsonReader;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import ipc.MessengerCompatProxy;
import okhttp3.MediaType;
import okhttp3.ResponseBody;
import okio.BufferedSource;
import retrofit2.Converter;
import tasks.TaskCompleter;

/**
 * Keeps two untyped fields whose meaning depends on the constructor used. With a Gson and a
 * TypeAdapter, it converts Retrofit response bodies. With a registry and a TaskCompleter, its
 * onComplete removes that completer from registry.listeners, as WriteApiCall.register arranges.
 * With an IBinder, it wraps the binder as a Messenger or a MessengerCompatProxy. onComplete and
 * convert each cast the fields, so each only works on an instance built by the matching
 * constructor.
 */
public final class MessengerIpcClient
        implements OnCompleteListener, Converter {

    public MessengerIpcClient(Gson gson, final TypeAdapter adapter) {
        this.handle = gson;
        this.peer = adapter;
    }

    public MessengerIpcClient(PendingResultRegistry registry, TaskCompleter source) {
        this.peer = registry;
        this.handle = source;
    }

    public MessengerIpcClient(IBinder target) throws RemoteException {
        final String interfaze = target.getInterfaceDescriptor();
        // The interface descriptor picks the wrapper. For a Messenger binder, handle is set and
        // peer is null; for the compat proxy, the reverse.
        if ("android.os.IMessenger".equals(interfaze)) {
            this.handle = new Messenger(target);
            this.peer = null;
        } else if ("com.google.android.gms.iid.IMessengerCompat".equals(interfaze)) {
            MessengerCompatProxy wrap = new MessengerCompatProxy(target);
            this.peer = wrap;
            this.handle = null;
        } else {
            String valueOf = String.valueOf(interfaze);
            // Any other descriptor is logged and refused with RemoteException, so no instance is
            // created for an unknown binder.
            Log.w("MessengerIpcClient", valueOf.length() != 0 ? "Invalid interface descriptor: ".concat(valueOf) : new String("Invalid interface descriptor: "));
            throw new RemoteException();
        }
    }

    public final Object handle;

    public final Object peer;

    @Override
    public final void onComplete(Task task) {
        // Needs the registry constructor. It removes the completer whatever the task's outcome.
        PendingResultRegistry registry = (PendingResultRegistry) peer;
        registry.listeners.remove((TaskCompleter) handle);
    }

    @Override
    public final Object convert(Object from) throws IOException {
        ResponseBody value = (ResponseBody) from;
        Reader reader =
                null;
        // The reader decodes the body in the charset its content type names.
        if (reader == null) {
            BufferedSource source = value.source();
            MediaType contentType = value.contentType();
            Charset encoding = StandardCharsets.UTF_8;
            if (contentType != null) {

                try {
                    // Falls back to UTF-8 when the content type names no charset or names one that
                    // the lookup rejects with IllegalArgumentException.
                    encoding = contentType.charset() != null ? contentType.charset() : StandardCharsets.UTF_8;
                } catch (IllegalArgumentException e) {
                    encoding = StandardCharsets.UTF_8;
                }
            }
            reader = new InputStreamReader(source.inputStream(), encoding);
        }

        JsonReader jsonReader = new JsonReader(reader);
        // Strict parsing, so malformed JSON makes the adapter throw instead of being tolerated.
        jsonReader.setLenient(false);
        try {
            return ((TypeAdapter) peer).read(jsonReader);
        } finally {
            // The body is closed in finally, even when reading throws.
            value.close();
        }
    }
}
