/*
 * Exercises DispatchRunnable under Robolectric. Each case builds one through the run helper from a
 * target object, an argument and an integer kind. It runs the runnable at once on the test thread,
 * then asserts the effect on the target or the argument. The kinds reach Firestore stream and
 * connectivity code, task completion, semaphore release, Flutter results, event sinks and
 * channels, queue moves, Firebase providers and thread setup. Objects are built fresh in each
 * test, and within a test later steps rely on the state earlier runs left behind.
 */
package app.runnables.dispatch;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.os.Process;
import android.os.StrictMode;
import android.util.Log;
import android.widget.TextView;
import androidx.activity.OnBackPressedDispatcher;
import androidx.core.content.res.TextViewFontCallback;
import androidx.fragment.app.FragmentActivity;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.FirebaseApp;
import com.google.firebase.components.LazySet;
import com.google.firebase.components.OptionalProvider;
import com.google.firebase.concurrent.CustomThreadFactory;
import com.google.firebase.firestore.remote.AbstractStream;
import com.google.firebase.firestore.remote.AndroidConnectivityMonitor;
import com.google.firebase.firestore.remote.AndroidConnectivityMonitor.DefaultNetworkCallback;
import com.google.firebase.firestore.remote.AndroidConnectivityMonitor.NetworkReceiver;
import com.google.firebase.firestore.remote.ConnectivityMonitor.NetworkStatus;
import com.google.firebase.firestore.remote.RemoteStore;
import com.google.firebase.firestore.remote.Stream;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;
import dev.fluttercommunity.plus.connectivity.ConnectivityBroadcastReceiver;
import id.flutter.flutter_background_service.BackgroundService;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.EventChannel;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.grpc.Metadata;
import io.grpc.Status;
import java.util.*;
import java.util.concurrent.Callable;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowJobService;
import org.robolectric.shadows.ShadowLog;
import standin.flutter.BoundPlugin;
import standin.flutter.ErrorReportingPlugin;
import standin.flutter.PendingCall;
import standin.flutter.PluginBinding;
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

@RunWith(RobolectricTestRunner.class)
public class DispatchRunnableTest {
  /**
   * The Robolectric application, used as the Context for system services, receivers and views.
   */
  private final Application app = RuntimeEnvironment.getApplication();

  /**
   * Calls run directly instead of on another thread, so any exception from the runnable reaches
   * the caller; every assertThrows below depends on that.
   */
  private static void run(Object target, Object arg, int kind) {
    new DispatchRunnable(target, arg, kind).run();
  }

  /**
   * Records each MethodChannel outcome in arrival order. Successes go in as given, errors as
   * "code: message" with details dropped, and notImplemented as a marker string. One list
   * assertion can then check a whole sequence of replies.
   */
  static class Recorder implements MethodChannel.Result {
    final List<Object> got = new ArrayList<>();
    public void success(Object r) { got.add(r); }
    public void error(String code, String message, Object details) { got.add(code + ": " + message); }
    public void notImplemented() { got.add("notImplemented"); }
  }

  @Test
  public void streamLogsWhitelistedHeadersAndServerCloseMovesItToError() {
    AbstractStream.StreamObserver observer = new AbstractStream.StreamObserver();
    AbstractStream stream = observer.stream = new AbstractStream();
    // Date is expected to be logged and x-token left out. This first dispatch comes before DEBUG
    // is enabled for the Firestore tag, so it must log nothing.
    Metadata headers = new Metadata("Date", "today", "x-token", "secret");
    run(observer, headers, 0);
    ShadowLog.setLoggable("Firestore", Log.DEBUG);
    // With logging on, empty headers and headers holding only x-token still produce no log line,
    // as the isEmpty check confirms.
    run(observer, new Metadata(), 0);
    run(observer, new Metadata("x-token", "secret"), 0);
    assertTrue(ShadowLog.getLogsForTag("AbstractStream").isEmpty());
    run(observer, headers, 0);
    assertTrue(ShadowLog.getLogsForTag("AbstractStream").get(0).msg.endsWith("Stream received headers: {Date=today}"));

    // Kind 1 is the server close. From Open, a status with code 0 moves the stream to Error and is
    // stored as closeStatus.
    stream.state = Stream.State.Open;
    Status ok = new Status(0, null);
    run(observer, ok, 1);
    assertEquals(Stream.State.Error, stream.state);
    assertSame(ok, stream.closeStatus);
    Status failed = new Status(14, "unavailable");
    // The stream is now in Error, so a second close with code 14 throws the non-started message.
    // The first status stays stored.
    Exception e = assertThrows(IllegalStateException.class, () -> run(observer, failed, 1));
    assertEquals("Can't handle server close on non-started stream!", e.getMessage());
    assertSame(ok, stream.closeStatus);
    // The logs run in order: the headers entry first, then the first close at DEBUG, then the
    // failed close at WARN with code=14. So the warning is written before the exception is thrown.
    List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("AbstractStream");
    assertEquals(Log.DEBUG, logs.get(1).type);
    assertEquals(Log.WARN, logs.get(2).type);
    assertTrue(logs.get(2).msg.contains("code=14"));
  }

