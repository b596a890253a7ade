package app.runnables.dispatch;

import android.app.job.JobParameters;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Build;
import android.os.StrictMode;
import android.util.Log;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedDispatcher;
import androidx.core.content.res.TextViewFontCallback;
import androidx.fragment.app.FragmentActivity;

import com.telvovik.ng.LocationTrackingJobService;
import com.telvovik.ng.PerpetualBackgroundService;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.FirebaseApp;
import com.google.firebase.components.LazySet;
import com.google.firebase.components.OptionalProvider;
import com.google.firebase.concurrent.CustomThreadFactory;
import com.google.firebase.firestore.core.OnlineState;
import com.google.firebase.firestore.remote.AbstractStream;
import com.google.firebase.firestore.remote.AndroidConnectivityMonitor;
import com.google.firebase.firestore.remote.AndroidConnectivityMonitor.DefaultNetworkCallback;
import com.google.firebase.firestore.remote.AndroidConnectivityMonitor.NetworkReceiver;
import com.google.firebase.firestore.remote.ConnectivityMonitor.NetworkStatus;
import com.google.firebase.firestore.remote.Datastore;
import com.google.firebase.firestore.remote.OnlineStateTracker;
import com.google.firebase.firestore.remote.RemoteStore;
import com.google.firebase.firestore.remote.Stream;
import com.google.firebase.firestore.util.Assert;
import com.google.firebase.firestore.util.Logger;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;

import dev.fluttercommunity.plus.connectivity.ConnectivityBroadcastReceiver;

import id.flutter.flutter_background_service.BackgroundService;

import io.flutter.plugin.common.EventChannel;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugins.camera.media.ImageStreamReader;

import io.grpc.Metadata;
import io.grpc.Status;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.Callable;

import org.json.JSONObject;

import app.bridge.ForegroundServiceHelper;
import app.work.AlarmScheduler;

import standin.flutter.BoundPlugin;
import standin.flutter.ErrorReply;
import standin.flutter.ErrorReportingPlugin;
import standin.flutter.PendingCall;
import standin.flutter.PluginBinding;
import standin.flutter.Preconditions;
import standin.futures.AbstractResolvableFuture;
import standin.futures.ResolvableFuture;
import standin.tasks.BackgroundWork;
import standin.tasks.BlockingHandOff;
import standin.tasks.FutureCompleter;
import standin.tasks.IntentHandler;
import standin.tasks.PendingFuture;
import standin.tasks.QueuedTask;
import standin.tasks.ReleasingRunnable;
import standin.tasks.TaskPermit;
import standin.tasks.TaskQueue;
import standin.tasks.TaskRecord;
import standin.tasks.TaskState;

/**
 * Runnable that runs one of several small tasks, selected by {@code kind}, on a
 * {@code target} with an {@code arg}.
 */
public final class DispatchRunnable implements Runnable {
  public final int kind;
  public final Object target;
  public final Object arg;

  public DispatchRunnable(Object target, Object arg, int kind) {
    this.kind = kind;
    this.target = target;
    this.arg = arg;
  }

