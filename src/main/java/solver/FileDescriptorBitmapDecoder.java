package solver;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;

import androidx.fragment.app.TaskContinuation;

import com.google.firebase.iid.FirebaseInstanceId;

import app.analytics.RpcRunnable;

import g1.DataEncoder;
import g1.DecodingFormat;
import g1.SourceDecoder;

import i1.DecodedResource;

import j1.BitmapCache;

import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ScheduledThreadPoolExecutor;

import l3.ContinuationListener;
import l3.PendingTask;
import l3.TaskSource;
import l3.TaskWaiter;

import m1.ImageVideoSource;

import q1.PooledBitmap;
import q1.RetrieverFactory;

import q4.ComponentDependency;
import q4.ComponentLookup;

import r4.RpcClient;
import r4.StoredToken;
import r4.TokenRequest;
import r4.TokenStore;

import t4.ValueProvider;

/**
 * Several roles in one class, chosen by the constructor and recorded in mode. What primary,
 * secondary and cachedId hold depends on that constructor, and each method casts them to the types
 * its role expects. Calling a method on an instance built for another role fails with
 * ClassCastException.
 */
public final class FileDescriptorBitmapDecoder implements DataEncoder, SourceDecoder, ComponentLookup, TokenRequest {
    public int mode;
    public final Object primary;
    public final Object secondary;
    public Object cachedId;

    /**
     * Mode 0: two Pools, plus a 32-slot SolverVariable array that RowVariables indexes by variable
     * id.
     */
    public FileDescriptorBitmapDecoder() {
        this.mode = 0;
        this.primary = new Pool();
        this.secondary = new Pool();
        this.cachedId = new SolverVariable[32];
    }

    @Override
    public final String requestToken() throws IOException {
        FirebaseInstanceId firebaseInstanceId = (FirebaseInstanceId) this.primary;
        String entity = (String) this.secondary;
        String scope = (String) this.cachedId;
        RpcClient rpc = firebaseInstanceId.rpc;
        Bundle bundle = new Bundle();
        rpc.prepareRequest(entity, scope, bundle);
        TaskSource taskSource = new TaskSource<>();
        ScheduledThreadPoolExecutor executor = rpc.executor;
        executor.execute(new RpcRunnable(rpc, bundle, taskSource));
        TaskContinuation continuation = new TaskContinuation(7, rpc);
        PendingTask task = taskSource.task;
        PendingTask resultTask = new PendingTask<>();
        ContinuationListener listener = new ContinuationListener(executor, continuation, resultTask);
        task.listeners.add(listener);
        task.flushListeners();
        String token;
        try {
            token = (String) TaskWaiter.await(resultTask);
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
        // Writes are done under the store's lock and only when encoding gives a value; commit
        // writes synchronously.
        synchronized (store) {
            String encoded = StoredToken.encode(token, appVersion, System.currentTimeMillis());
            if (encoded != null) {
                SharedPreferences.Editor editor = store.preferences.edit();
                editor.putString(TokenStore.tokenKey(entity, scope), encoded);
                editor.commit();
            }
        }
        return token;
    }

    public final boolean encodeStream(ImageVideoSource file, BufferedOutputStream outputStream) {
        InputStream stream = file.stream;
        // The stream encoder wins; the file descriptor encoder is used only when there is no
        // stream.
        return stream != null ? ((DataEncoder) this.primary).encode(stream, outputStream) : ((DataEncoder) this.secondary).encode(file.fileDescriptor, outputStream);
    }

    @Override
    public final DecodedResource decode(int width, int height, Object obj) throws IOException {
        ParcelFileDescriptor fileDescriptor = (ParcelFileDescriptor) obj;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        retriever.setDataSource(fileDescriptor.getFileDescriptor());
        Bitmap bitmap = retriever.getFrameAtTime();
        retriever.release();
        fileDescriptor.close();
        BitmapCache bitmapPool = (BitmapCache) secondary;
        if (bitmap != null) {
            return new PooledBitmap(bitmap, bitmapPool);
        }
        return null;
    }

    @Override
    public final String getId() {
        // Mode 1 returns both encoder ids joined, computed once and cached in cachedId; every
        // other mode returns a fixed string.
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

    public FileDescriptorBitmapDecoder(DataEncoder first, DataEncoder second) {
        this.mode = 1;
        this.primary = first;
        this.secondary = second;
    }

    public FileDescriptorBitmapDecoder(BitmapCache bitmapCache, DecodingFormat format) {
        // Mode 2: the RetrieverFactory becomes primary and the bitmap cache becomes secondary,
        // which decode reads.
        this(new RetrieverFactory(), bitmapCache, format, 2);
    }

    public FileDescriptorBitmapDecoder(Object obj, Object obj2, Object obj3, int mode) {
        this.mode = mode;
        this.primary = obj;
        this.secondary = obj2;
        this.cachedId = obj3;
    }

    public FileDescriptorBitmapDecoder(Set set, ComponentLookup delegate) {
        // Mode 3: dependencies with injection 0 may be fetched directly through get, and all
        // others only as providers. Both sets are unmodifiable, and the delegate is kept in
        // cachedId.
        this.mode = 3;
        HashSet hashSet = new HashSet();
        HashSet hashSet2 = new HashSet();
        Iterator it = set.iterator();
        while (it.hasNext()) {
            ComponentDependency dependency = (ComponentDependency) it.next();
            if (dependency.injection == 0) {
                hashSet.add(dependency.interfaceClass);
            } else {
                hashSet2.add(dependency.interfaceClass);
            }
        }
        this.primary = Collections.unmodifiableSet(hashSet);
        this.secondary = Collections.unmodifiableSet(hashSet2);
        this.cachedId = delegate;
    }

    @Override
    public final Object get(Class cls) {
        // Only declared classes are forwarded; any other request is rejected.
        if (((Set) this.primary).contains(cls)) {
            return ((ComponentLookup) this.cachedId).get(cls);
        }
        throw new IllegalArgumentException(String.format("Requesting %s is not allowed.", cls));
    }

    @Override
    public final boolean encode(Object obj, BufferedOutputStream outputStream) {
        return encodeStream((ImageVideoSource) obj, outputStream);
    }

    @Override
    public final ValueProvider getProvider(Class cls) {
        if (((Set) this.secondary).contains(cls)) {
            return ((ComponentLookup) this.cachedId).getProvider(cls);
        }
        throw new IllegalArgumentException(String.format("Requesting Provider<%s> is not allowed.", cls));
    }
}
