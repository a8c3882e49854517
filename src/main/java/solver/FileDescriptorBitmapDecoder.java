/*
 * Packs several unrelated roles into one class: each constructor stores its inputs in the shared
 * fields primary, secondary and cachedId and records the role in mode. The default constructor
 * builds the SolverVariable lookup table that RowVariables reads by id. The two-encoder
 * constructor serves encode and getId, the BitmapPool constructor serves decode, and the
 * dependency-set constructor serves get and getProvider, while requestToken reads a
 * FirebaseInstanceId, an entity and a scope from the three fields. Only getId looks at mode; the
 * other methods cast the fields to the types their own role expects, so each must be called on an
 * instance built for that role.
 */
package solver;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;

import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.Dependency;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.RpcClient;
import com.google.firebase.iid.StoredToken;
import com.google.firebase.iid.TaskContinuation;
import com.google.firebase.iid.TokenRequest;
import com.google.firebase.iid.TokenStore;
import com.google.firebase.inject.Provider;

import app.analytics.RpcRunnable;

import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ScheduledThreadPoolExecutor;

import tasks.ContinuationListener;
import tasks.TaskImpl;
import tasks.TaskSource;

public final class FileDescriptorBitmapDecoder implements DataEncoder, SourceDecoder, ComponentContainer, TokenRequest {
    /**
     * Only getId reads this: 1 means the id is built from the two encoders, and any other value
     * yields the fixed class id.
     */
    public int mode;
    public final Object primary;
    public final Object secondary;
    /**
     * Depending on the constructor this is the SolverVariable table, the lazily built id string,
     * the token scope, the decode format or the delegate container; it is not final because getId
     * fills it in on first use.
     */
    public Object cachedId;

    public FileDescriptorBitmapDecoder() {
        this.mode = 0;
        this.primary = new Pool();
        this.secondary = new Pool();
        // RowVariables casts system.cachedId to SolverVariable[] and indexes it by variable id, so
        // this table must hold every id a row stores.
        this.cachedId = new SolverVariable[32];
    }

    @Override
    public final String requestToken() throws IOException {
        FirebaseInstanceId firebaseInstanceId = (FirebaseInstanceId) this.primary;
        String entity = (String) this.secondary;
        String scope = (String) this.cachedId;
        RpcClient rpc = firebaseInstanceId.rpc;
        Bundle bundle = new Bundle();
        // The bundle is filled before the runnable is queued, so the background call sees the
        // complete request.
        rpc.prepareRequest(entity, scope, bundle);
        TaskSource taskSource = new TaskSource<>();
        ScheduledThreadPoolExecutor executor = rpc.executor;
        executor.execute(new RpcRunnable(rpc, bundle, taskSource));
        // The continuation runs on the same executor, and its outcome completes resultTask, which
        // is the task awaited below rather than the raw RPC task.
        TaskContinuation continuation = new TaskContinuation(7, rpc);
        TaskImpl task = taskSource.task;
        TaskImpl resultTask = new TaskImpl<>();
        ContinuationListener listener = new ContinuationListener(executor, continuation, resultTask);
        task.listeners.add(listener);
        task.flushListeners();
        String token;
        try {
            // Failure mapping: an IOException cause is rethrown unchanged, a RuntimeException
            // cause is wrapped, and any other cause wraps the whole ExecutionException.
            token = (String) Tasks.await(resultTask);
        } catch (ExecutionException e) {
            Throwable cause = e.getCause();
            if (cause instanceof IOException) {
                throw ((IOException) cause);
            }
            if (cause instanceof RuntimeException) {
                throw new IOException(cause);
            }
            throw new IOException(e);
        } catch (InterruptedException unused) {
            throw new IOException("SERVICE_NOT_AVAILABLE");
        }
        TokenStore store = FirebaseInstanceId.store;
        String appVersion = firebaseInstanceId.metadata.getAppVersion();
        // Locking the shared store keeps this encode-and-write from interleaving with other code
        // that locks the same store.
        synchronized (store) {
            String encoded = StoredToken.encode(token, appVersion, System.currentTimeMillis());
            // If encoding yields null nothing is persisted, but the fresh token is still returned.
            if (encoded != null) {
                SharedPreferences.Editor editor = store.preferences.edit();
                editor.putString(TokenStore.tokenKey(entity, scope), encoded);
                // commit writes synchronously, so the entry is on disk before the token is
                // returned; its boolean result is not checked.
                editor.commit();
            }
        }
        return token;
    }