  @Test
  public void monitorUnregistersItsCallbackAndReceiver() {
    AndroidConnectivityMonitor monitor = new AndroidConnectivityMonitor();
    monitor.context = app;
    monitor.connectivityManager = app.getSystemService(ConnectivityManager.class);
    DefaultNetworkCallback callback = new DefaultNetworkCallback();
    monitor.connectivityManager.registerDefaultNetworkCallback(callback);
    // Kind 2 with the registered default callback must leave the connectivity manager with no
    // network callbacks.
    run(monitor, callback, 2);
    assertTrue(shadowOf(monitor.connectivityManager).getNetworkCallbacks().isEmpty());
    String action = ConnectivityManager.CONNECTIVITY_ACTION;
    // An unrelated receiver for the same action is registered first. A remaining count of one then
    // shows kind 3 removes only the receiver it is given.
    app.registerReceiver(new NetworkReceiver(), new IntentFilter(action), Context.RECEIVER_NOT_EXPORTED);
    NetworkReceiver receiver = new NetworkReceiver();
    app.registerReceiver(receiver, new IntentFilter(action), Context.RECEIVER_NOT_EXPORTED);
    run(monitor, receiver, 3);
    assertEquals(1, shadowOf(app).getReceiversForIntent(new Intent(action)).size());
  }

  @Test
  public void reachabilityChangeRestartsStreamsOnlyWhenStateDiffersAndNetworkIsOn() {
    RemoteStore store = new RemoteStore();
    store.networkEnabled = true;
    store.watchStream.state = store.writeStream.state = Stream.State.Error;
    store.onlineStateTracker.state = 2;
    // Neither REACHABLE over tracker state 2 nor UNREACHABLE over state 3 changes the tracker.
    // These are the pairings the test treats as the state not differing.
    run(store, NetworkStatus.REACHABLE, 4);
    assertEquals(2, store.onlineStateTracker.state);
    store.onlineStateTracker.state = 3;
    run(store, NetworkStatus.UNREACHABLE, 4);
    assertEquals(3, store.onlineStateTracker.state);
    // With the network disabled, even a differing status is ignored: the tracker stays 3 and the
    // watch stream stays in Error.
    store.networkEnabled = false;
    run(store, NetworkStatus.REACHABLE, 4);
    assertEquals(3, store.onlineStateTracker.state);
    assertEquals(Stream.State.Error, store.watchStream.state);

    store.networkEnabled = true;
    // Only with the network enabled and a differing status does the tracker become 1 and both
    // streams move to Open. networkEnabled must still be true afterwards.
    run(store, NetworkStatus.REACHABLE, 4);
    assertEquals(1, store.onlineStateTracker.state);
    assertTrue(store.networkEnabled);
    assertEquals(Stream.State.Open, store.watchStream.state);
    assertEquals(Stream.State.Open, store.writeStream.state);
  }