  @Override
  @SuppressWarnings("unchecked")
  public final void run() {
    // Each case casts target and arg to its own types, so a kind paired with objects of other
    // types fails with ClassCastException. Any kind outside 0 to 28, negative ones included, falls
    // to the default case.
    switch (kind) {
      case 0:
        {
            // Log the whitelisted headers received on a stream.
            AbstractStream.StreamObserver observer = (AbstractStream.StreamObserver) target;
            if (Logger.isDebugEnabled()) {
                HashMap<String, String> headers = new HashMap<>();
                Metadata metadata = (Metadata) arg;
                Set<String> keys;
                // With no entries the shared empty set is used and nothing is allocated.
                if (metadata.size == 0) {
                    keys = Collections.EMPTY_SET;
                } else {
                    HashSet<String> keySet = new HashSet<>(metadata.size);
                    for (int index = 0; index < metadata.size; index++) {
                        keySet.add(new String(metadata.name(index), 0));
                    }
                    keys = Collections.unmodifiableSet(keySet);
                }
                for (String key : keys) {
                    // Lowercasing with Locale.ENGLISH keeps the whitelist match independent of the
                    // device locale, where for example Turkish rules would change "I".
                    if (Datastore.WHITE_LISTED_HEADERS.contains(key.toLowerCase(Locale.ENGLISH))) {
                        headers.put(key, (String) metadata.get(new Metadata.Key(key, Metadata.ASCII_STRING_MARSHALLER)));
                    }
                }
                if (!headers.isEmpty()) {
                    AbstractStream stream = observer.stream;
                    Logger.doLog(1, stream.getClass().getSimpleName(), "(%x) Stream received headers: %s",
                            System.identityHashCode(stream), headers);
                }
            }
            break;
        }
      case 1:
        {
            // Handle the server closing a stream.
            AbstractStream.StreamObserver observer = (AbstractStream.StreamObserver) target;
            Status status = (Status) arg;
            boolean ok = status.isOk();
            AbstractStream stream = observer.stream;
            if (ok) {
                Logger.doLog(1, stream.getClass().getSimpleName(), "(%x) Stream closed.",
                        System.identityHashCode(stream));
            } else {
                Logger.doLog(2, stream.getClass().getSimpleName(), "(%x) Stream closed with status: %s.",
                        System.identityHashCode(stream), status);
            }
            // The check requires stream.isStarted() to hold; the stream is then moved to Error with
            // the status even when the close was clean.
            Assert.hardAssert("Can't handle server close on non-started stream!", stream.isStarted());
            stream.close(Stream.State.Error, status);
            break;
        }
      case 2:
        ((AndroidConnectivityMonitor) target).connectivityManager.unregisterNetworkCallback((DefaultNetworkCallback) arg);
        break;
      case 3:
        ((AndroidConnectivityMonitor) target).context.unregisterReceiver((NetworkReceiver) arg);
        break;
      case 4:
        {
            // Restart streams on network reachability change.
            RemoteStore remoteStore = (RemoteStore) target;
            NetworkStatus reachability = (NetworkStatus) arg;
            boolean online = reachability.equals(NetworkStatus.REACHABLE);
            OnlineStateTracker onlineStateTracker = remoteStore.onlineStateTracker;
            // Streams are left alone when the tracker's state already matches the reported
            // reachability, or when remoteStore.networkEnabled is false. Clearing networkEnabled before
            // the restart keeps a second change from starting another restart until it is set again.
            if ((online && OnlineState.same(onlineStateTracker.state, 2))
                    || (reachability.equals(NetworkStatus.UNREACHABLE)
                            && OnlineState.same(onlineStateTracker.state, 3))
                    || !remoteStore.networkEnabled) {
                return;
            }
            Logger.doLog(1, "RemoteStore", "Restarting streams for network reachability change.");
            remoteStore.networkEnabled = false;
            remoteStore.disableNetworkInternal();
            onlineStateTracker.updateState(1);
            remoteStore.writeStream.inhibitBackoff();
            remoteStore.watchStream.inhibitBackoff();
            remoteStore.enableNetwork();
            break;
        }
      case 5:
        { ((TextViewFontCallback) target).onFontRetrieved((Typeface) arg); break; }
      case 6:
        {   TaskCompletionSource taskCompletion = (TaskCompletionSource) target;
            Callable callable = (Callable) arg;
            try {
                taskCompletion.setResult(callable.call());
            } catch (Exception exception) {
                // The failure is stored on taskCompletion, where waiters on the task see it; the
                // thread that runs this goes on.
                taskCompletion.setException(exception);
            }
            break;
        }
      case 7:
        { try {
                ((Runnable) target).run();
           }
            finally {
              ((BlockingHandOff) arg).done.release();
            }
        break;
            }
      case 8:{
                        TaskRecord record = (TaskRecord) target;
                         // The start time in milliseconds since the epoch is recorded before the
                         // runnable runs.
                         record.startTimeMillis = new Date().getTime();

            ((Runnable) arg).run();
            break;
            }
      case 9:{
                  ReleasingRunnable releasingRunnable = (ReleasingRunnable) target;
                  try {
                      ((Runnable) arg).run();
                  } finally {
                      releasingRunnable.finished.release();
                  }
            break;
            }
      case 10:
        {
        ((PendingCall) target).result.success(arg);
        break;
            }
      case 11:
        {
            QueuedTask task = (QueuedTask) target;
            TaskState state = (TaskState) arg;
            // state.onEnter runs before task.state is assigned and task.onChange after, so onChange
            // always sees the new state.
            state.onEnter.run();
            task.state = state;
            task.onChange.run();
            break;
        }
      case 12:
        {
            TaskQueue queue = (TaskQueue) target;
            QueuedTask task = (QueuedTask) arg;
            synchronized (queue) {
                // The snapshot is taken before task is added to queue.running, so the loop below
                // revisits only tasks that were already there; task itself is handled by the call
                // just before the loop.
                HashSet<QueuedTask> previousTasks = new HashSet<>(queue.running);
                queue.waiting.remove(task);
                queue.running.add(task);
                TaskState state = task.state;
                FutureCompleter completer;
                // The pending entry keyed by the state's getKey() is removed when there is no state,
                // no completer, or its future's isPending() is false; in every case task has already
                // moved from queue.waiting to queue.running.
                if (state == null || (completer = state.completer) == null || !((PendingFuture) completer.future).isPending()) {
                    TaskState currentState = task.state;
                    if ((currentState != null ? currentState.getKey() : null) != null) {
                        TaskState latestState = task.state;
                        queue.pending.remove(latestState != null ? latestState.getKey() : null);
                    }
                }
                queue.update(task);
                for (QueuedTask previousTask : previousTasks) {
                    queue.update(previousTask);
                }
            }
            break;
        }
      case 13:
        { ((IntentHandler) target).handleIntent((Intent) arg); break; }
      case 14:
        {
                try {
                    ((TaskCompletionSource) arg).setResult(((BackgroundWork) target).doWork());
                } catch (Exception exception) {
                    ((TaskCompletionSource) arg).setException(exception);
                }
        break;
     }
      case 15:
        { ((ConnectivityBroadcastReceiver) target).events.success((ArrayList) arg);

        break;
  }
      case 16:
        {

        LocationTrackingJobService locationTrackingJobService = (LocationTrackingJobService) target;
        JobParameters params = (JobParameters) arg;
        try {
            SharedPreferences prefs = locationTrackingJobService.getSharedPreferences("tracking_prefs", Context.MODE_PRIVATE);
            boolean isActive = prefs.getBoolean("tracking_active", false);
            String userId = prefs.getString("tracking_user_id", "");
            // A missing user id is treated the same as an empty one, and tracking goes ahead only
            // when both the flag and a non-empty id are present.
            if (userId == null)
                userId = "";

            Log.d("LocationTrackingJob", "📊 Tracking Status: active=" + isActive + ", userId=" + userId);

            if (isActive && userId.length() > 0) {
                Log.d("LocationTrackingJob", "✅ Tracking active - ensuring services");

                // Start the perpetual service
                try {
                    Intent serviceIntent = new Intent(locationTrackingJobService, PerpetualBackgroundService.class);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        ForegroundServiceHelper.startForegroundCompat(locationTrackingJobService, serviceIntent);
                    } else {
                        locationTrackingJobService.startService(serviceIntent);
                    }
                    Log.d("LocationTrackingJob", "✅ Perpetual service started");
                } catch (Exception e) {
                    Log.e("LocationTrackingJob", "❌ Failed to start perpetual service: " + e.getMessage());
                }

                // Reschedule alarms
                try {
                    AlarmScheduler.reschedule(locationTrackingJobService);
                    Log.d("LocationTrackingJob", "✅ Alarms rescheduled");
                } catch (Exception e) {
                    Log.e("LocationTrackingJob", "❌ Failed to reschedule alarms: " + e.getMessage());
                }

                Log.d("LocationTrackingJob", "✅ Services ensured via job");
            } else {
                Log.d("LocationTrackingJob", "⏸️ Tracking not active - skipping job");
            }

            // Mark job as finished
            locationTrackingJobService.jobFinished(params, false);

        } catch (Exception e) {
            Log.e("LocationTrackingJob", "❌ Error in job: " + e.getMessage());
            locationTrackingJobService.jobFinished(params, true); // Reschedule on error
        }
        break;
}
      case 17:
        { ((PendingCall) target).result.success(arg);
        break;
            }
      case 18:
        {    MethodChannel methodChannel = ((ErrorReportingPlugin) target).channel;
            // With no channel the error is dropped.
            if (methodChannel == null) {
                return;
            }
            methodChannel.invokeMethod(
                    "notifyError",
                    ((JSONObject) arg).toString(),
                    null);
            break;
            }
      case 19:
        {
        ComponentActivity.addObserverForBackInvoker((FragmentActivity) target, (OnBackPressedDispatcher) arg);
        break;
              }
      case 20:
        {
                ((JobInfoSchedulerService) target).jobFinished((JobParameters) arg, false);
            break;
   }
      case 21:
        {
                OptionalProvider optionalProvider = (OptionalProvider) target;
                Provider provider = (Provider) arg;
                if (optionalProvider.delegate != OptionalProvider.EMPTY_PROVIDER) {
                    throw new IllegalStateException("provide() can be called only once.");
                }

                Deferred.DeferredHandler handler;
                // The once-only check is made before taking the lock. The handler is read and
                // cleared under the lock but called after it is released.
                synchronized (optionalProvider) {
                    handler = optionalProvider.handler;
                    optionalProvider.handler = null;
                    optionalProvider.delegate = provider;
                }

                handler.handle(provider);
        break;
            }
      case 22:
        {
            LazySet lazySet = (LazySet) target;
            Provider provider = (Provider) arg;
            synchronized (lazySet) {
                if (lazySet.actualSet == null) {
                    lazySet.providers.add(provider);
                } else {
                    // provider.get() runs while the lock on lazySet is held; while actualSet is
                    // null, providers are queued in providers instead.
                    lazySet.actualSet.add(provider.get());
                }
            }
        break;
            }
      case 23:
        {
                CustomThreadFactory threadFactory = (CustomThreadFactory) target;
                // Priority and thread policy are applied to the current thread before the
                // runnable, and the thread policy stays as it was when policy is null.
                android.os.Process.setThreadPriority(
                        threadFactory.priority);
                if (threadFactory.policy != null) {
                    StrictMode.setThreadPolicy(threadFactory.policy);
                }
                ((Runnable) arg).run();
            break;
 }
      case 24:
        {
                Callable callable = (Callable) target;
                FutureCompleter completer = (FutureCompleter) arg;
                try {
                    Object result = callable.call();
                    ResolvableFuture resolvable = (ResolvableFuture) completer.future;
                    // A null result is stored as the placeholder value.
                    Object value = result == null ? AbstractResolvableFuture.NULL : result;
                    // The completion step runs only when this call is the one that stored the
                    // value.
                    if (AbstractResolvableFuture.ATOMIC_HELPER.casValue(resolvable, null, value)) {
                        AbstractResolvableFuture.complete(resolvable);
                    }
                } catch (Exception e) {
                    // Any exception from the callable goes to the future instead of propagating.
                    completer.setException(e);
                }
            break;
 }
      case 25:
        {
                String name = (String) target;
                TaskCompletionSource taskCompletion = (TaskCompletionSource) arg;
                try {
                    FirebaseApp app = FirebaseApp.getInstance(name);
                    // An IllegalStateException from delete() is swallowed, so the task still completes
                    // with null; any other exception, including one from getInstance(name), fails it.
                    try {
                        app.delete();
                    } catch (IllegalStateException ignored) {
                        // Ignored.
                    }
                    taskCompletion.setResult(null);
                } catch (Exception e) {
                    taskCompletion.setException(e);
                }
        break;
  }
      case 26:
        {
            BackgroundService.sendDataToDart((BackgroundService) target, (JSONObject) arg);
        break;
  }
      case 27:
        {
                ImageStreamReader.reportImageReadError((EventChannel.EventSink) target, (IllegalStateException) arg);

        break;
  }
      case 28:
        {
                Runnable runnable = (Runnable) arg;
                TaskPermit permit = (TaskPermit) target;
                try {
                    runnable.run();
                } finally {
                    permit.release();
                }
        break;
  }
      default:
        {
                PluginBinding binding = (PluginBinding) target;
                MethodChannel.Result result = (MethodChannel.Result) arg;
                try {
                    Preconditions.checkNotNull(BoundPlugin.of(binding).getValue());
                    result.success(null);
                } catch (Exception e) {
                    ErrorReply.send(result, e);
                }
        break;
            }
    }
  }
}
