package api.internal;

import android.os.IBinder;
import android.os.Messenger;
import android.os.RemoteException;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import java.nio.charset.Charset;

import convert.ValueConverter;
import http.HttpMediaType;
import http.HttpResponseBody;
import httputil.HttpUtil;
import io.ByteSource;
import ipc.MessengerCompatProxy;
import stream.JsonTokenReader;
import tasks.CompletionListener;
import tasks.PendingTask;
import tasks.TaskCompleter;

/**
 * The meaning of handle and peer depends on the constructor used: Gson and adapter for convert,
 * registry and completer for onComplete, or a messenger or compat proxy for IPC.
 */
public final class MessengerIpcClient
        implements CompletionListener, ValueConverter {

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
        // Exactly one of handle or peer is set, depending on which descriptor the binder reports;
        // any other descriptor logs and throws RemoteException.
        if ("android.os.IMessenger".equals(interfaze)) {
            this.handle = new Messenger(target);
            this.peer = null;
        } else if ("com.google.android.gms.iid.IMessengerCompat".equals(interfaze)) {
            MessengerCompatProxy wrap = new MessengerCompatProxy(target);
            this.peer = wrap;
            this.handle = null;
        } else {
            String valueOf = String.valueOf(interfaze);
            Log.w("MessengerIpcClient", valueOf.length() != 0 ? "Invalid interface descriptor: ".concat(valueOf) : new String("Invalid interface descriptor: "));
            throw new RemoteException();
        }
    }

    public final Object handle;

    public final Object peer;

    @Override
    public final void onComplete(PendingTask task) {
        // Only valid for instances built with the registry and completer constructor; other
        // instances fail this cast.
        PendingResultRegistry registry = (PendingResultRegistry) peer;
        registry.listeners.remove((TaskCompleter) handle);
    }

    @Override
    public final Object convert(Object from) {
        HttpResponseBody value = (HttpResponseBody) from;
        HttpResponseBody.CharsetReader reader =
                value.reader;
        // The reader is created once and cached on the body so repeated conversions share it.
        if (reader == null) {
            ByteSource source = value.source();
            HttpMediaType contentType = value.contentType();
            Charset encoding = HttpUtil.DEFAULT_CHARSET;
            if (contentType != null) {

                // An unknown or malformed charset name falls back to the default charset instead
                // of failing.
                try {
                    encoding = contentType.charset != null ? Charset.forName(contentType.charset) : HttpUtil.DEFAULT_CHARSET;
                } catch (IllegalArgumentException e) {
                    encoding = HttpUtil.DEFAULT_CHARSET;
                }
            }
            reader = new HttpResponseBody.CharsetReader(source, encoding);
            value.reader = reader;
        }

        JsonTokenReader jsonReader = new JsonTokenReader(reader);
        jsonReader.lenient = false;
        // The body is closed even when parsing throws.
        try {
            return ((TypeAdapter) peer).b(jsonReader);
        } finally {
            value.close();
        }
    }
}