  @Test
  public void tasksCompleteWithResultOrFail() {
    Exception boom = new Exception("boom");
    TaskCompletionSource done = new TaskCompletionSource(), failed = new TaskCompletionSource();
    // Kind 6 completes the target source with the callable's value, or with the very exception it
    // throws.
    run(done, (Callable<Object>) () -> "v", 6);
    assertEquals("v", done.result);
    run(failed, (Callable<Object>) () -> { throw boom; }, 6);
    assertSame(boom, failed.exception);

    TaskCompletionSource work = new TaskCompletionSource(), brokenWork = new TaskCompletionSource();
    // Kind 14 flips the roles: the work object is the target and the completion source is the
    // argument, with the same value-or-exception outcome.
    run(new BackgroundWork(() -> 7), work, 14);
    run(new BackgroundWork(() -> { throw boom; }), brokenWork, 14);
    assertEquals(7, work.result);
    assertSame(boom, brokenWork.exception);

    // The test relies on constructing FirebaseApp "app" making that name findable by kind 25.
    // Asking twice completes both sources without an exception, and an unknown name fails with
    // IllegalStateException.
    new FirebaseApp("app");
    TaskCompletionSource first = new TaskCompletionSource(), again = new TaskCompletionSource(), missing = new TaskCompletionSource();
    run("app", first, 25);
    run("app", again, 25);
    run("none", missing, 25);
    assertTrue(first.complete && again.complete);
    assertNull(again.exception);
    assertTrue(missing.exception instanceof IllegalStateException);
  }

  @Test
  public void permitsAreReleasedAndStartTimeIsSetBeforeTheRunnable() {
    Runnable fails = () -> { throw new IllegalStateException(); };
    BlockingHandOff handoff = new BlockingHandOff();
    // The runnable's exception escapes kind 7, yet the hand-off semaphore must still end with one
    // permit. So the release cannot depend on the runnable returning normally.
    assertThrows(IllegalStateException.class, () -> run(fails, handoff, 7));
    assertEquals(1, handoff.done.availablePermits());
    TaskPermit hold = new TaskPermit();
    // Kind 28 takes the permit holder as target and the runnable as argument, and must likewise
    // give its permit back when the runnable throws.
    assertThrows(IllegalStateException.class, () -> run(hold, fails, 28));
    assertEquals(1, hold.permits.availablePermits());

    TaskRecord record = new TaskRecord();
    long before = System.currentTimeMillis();
    long[] seen = {0};
    // The runnable reads startTimeMillis while it runs. A value at or after the clock read taken
    // earlier shows kind 8 stamps the time before calling it.
    run(record, (Runnable) () -> seen[0] = record.startTimeMillis, 8);
    assertTrue(seen[0] >= before);
    ReleasingRunnable wrapper = new ReleasingRunnable();
    // Zero permits while the inner runnable runs and one afterwards show kind 9 releases only once
    // it finishes. The failing case below shows it also releases on an exception.
    run(wrapper, (Runnable) () -> assertEquals(0, wrapper.finished.availablePermits()), 9);
    assertEquals(1, wrapper.finished.availablePermits());
    ReleasingRunnable failing = new ReleasingRunnable();
    assertThrows(IllegalStateException.class, () -> run(failing, fails, 9));
    assertEquals(1, failing.finished.availablePermits());
  }

  @Test
  public void resultsAndErrorsReachFlutter() throws Exception {
    Recorder recorder = new Recorder();
    PendingCall call = new PendingCall();
    call.result = recorder;
    // Kinds 10 and 17 each pass their argument to the pending call's result as a success, in call
    // order.
    run(call, "a", 10);
    run(call, "b", 17);
    assertEquals(List.of("a", "b"), recorder.got);

    ErrorReportingPlugin plugin = new ErrorReportingPlugin();
    JSONObject error = new JSONObject().put("message", "boom");
    // No channel is set yet, so this call checks only that kind 18 returns without throwing.
    run(plugin, error, 18);
    BinaryMessenger messenger = new BinaryMessenger();
    List<MethodCall> calls = new ArrayList<>();
    messenger.setMethodCallHandler("errors", (c, r) -> calls.add(c));
    plugin.channel = new MethodChannel(messenger, "errors");
    run(plugin, error, 18);
    assertEquals("notifyError", calls.get(0).method);
    // The error goes out as method notifyError, with the JSON object's string form as the
    // arguments.
    assertEquals(error.toString(), calls.get(0).arguments);

    PluginBinding binding = new PluginBinding();
    Recorder reply = new Recorder();
    // Three dispatches on the binding. With no plugin attached, the reply is an error naming
    // IllegalStateException. With a plugin whose value is null, it is a NullPointerException
    // error. Once value is set, it is a success carrying null.
    run(binding, reply, 29);
    binding.plugin = new BoundPlugin();
    run(binding, reply, -1);
    binding.plugin.value = "on";
    run(binding, reply, 99);
    assertEquals(Arrays.asList("IllegalStateException: Plugin is not attached",
        "NullPointerException: value is null", null), reply.got);
  }