    /**
     * An available stream goes to the primary encoder; only when stream is null is the file
     * descriptor handed to the secondary encoder.
     */
    public final boolean encodeStream(ImageVideoSource file, BufferedOutputStream outputStream) {
        InputStream stream = file.stream;
        return stream != null ? ((DataEncoder) this.primary).encode(stream, outputStream) : ((DataEncoder) this.secondary).encode(file.fileDescriptor, outputStream);
    }

    @Override
    public final Resource decode(int width, int height, Object obj) throws IOException {
        ParcelFileDescriptor fileDescriptor = (ParcelFileDescriptor) obj;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        Bitmap bitmap;
        try {
            retriever.setDataSource(fileDescriptor.getFileDescriptor());
            bitmap = retriever.getFrameAtTime();
        } finally {
            // The nested finally blocks release the retriever and close the descriptor even if
            // setDataSource throws, and close the descriptor even if release throws.
            try {
                retriever.release();
            } finally {
                fileDescriptor.close();
            }
        }
        BitmapPool bitmapPool = (BitmapPool) secondary;
        if (bitmap != null) {
            return new BitmapResource(bitmap, bitmapPool);
        }
        return null;
    }

    @Override
    public final String getId() {
        // For mode 1 the two encoder ids are concatenated once and cached, so ids "a" and "b" give
        // "ab" on every later call; other modes return the constant id.
        switch (this.mode) {
            case 1:
                if (((String) this.cachedId) == null) {
                    this.cachedId = ((DataEncoder) this.primary).getId() + ((DataEncoder) this.secondary).getId();
                }
                return (String) this.cachedId;
            default:
                return "FileDescriptorBitmapDecoder" + ".com.bumptech.glide.load.data.bitmap";
        }
    }

    /**
     * cachedId stays null here, which makes the first getId call compute the combined id.
     */
    public FileDescriptorBitmapDecoder(DataEncoder first, DataEncoder second) {
        this.mode = 1;
        this.primary = first;
        this.secondary = second;
    }

    public FileDescriptorBitmapDecoder(BitmapPool bitmapCache, DecodeFormat format) {
        // Sets mode 2, with the retriever factory in primary, the pool in secondary (read by
        // decode) and the format in cachedId.
        this(new RetrieverFactory(), bitmapCache, format, 2);
    }

    /**
     * Stores the three arguments as given; requestToken expects them to be a FirebaseInstanceId,
     * the entity string and the scope string.
     */
    public FileDescriptorBitmapDecoder(Object obj, Object obj2, Object obj3, int mode) {
        this.mode = mode;
        this.primary = obj;
        this.secondary = obj2;
        this.cachedId = obj3;
    }

    public FileDescriptorBitmapDecoder(Set set, ComponentContainer delegate) {
        // Mode 3: direct-injection dependencies may be fetched directly through get, and all
        // others only as providers. Both sets are unmodifiable, and the delegate is kept in
        // cachedId.
        this.mode = 3;
        HashSet hashSet = new HashSet();
        HashSet hashSet2 = new HashSet();
        Iterator it = set.iterator();
        while (it.hasNext()) {
            Dependency dependency = (Dependency) it.next();
            // Each interface lands in exactly one of the two sets, and duplicate interfaces
            // collapse to a single entry.
            if (dependency.isDirectInjection()) {
                hashSet.add(dependency.getInterface());
            } else {
                hashSet2.add(dependency.getInterface());
            }
        }
        this.primary = Collections.unmodifiableSet(hashSet);
        this.secondary = Collections.unmodifiableSet(hashSet2);
        this.cachedId = delegate;
    }

    @Override
    public final Object get(Class cls) {
        if (((Set) this.primary).contains(cls)) {
            return ((ComponentContainer) this.cachedId).get(cls);
        }
        throw new IllegalArgumentException(String.format("Requesting %s is not allowed.", cls));
    }

    @Override
    public final boolean encode(Object obj, BufferedOutputStream outputStream) {
        // The object must be an ImageVideoSource; the stream-or-descriptor choice happens in
        // encodeStream.
        return encodeStream((ImageVideoSource) obj, outputStream);
    }

    @Override
    public final Provider getProvider(Class cls) {
        if (((Set) this.secondary).contains(cls)) {
            return ((ComponentContainer) this.cachedId).getProvider(cls);
        }
        throw new IllegalArgumentException(String.format("Requesting Provider<%s> is not allowed.", cls));
    }
}