  @Test
  public void queueMovesTaskAndDropsPendingEntryUnlessItsFutureWaits() {
    List<String> order = new ArrayList<>();
    QueuedTask running = new QueuedTask(), waiting = new QueuedTask();
    running.onChange = () -> order.add("running");
    waiting.onChange = () -> order.add("waiting:" + waiting.state.key);
    TaskState state = new TaskState();
    state.key = "k";
    state.onEnter = () -> order.add("enter:" + waiting.state);
    // Kind 11 runs the state's onEnter while the task's state is still null. The task's onChange
    // fires after the state is assigned, so it sees key k.
    run(waiting, state, 11);
    assertEquals(List.of("enter:null", "waiting:k"), order);

    TaskQueue queue = new TaskQueue();
    queue.running.add(running);
    queue.waiting.add(waiting);
    queue.pending.put("k", "pending");
    order.clear();
    // Kind 12 moves the task from waiting into running and drops the pending entry under its
    // state's key. The moved task is notified first, then the task already running.
    run(queue, waiting, 12);
    assertEquals(Set.of(running, waiting), queue.running);
    assertTrue(queue.waiting.isEmpty());
    assertFalse(queue.pending.containsKey("k"));
    assertEquals(List.of("waiting:k", "running"), order);

    // The state now has a completer whose future is not done. While that future waits, kind 12
    // must keep the pending entry.
    FutureCompleter completer = state.completer = new FutureCompleter();
    PendingFuture future = new PendingFuture();
    completer.future = future;
    queue.pending.put("k", "pending");
    run(queue, waiting, 12);
    assertTrue(queue.pending.containsKey("k"));
    // Once the future completes with null, the same dispatch removes the pending entry.
    future.complete(null);
    run(queue, waiting, 12);
    assertFalse(queue.pending.containsKey("k"));
  }

  @Test
  public void transportJobFinishesWithoutReschedule() {
    JobInfoSchedulerService service = Robolectric.setupService(JobInfoSchedulerService.class);
    // Kind 20 takes a null argument and must finish the job without asking for a reschedule.
    run(service, null, 20);
    ShadowJobService shadow = Shadow.extract(service);
    assertTrue(shadow.getIsJobFinished());
    assertFalse(shadow.getIsRescheduleNeeded());
  }

  @Test
  public void providerIsSetOnceAndSetQueuesUntilBuilt() {
    OptionalProvider optionalProvider = new OptionalProvider();
    Deferred.DeferredHandler handler = optionalProvider.handler = new Deferred.DeferredHandler();
    Provider provider = new Provider("value");
    // Kind 21 hands the provider's value to the deferred handler and keeps the provider as
    // delegate.
    run(optionalProvider, provider, 21);
    assertEquals("value", handler.value);
    assertSame(provider, optionalProvider.delegate);
    // A second provide must throw the exact message and leave the first delegate in place.
    Exception e = assertThrows(IllegalStateException.class, () -> run(optionalProvider, new Provider("other"), 21));
    assertEquals("provide() can be called only once.", e.getMessage());
    assertSame(provider, optionalProvider.delegate);

    LazySet lazySet = new LazySet();
    // Before actualSet exists, kind 22 only queues the provider in providers.
    run(lazySet, provider, 22);
    assertEquals(Set.of(provider), lazySet.providers);
    // Once actualSet exists, a new provider's value goes straight into it and providers does not
    // grow.
    lazySet.actualSet = new HashSet<>();
    run(lazySet, new Provider("x"), 22);
    assertEquals(Set.of("x"), lazySet.actualSet);
    assertEquals(1, lazySet.providers.size());
  }

  @Test
  public void threadSettingsApplyBeforeTheRunnable() {
    CustomThreadFactory threadFactory = new CustomThreadFactory();
    threadFactory.priority = Process.THREAD_PRIORITY_BACKGROUND;
    StrictMode.ThreadPolicy reads = threadFactory.policy = new StrictMode.ThreadPolicy.Builder().detectDiskReads().build();
    List<String> seen = new ArrayList<>();
    Runnable look = () -> seen.add(Process.getThreadPriority(Process.myTid()) + " " + StrictMode.getThreadPolicy());
    // Both dispatches must show priority 10, THREAD_PRIORITY_BACKGROUND, inside the runnable, so
    // kind 23 applies it before calling it.
    run(threadFactory, look, 23);
    // With policy null, kind 23 must leave the thread's current policy alone; LAX is set first so
    // the second reading shows that policy.
    threadFactory.policy = null;
    StrictMode.setThreadPolicy(StrictMode.ThreadPolicy.LAX);
    run(threadFactory, look, 23);
    assertEquals(List.of("10 " + reads, "10 " + StrictMode.ThreadPolicy.LAX), seen);
  }

  @Test
  public void resolvableFutureTakesFirstValueOrTheException() {
    ResolvableFuture future = new ResolvableFuture();
    FutureCompleter completer = new FutureCompleter();
    completer.future = future;
    // A null result is stored as the NULL marker and the latch reaches zero.
    run((Callable<Object>) () -> null, completer, 24);
    assertSame(AbstractResolvableFuture.NULL, future.value);
    assertEquals(0, future.done.getCount());
    // A later value must not replace the first, so the future still holds NULL.
    run((Callable<Object>) () -> "late", completer, 24);
    assertSame(AbstractResolvableFuture.NULL, future.value);

    ResolvableFuture failing = new ResolvableFuture();
    completer.future = failing;
    Exception boom = new Exception();
    // A thrown exception is stored as the value itself, and the latch still reaches zero.
    run((Callable<Object>) () -> { throw boom; }, completer, 24);
    assertSame(boom, failing.value);
    assertEquals(0, failing.done.getCount());
  }

  @Test
  public void handOffsReachTheirTargets() {
    TextViewFontCallback font = new TextViewFontCallback();
    font.textView = new TextView(app);
    // Kind 5 applies the given typeface to the callback's TextView.
    run(font, Typeface.MONOSPACE, 5);
    assertSame(Typeface.MONOSPACE, font.textView.getTypeface());
    IntentHandler handler = new IntentHandler();
    Intent intent = new Intent("go");
    run(handler, intent, 13);
    assertEquals(List.of(intent), handler.handled);
    ConnectivityBroadcastReceiver receiver = new ConnectivityBroadcastReceiver();
    EventChannel.EventSink sink = receiver.events = new EventChannel.EventSink();
    ArrayList<String> types = new ArrayList<>(List.of("wifi"));
    // Kind 15 sends the list of connection types to the receiver's event sink as one event.
    run(receiver, types, 15);
    assertEquals(List.of(types), sink.events);
    // Kind 27 reports the exception's message as the sink's error message.
    run(sink, new IllegalStateException("closed"), 27);
    assertEquals("closed", sink.errorMessage);
    FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).create().get();
    OnBackPressedDispatcher dispatcher = new OnBackPressedDispatcher();
    // Kind 19 must hand the activity's OnBackInvokedDispatcher to the back-pressed dispatcher as
    // its invoker.
    run(activity, dispatcher, 19);
    assertSame(activity.getOnBackInvokedDispatcher(), dispatcher.invoker);
    BackgroundService service = Robolectric.buildService(BackgroundService.class).get();
    JSONObject data = new JSONObject();
    // Kind 26 passes the JSONObject itself to the service, not a copy, as assertSame checks.
    run(service, data, 26);
    assertSame(data, service.lastData);
  }
}
