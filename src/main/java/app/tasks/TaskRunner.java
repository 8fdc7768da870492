/*
 * Bundles many unrelated actions behind one Runnable: each instance holds an integer kind and a
 * target object, and run() casts the target to the type that kind expects and performs that single
 * action. The kinds cover database invalidation refresh, worker execution and delegation,
 * identifier lookup across device-specific providers, auto-scroll frames, consent and ad-load
 * failure notices, scrollbar hiding and session-duration reporting. Kind and target are final, so
 * a target of the wrong type for its kind fails with ClassCastException only when run() executes.
 * Kind 7 reposts itself on every animation frame, and kind 24 reaches collectInvalidatedTableIds
 * through refreshInvalidatedTables while holding the database's close lock.
 */
package app.tasks;

import android.animation.ValueAnimator;
import android.content.ContentProviderClient;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.animation.AnimationUtils;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.work.Worker;
import androidx.work.impl.workers.ConstraintTrackingWorker;

import app.adcontent.ContentHashController;
import app.ads.AdLoadListener;
import app.ads.EmptyAdLoader;
import app.ads.EmptyAdManager;
import app.ads.EmptyInitializer;
import app.adlog.AdLog;
import app.adview.AdRefresher;
import app.api.ApiClient;
import app.appset.AppSetIdStore;
import app.autoscroll.AutoScroller;
import app.autoscroll.ScrollRamp;
import app.collections.ObserverIterator;
import app.collections.ObserverMap;
import app.common.ConnectionStatus;
import app.common.ReportEvent;
import app.consent.ConsentError;
import app.consent.ConsentFormCallback;
import app.consent.ConsentFormHandler;
import app.consent.ConsentFormLoader;
import app.consentinfo.ConsentInfoCallback;
import app.constraints.ConstraintsTracker;
import app.future.ListenableResult;
import app.holder.ValueHolder;
import app.idsupport.IdSupportHelper;
import app.lang.TypeChecks;
import app.recycler.BaseItemAnimator;
import app.recycler.DefaultAnimator;
import app.recycler.FastScrollBar;
import app.room.Database;
import app.room.ObserverEntry;
import app.room.TableInvalidationTracker;
import app.session.SessionEvent;
import app.session.SessionTracker;
import app.sqlite.FrameworkDatabase;
import app.util.AsusIdProvider;
import app.util.ChangeMonitor;
import app.util.ClientRef;
import app.util.HonorIdProvider;
import app.util.HuaweiIdProvider;
import app.util.IdStore;
import app.util.IdentifierMonitor;
import app.util.LenovoIdProvider;
import app.util.OaidSdkBridge;
import app.util.OnePlusIdProvider;
import app.util.PendingWork;
import app.util.ReportDispatcher;
import app.util.SamsungIdProvider;
import app.util.SdkInitSignal;
import app.util.SimpleQuery;
import app.util.CommonUtils;
import app.util.VendorIdProvider;
import app.util.ZteIdProvider;
import app.widget.OverflowMenuPresenter;
import app.widget.PressableView;
import app.work.WorkFailure;
import app.work.WorkLog;
import app.work.WorkRetry;
import app.workdb.WorkSpecRecord;
import app.workimpl.WorkManagerInstance;
import app.xiaomi.XiaomiIdProvider;

import com.google.android.gms.internal.ads.Zc;
import com.google.android.gms.internal.ads.a6;
import com.google.android.gms.internal.ads.ca;
import com.google.android.gms.internal.ads.j8;
import com.google.android.gms.internal.ads.qC;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Lock;

/**
 * Runs one of several small tasks on its target, selected by kind.
 */
public final class TaskRunner implements Runnable {
    /**
     * Selects the branch of run(): values 0 to 28 have their own cases, and any other value falls
     * to the session-reporting default.
     */
    public final int kind;
    /**
     * The object acted on; its runtime type must match the cast made by the chosen kind's branch,
     * or run() throws ClassCastException.
     */
    public final Object target;

    /**
     * Sets kind to 4 whatever the int argument is, so run() takes the branch that reads
     * holder.value.
     */
    public TaskRunner(ValueHolder task, int unusedKind) {
        kind = 4;
        target = task;
    }

    /**
     * General constructor; nothing checks that taskKind and the target's type belong together.
     */
    public TaskRunner(Object task, int taskKind) {
        kind = taskKind;
        target = task;
    }

    public TaskRunner(TaskOwner owner, CacheTarget cacheTarget) {
        kind = 3;
        target = cacheTarget;
    }

    /**
     * Gathers the first column of every modification-log row flagged invalidated = 1 into a set.
     * It then runs the tracker's cleanup statement only when at least one row was found, so an
     * empty result costs no write. refreshInvalidatedTables calls this inside a transaction when
     * write-ahead logging is on, so the read and the cleanup commit together.
     */
    public HashSet collectInvalidatedTableIds() {
        HashSet set = new HashSet();
        Cursor cursor = ((TableInvalidationTracker) target).database.query(new SimpleQuery("SELECT * FROM room_table_modification_log WHERE invalidated = 1;"));
        try {
            while (cursor.moveToNext()) {
                set.add(cursor.getInt(0));
            }
        } finally {
            // Closing in finally releases the cursor even if reading a row throws.
            cursor.close();
        }
        // The cleanup runs after the whole cursor has been read, so the ids are collected before
        // the statement executes.
        if (!set.isEmpty()) {
            ((TableInvalidationTracker) target).cleanupStatement.executeUpdate();
        }
        return set;
    }

    /**
     * Throttled identifier check: at most once per checkInterval milliseconds it loads the stored
     * snapshot, takes a fresh one and dispatches ReportEvent(25) when the two differ too much.
     * Every Throwable is swallowed by the outer catch, so this method never throws to run().
     */
    private void refreshAdIdentifiers() {
        IdentifierMonitor monitor = (IdentifierMonitor) target;
        try {
            long currentTimeMillis = System.currentTimeMillis();
            // Strictly greater: with lastCheckTime 1000 and checkInterval 60000, a call at 61000
            // does nothing and a call at 61001 proceeds.
            if (currentTimeMillis - monitor.lastCheckTime > monitor.checkInterval) {
                // The timestamp is stored before any loading, so even when a later step throws,
                // the next attempt still waits a full interval.
                monitor.lastCheckTime = currentTimeMillis;
                try {
                    // If load throws, the assignment is skipped and storedIdentifiers keeps
                    // whatever value it already had.
                    monitor.storedIdentifiers = IdentifierMonitor.load(monitor.source);
                } catch (Throwable ignored) {
                }
                // With no stored snapshot an event is dispatched and a fresh collection becomes
                // the baseline, so the comparison below then sets two fresh collections against
                // each other.
                if (monitor.storedIdentifiers == null) {
                    try {
                        ReportEvent reportEvent = new ReportEvent(25);
                        ReportDispatcher.getInstance().dispatch(reportEvent);
                    } catch (Throwable ignored) {
                    }
                    monitor.storedIdentifiers = IdentifierMonitor.collect(monitor);
                }
                monitor.currentIdentifiers = IdentifierMonitor.collect(monitor);
                // Both snapshots must be non-null; a similarity of 0.79 reports, while exactly 0.8
                // or higher does not.
                if (monitor.storedIdentifiers != null && monitor.currentIdentifiers != null && monitor.matcher.similarity(monitor.storedIdentifiers, monitor.currentIdentifiers) < 0.8d) {
                    ReportEvent reportEvent = new ReportEvent(25);
                    ReportDispatcher.getInstance().dispatch(reportEvent);
                }
            }
        } catch (Throwable ignored) {
        }
    }

    /**
     * Moves the animator's pending removals, moves, changes and additions into batch lists; the
     * target RecyclerView's animator field L is cast to DefaultAnimator.
     */
    private void dispatchPendingAnimations() {
        BaseItemAnimator itemAnimator = ((RecyclerView) target).L;
        if (itemAnimator != null) {
            DefaultAnimator defaultAnimator = (DefaultAnimator) itemAnimator;
            ArrayList pendingRemovals = defaultAnimator.pendingRemovals;
            boolean removalsEmpty = pendingRemovals.isEmpty();
            ArrayList pendingMoves = defaultAnimator.pendingMoves;
            boolean movesEmpty = pendingMoves.isEmpty();
            ArrayList pendingChanges = defaultAnimator.pendingChanges;
            boolean changesEmpty = pendingChanges.isEmpty();
            ArrayList pendingAdditions = defaultAnimator.pendingAdditions;
            boolean additionsEmpty = pendingAdditions.isEmpty();
            // With all four pending lists empty there is nothing to dispatch.
            if (removalsEmpty && movesEmpty && additionsEmpty && changesEmpty) {
                return;
            }
            Iterator iterator = pendingRemovals.iterator();
            if (iterator.hasNext()) {
                iterator.next().getClass();
                throw new ClassCastException();
            }
            pendingRemovals.clear();
            if (!movesEmpty) {
                // The pending moves are copied into a new batch registered in movesList, and the
                // pending list is cleared, so entries queued afterwards start a fresh batch.
                ArrayList moves = new ArrayList();
                moves.addAll(pendingMoves);
                defaultAnimator.movesList.add(moves);
                pendingMoves.clear();
                if (!removalsEmpty) {
                    TypeChecks.verify(moves.get(0));
                    throw null;
                }
                Iterator movesIterator = moves.iterator();
                if (movesIterator.hasNext()) {
                    TypeChecks.verify(movesIterator.next());
                    throw null;
                }
                // Once processed, the batch is emptied and removed from movesList so the list
                // holds no finished batches.
                moves.clear();
                defaultAnimator.movesList.remove(moves);
            }
            if (!changesEmpty) {
                // Changes follow the same pattern as moves: copy into a batch, register it in
                // changesList, clear the pending list.
                ArrayList changes = new ArrayList();
                changes.addAll(pendingChanges);
                defaultAnimator.changesList.add(changes);
                pendingChanges.clear();
                if (!removalsEmpty) {
                    TypeChecks.verify(changes.get(0));
                    throw null;
                }
                Iterator changesIterator = changes.iterator();
                if (changesIterator.hasNext()) {
                    TypeChecks.verify(changesIterator.next());
                    throw null;
                }
                changes.clear();
                defaultAnimator.changesList.remove(changes);
            }
            if (!additionsEmpty) {
                // Additions are batched like the others; the batch is handled straight away only
                // when no removals, moves or changes were pending in this pass.
                ArrayList additions = new ArrayList();
                additions.addAll(pendingAdditions);
                defaultAnimator.additionsList.add(additions);
                pendingAdditions.clear();
                if (removalsEmpty && movesEmpty && changesEmpty) {
                    Iterator additionsIterator = additions.iterator();
                    if (additionsIterator.hasNext()) {
                        additionsIterator.next().getClass();
                        throw new ClassCastException();
                    }
                    additions.clear();
                    defaultAnimator.additionsList.remove(additions);
                    return;
                }
                additions.get(0).getClass();
                throw new ClassCastException();
            }
        }
    }

    /**
     * Starts the content-hash thread unless hashing is disabled or the controller already reports
     * itself ready and active. It proceeds only when j8.b.p() yields true.
     */
    private void startContentHashing() {
        ContentHashController controller = (ContentHashController) target;
        if (!controller.enabled || (controller.isReady() && controller.isActive())) {
            return;
        }
        if ((Boolean) j8.b.p()) {
            // Creating hashThread under controller.lock keeps concurrent calls from making two
            // instances.
            synchronized (controller.lock) {
                // Without a main looper it returns before creating or starting anything.
                if (Looper.getMainLooper() == null) {
                    return;
                }
                // The a6 instance is created lazily once and reused on later calls, since the null
                // check and the assignment both happen under controller.lock.
                if (controller.hashThread == null) {
                    controller.hashThread = new a6();
                }
                a6 hashThread = controller.hashThread;
                boolean alreadyStarted;
                // Reading and setting i together while holding k makes the start decision atomic:
                // the first caller sets i and starts the thread, and a later caller finds i true
                // and only logs.
                synchronized (hashThread.k) {
                    alreadyStarted = hashThread.i;
                    if (alreadyStarted) {
                        AdLog.debug("Content hash thread already started, quitting...");
                    } else {
                        hashThread.i = true;
                    }
                }
                if (!alreadyStarted) {
                    // start() is called after leaving the k block, so that lock is not held during
                    // it.
                    hashThread.start();
                }
                AdLog.info("start fetching content...");
            }
        }
    }

    /**
     * Holds the read side of database.closeLock while it queries, so several refreshes can run at
     * once but none overlaps a holder of the write side. The unlock in finally also runs on each
     * early return inside the try.
     */
    private void refreshInvalidatedTables() {
        TableInvalidationTracker tracker = (TableInvalidationTracker) target;
        Lock lock = tracker.database.closeLock.readLock();
        Set invalidatedTableIds = null;
        try {
            lock.lock();
            // Returns when the tracker cannot be initialized.
            if (!tracker.ensureInitialized()) {
                return;
            }
            // compareAndSet clears the pending flag atomically, so for a single request only one
            // concurrent caller gets past this line.
            if (!tracker.pendingRefresh.compareAndSet(true, false)) {
                return;
            }
            // Returns while the writable database is inside a transaction; the pending flag is
            // already cleared at this point.
            if (tracker.database.openHelper.getWritableDatabase().delegate.inTransaction()) {
                return;
            }
            Database database = tracker.database;
            // With write-ahead logging, the read and the cleanup write inside
            // collectInvalidatedTableIds share one transaction that commits only if both finish.
            if (database.writeAheadLogging) {
                FrameworkDatabase db = database.openHelper.getWritableDatabase();
                db.beginTransaction();
                try {
                    invalidatedTableIds = collectInvalidatedTableIds();
                    db.setTransactionSuccessful();
                } finally {
                    db.endTransaction();
                }
            } else {
                invalidatedTableIds = collectInvalidatedTableIds();
            }
        } catch (IllegalStateException | SQLiteException e) {
            Log.e("ROOM", "Cannot run invalidation tracker. Is the db closed?", e);
        } finally {
            lock.unlock();
        }
        // Observers are consulted only when at least one table id came back.
        if (invalidatedTableIds != null && !invalidatedTableIds.isEmpty()) {
            ObserverMap observers = tracker.observers;
            // The observer map is locked during iteration so it cannot be changed by other callers
            // synchronized on it.
            synchronized (observers) {
                ObserverIterator iterator = tracker.observers.iterator();
                if (iterator.hasNext()) {
                    ((ObserverEntry) ((Map.Entry) iterator.next()).getValue()).getClass();
                    throw null;
                }
            }
        }
    }

    @Override
    public final void run() {
        // Dispatches on kind; each case casts target to its own expected type, and every case
        // except 7 runs its action once and returns.
        switch (this.kind) {
            case 0:
                ((ClientConnection) this.target).handlePending();
                return;
            case 1:
                // The disconnect reason is built from the client's runtime class name: a class
                // named x.Foo gives "x.Foo disconnecting because it was signed out.".
                ClientRef clientRef = (ClientRef) this.target;
                ApiClient apiClient = clientRef.connection.client;
                apiClient.disconnect(apiClient.getClass().getName().concat(" disconnecting because it was signed out."));
                return;
            case 2:
                ((SignInFlow) this.target).resultHandler.onResult(new ConnectionStatus(4));
                return;
            case 3:
                throw null;
            case 4:
                ValueHolder holder = (ValueHolder) this.target;
                Object value = holder.value;
                return;
            case 5:
                // Runs doWork synchronously on the calling thread; its result goes to n.j, and
                // anything thrown, including Errors, goes to n.k, so this branch does not throw
                // from doWork.
                Worker worker = (Worker) this.target;
                try {
                    worker.n.j(worker.doWork());
                    return;
                } catch (Throwable th) {
                    worker.n.k(th);
                    return;
                }
            case 6:
                AppSetIdStore appSetIdStore = (AppSetIdStore) this.target;
                // -1 is the sentinel for "never recorded", and with it nothing expires.
                long expiresAt = -1;
                long lastUsedTime = AppSetIdStore.getPrefs(appSetIdStore.context).getLong("app_set_id_last_used_time", -1);
                if (lastUsedTime != -1) {
                    // 33696000000 ms is 390 days: a last-used time of T clears the ID on the first
                    // run after T plus 390 days.
                    expiresAt = lastUsedTime + 33696000000L;
                }
                if (expiresAt != -1 && System.currentTimeMillis() > expiresAt) {
                    Context appContext = appSetIdStore.context;
                    // commit() writes synchronously and returns false on failure; each removal is
                    // attempted and logged on its own, so one failing does not skip the other.
                    if (!AppSetIdStore.getPrefs(appContext).edit().remove("app_set_id").commit()) {
                        Log.e("AppSet", "Failed to clear app set ID generated for App " + appContext.getPackageName());
                    }
                    if (!appContext.getSharedPreferences("app_set_id_storage", Context.MODE_PRIVATE).edit().remove("app_set_id_last_used_time")
                            .commit()) {
                        Log.e("AppSet", "Failed to clear app set ID last used time for App " + appContext.getPackageName());
                    }
                }
                return;
            case 7:
                AutoScroller autoScroller = (AutoScroller) this.target;
                // One frame of auto-scrolling; the frame reposts itself at the end and ends only
                // when running is cleared.
                if (autoScroller.running) {
                    ScrollRamp ramp = autoScroller.ramp;
                    boolean needsReset = autoScroller.needsReset;
                    // After a reset the ramp restarts at the current animation time, with stopTime
                    // -1 meaning no stop requested yet.
                    if (needsReset) {
                        autoScroller.needsReset = false;
                        long currentAnimationTimeMillis = AnimationUtils.currentAnimationTimeMillis();
                        ramp.startTime = currentAnimationTimeMillis;
                        ramp.deltaTime = currentAnimationTimeMillis;
                        ramp.stopTime = -1;
                        ramp.stopValue = 0.5f;
                    }
                    // Scrolling ends once the requested stop time plus the ramp-down duration has
                    // passed, or when canScroll() says no; clearing running means no further
                    // frames are posted.
                    if ((ramp.stopTime > 0 && AnimationUtils.currentAnimationTimeMillis() > ramp.stopTime + ramp.rampDownDuration) || !autoScroller.canScroll()) {
                        autoScroller.running = false;
                        return;
                    }
                    // A single synthetic ACTION_CANCEL tells the target view to drop
                    // the touch sequence it is handling. The event is recycled right after
                    // delivery.
                    if (autoScroller.needsCancel) {
                        // The flag is cleared first, so the cancel event is sent only once per
                        // request.
                        autoScroller.needsCancel = false;
                        long uptimeMillis = SystemClock.uptimeMillis();
                        MotionEvent cancelEvent = MotionEvent.obtain(uptimeMillis, uptimeMillis, MotionEvent.ACTION_CANCEL, 0.0f, 0.0f, 0);
                        autoScroller.targetView.onTouchEvent(cancelEvent);
                        cancelEvent.recycle();
                    }
                    // deltaTime 0 means the ramp was never started, so no elapsed time can be
                    // measured.
                    if (ramp.deltaTime == 0) {
                        throw new RuntimeException("Cannot compute scroll delta before calling start()");
                    }
                    long frameTime = AnimationUtils.currentAnimationTimeMillis();
                    float rampValue = ramp.getValueAt(frameTime);
                    long elapsed = frameTime - ramp.deltaTime;
                    // deltaTime moves to this frame, so the next frame measures only the time
                    // since this one.
                    ramp.deltaTime = frameTime;
                    // The factor 4r - 4r² is 0 at r = 0 and r = 1 and peaks at 1 when r = 0.5;
                    // with 16 ms elapsed, r = 0.25 and velocity 2 that gives 16 × 0.75 × 2 = 24,
                    // truncated toward zero by the int cast.
                    autoScroller.listView.scrollListBy((int) (elapsed * ((rampValue * 4.0f) + (-4.0f * rampValue * rampValue)) * ramp.velocity));
                    // Reposting to the next animation frame keeps the loop going until the stop
                    // check above ends it.
                    autoScroller.targetView.postOnAnimation(this);
                    return;
                }
                return;
            case 8:
                ConsentError consentError = new ConsentError(4, "Web view timed out.");
                // getAndSet(null) takes the callback atomically, so only one caller can obtain it;
                // a null here means it was already taken and nothing is reported.
                ConsentFormCallback formCallback = (ConsentFormCallback) ((ConsentFormLoader) this.target).callbackRef.getAndSet(null);
                if (formCallback != null) {
                    formCallback.onConsentFormLoadFailure(consentError.toFormError());
                    return;
                }
                return;
            case 9:
                ((ConsentFormHandler) this.target).process();
                return;
            case 10:
                ((ConsentInfoCallback) this.target).onConsentInfoUpdateSuccess();
                return;
            case 11:
                ConstraintTrackingWorker constraintTrackingWorker = (ConstraintTrackingWorker) this.target;
                // The delegate worker's class name comes from the input data; an empty or missing
                // name fails the work at once.
                String delegateClassName = constraintTrackingWorker.getInputData().b("androidx.work.impl.workers.ConstraintTrackingWorker.ARGUMENT_CLASS_NAME");
                if (TextUtils.isEmpty(delegateClassName)) {
                    WorkLog.get().error(ConstraintTrackingWorker.s, "No worker to delegate to.");
                    constraintTrackingWorker.q.j(new WorkFailure());
                    return;
                }
                // The delegate is built through the worker factory; a null result also fails the
                // work.
                constraintTrackingWorker.r = constraintTrackingWorker.getWorkerFactory().a(constraintTrackingWorker.getApplicationContext(), delegateClassName, constraintTrackingWorker.n);
                if (constraintTrackingWorker.r == null) {
                    WorkLog.get().debug(ConstraintTrackingWorker.s, "No worker to delegate to.");
                    constraintTrackingWorker.q.j(new WorkFailure());
                    return;
                }
                // The delegate runs only if a spec record exists for this worker's id.
                WorkSpecRecord workSpec = WorkManagerInstance.getInstance(constraintTrackingWorker.getApplicationContext()).database.specDao().getSpec(constraintTrackingWorker.getId().toString());
                if (workSpec == null) {
                    constraintTrackingWorker.q.j(new WorkFailure());
                    return;
                }
                ConstraintsTracker constraintsTracker = new ConstraintsTracker(constraintTrackingWorker.getApplicationContext(), constraintTrackingWorker.getTaskExecutor(), constraintTrackingWorker);
                // The tracker is given exactly this one spec, so areAllMet checks only this
                // worker's constraints.
                constraintsTracker.replace(Collections.singletonList(workSpec));
                if (constraintsTracker.areAllMet(constraintTrackingWorker.getId().toString())) {
                    WorkLog.get().debug(ConstraintTrackingWorker.s, qC.n("Constraints met for delegate ", delegateClassName));
                    try {
                        ListenableResult delegateResult = constraintTrackingWorker.r.startWork();
                        // The delegate's result is handled by CallbackRunner kind 11 on the
                        // background executor once it completes.
                        delegateResult.addListener(new CallbackRunner(constraintTrackingWorker, 11, delegateResult), constraintTrackingWorker.getBackgroundExecutor());
                        return;
                    } catch (Throwable th) {
                        WorkLog.get().debug(ConstraintTrackingWorker.s, qC.o("Delegated worker ", delegateClassName, " threw exception in startWork."), th);
                        // When startWork throws, flag p is read while holding o: if set, the work
                        // is retried, otherwise it fails.
                        synchronized (constraintTrackingWorker.o) {
                            if (constraintTrackingWorker.p) {
                                WorkLog.get().debug(ConstraintTrackingWorker.s, "Constraints were unmet, Retrying.");
                                constraintTrackingWorker.q.j(new WorkRetry());
                                return;
                            } else {
                                constraintTrackingWorker.q.j(new WorkFailure());
                                return;
                            }
                        }
                    }
                } else {
                    // Unmet constraints always request a retry rather than a failure.
                    WorkLog.get().debug(ConstraintTrackingWorker.s, qC.o("Constraints not met for delegate ", delegateClassName, ". Requesting retry."));
                    constraintTrackingWorker.q.j(new WorkRetry());
                    return;
                }
            case 12:
                Object pendingValue;
                androidx.lifecycle.z_2 observable = (androidx.lifecycle.z_2) this.target;
                // f is swapped for the shared value k while holding a, and the taken value is
                // passed to d after the lock is released; a value stored into f meanwhile stays
                // there for a later run.
                synchronized (observable.a) {
                    pendingValue = observable.f;
                    observable.f = androidx.lifecycle.z_2.k;
                }
                observable.d(pendingValue);
                return;
            case 13:
                // Tries each vendor's identifier source in turn until one applies.
                try {
                    // Probes identifier sources in a fixed order and stops at the first that
                    // applies; most probes compare the trimmed, upper-cased Build.MANUFACTURER
                    // with a fixed name and then check for an installed package or provider. The
                    // outer catch swallows every Throwable, so this kind never throws.
                    Context context = (Context) this.target;
                    boolean hasMsaSdk;
                    // Class.forName is used as a presence test; any Throwable means the class is
                    // absent.
                    try {
                        Class.forName("com.bun.miitmdid.core.MdidSdkHelper");
                        hasMsaSdk = true;
                    } catch (Throwable ignored) {
                        hasMsaSdk = false;
                    }
                    if (hasMsaSdk) {
                        OaidSdkBridge.init(context);
                        try {
                            // Waits at most 2 seconds for the signal; it returns only if a
                            // non-empty oaid is stored by then, and otherwise, or on timeout or
                            // interruption, falls through to the device checks.
                            SdkInitSignal.latch.await(2L, TimeUnit.SECONDS);
                            if (!CommonUtils.isEmpty(IdStore.getInstance().oaid)) {
                                return;
                            }
                        } catch (Throwable ignored) {
                        }
                    }
                    boolean hasXiaomiProvider = false;
                    try {
                        String manufacturer = Build.MANUFACTURER;
                        // Either of two manufacturer names qualifies, but only if the named class
                        // also loads; if it throws, the flag stays false.
                        if ("XIAOMI".equals(manufacturer.trim().toUpperCase()) || "BLACKSHARK".equals(manufacturer.trim().toUpperCase())) {
                            Class.forName("com.android.id.impl.IdProviderImpl");
                            hasXiaomiProvider = true;
                        }
                    } catch (Throwable ignored) {
                    }
                    if (hasXiaomiProvider) {
                        XiaomiIdProvider.fetch(context);
                        return;
                    }
                    boolean supported;
                    if ("HONOR".equals(Build.MANUFACTURER.trim().toUpperCase())) {
                        try {
                            PackageManager packageManager = context.getPackageManager();
                            // getPackageInfo throws when the package is missing, and a service
                            // must also answer the intent, so both are needed for supported to be
                            // true.
                            packageManager.getPackageInfo("com.hihonor.id", 0);
                            Intent intent = new Intent("com.hihonor.id.HnOaIdService");
                            intent.setPackage("com.hihonor.id");
                            supported = !packageManager.queryIntentServices(intent, 0).isEmpty();
                        } catch (Exception e) {
                            e.printStackTrace();
                            supported = false;
                        }
                    } else {
                        supported = false;
                    }
                    if (supported) {
                        HonorIdProvider.fetch(context);
                        return;
                    }
                    // supported is reused by every probe, so it is reset to false before each one.
                    supported = false;
                    try {
                        String manufacturer = Build.MANUFACTURER.trim().toUpperCase();
                        if ("HUAWEI".equals(manufacturer) || "HONOR".equals(manufacturer)) {
                            String packageName = "com.huawei.hwid";
                            if (!HuaweiIdProvider.isInstalled(context, "com.huawei.hwid")) {
                                String fallbackPackage = "com.huawei.hms";
                                if (!HuaweiIdProvider.isInstalled(context, "com.huawei.hms")) {
                                    fallbackPackage = "com.huawei.hwid.tv";
                                    if (HuaweiIdProvider.isInstalled(context, "com.huawei.hwid.tv")) {
                                        packageName = fallbackPackage;
                                    }
                                } else {
                                    packageName = fallbackPackage;
                                }
                            }
                            supported = !TextUtils.isEmpty(packageName);
                        }
                    } catch (Throwable ignored) {
                    }
                    if (supported) {
                        HuaweiIdProvider.fetch(context);
                        return;
                    }
                    supported = false;
                    try {
                        if ("SAMSUNG".equals(Build.MANUFACTURER.trim().toUpperCase())) {
                            // Here getPackageInfo is only a presence test: a missing package
                            // throws and leaves supported false.
                            context.getPackageManager().getPackageInfo("com.samsung.android.deviceidservice", 0);
                            supported = true;
                        }
                    } catch (Throwable ignored) {
                    }
                    if (supported) {
                        SamsungIdProvider.fetch(context);
                        return;
                    } else if (VendorIdProvider.isSupported(context)) {
                        VendorIdProvider.fetch(context);
                        return;
                    }
                    supported = false;
                    try {
                        if ("ONEPLUS".equals(Build.MANUFACTURER.trim().toUpperCase())) {
                            PackageInfo packageInfo = context.getPackageManager().getPackageInfo("com.heytap.openid", 0);
                            // The package must exist and report a versionCode of at least 1.
                            supported = packageInfo != null && packageInfo.versionCode >= 1;
                        }
                    } catch (Throwable ignored) {
                    }
                    if (supported) {
                        OnePlusIdProvider.fetch(context);
                        return;
                    } else if (IdSupportHelper.isSupported()) {
                        // The first two queries each have their own try so one failing does not
                        // block the other; the third is unguarded and a failure there lands in the
                        // outer catch.
                        try {
                            IdStore.getInstance().setOaid(IdSupportHelper.query(context, "oaid"));
                        } catch (Throwable ignored) {
                        }
                        try {
                            IdStore.getInstance().setVaid(IdSupportHelper.query(context, "vaid"));
                        } catch (Throwable ignored) {
                        }
                        IdStore.getInstance().setAaid(IdSupportHelper.query(context, "aaid"));
                        return;
                    }
                    supported = false;
                    try {
                        if ("ASUS".equals(Build.MANUFACTURER.trim().toUpperCase())) {
                            supported = true;
                        }
                    } catch (Throwable ignored) {
                    }
                    if (supported) {
                        AsusIdProvider.fetch(context);
                        return;
                    }
                    supported = false;
                    try {
                        if ("MEIZU".equals(Build.MANUFACTURER.trim().toUpperCase())) {
                            PackageManager packageManager = context.getPackageManager();
                            // Requires a package manager and a resolvable content provider with
                            // that authority.
                            if (!(packageManager == null || packageManager.resolveContentProvider("com.meizu.flyme.openidsdk", 0) == null)) {
                                supported = true;
                            }
                        }
                    } catch (Throwable ignored) {
                    }
                    if (supported) {
                        Uri uri = Uri.parse("content://com.meizu.flyme.openidsdk/");
                        // Reads the "value" column of the first row; the cursor is closed only on
                        // the normal path, and anything thrown while reading ends the lookup in
                        // the outer catch.
                        Cursor cursor = context.getContentResolver().query(uri, null, null, new String[]{"oaid"}, null);
                        if (cursor != null) {
                            cursor.moveToFirst();
                            String oaid = cursor.getString(cursor.getColumnIndex("value"));
                            if (oaid != null) {
                                IdStore.getInstance().setOaid(oaid);
                            }
                            cursor.close();
                            return;
                        }
                        return;
                    }
                    supported = false;
                    try {
                        if ("ZTE".equals(Build.MANUFACTURER.trim().toUpperCase())) {
                            // On API level 29 or lower the package must be installed; on newer
                            // versions the manufacturer match alone is enough.
                            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
                                context.getPackageManager().getPackageInfo("com.mdid.msa", 0);
                            }
                            supported = true;
                        }
                    } catch (Throwable ignored) {
                    }
                    if (supported) {
                        ZteIdProvider.fetch(context);
                        return;
                    }
                    supported = false;
                    try {
                        if ("LENOVO".equals(Build.MANUFACTURER.trim().toUpperCase())) {
                            context.getPackageManager().getPackageInfo("com.zui.deviceidservice", 0);
                            supported = true;
                        }
                    } catch (Throwable ignored) {
                    }
                    if (supported) {
                        LenovoIdProvider.fetch(context);
                        return;
                    }
                    boolean isNubia = false;
                    try {
                        if ("NUBIA".equals(Build.MANUFACTURER.trim().toUpperCase())) {
                            isNubia = true;
                        }
                    } catch (Throwable ignored) {
                    }
                    if (isNubia) {
                        Uri uri = Uri.parse("content://cn.nubia.identity/identity");
                        ContentProviderClient client = context.getContentResolver().acquireContentProviderClient(uri);
                        if (client != null) {
                            // The provider client is closed right after the call; the id is stored
                            // only when the returned bundle has code 0 and a non-null id.
                            BaseBundle bundle = client.call("getOAID", null, null);
                            client.close();
                            if (bundle != null && bundle.getInt("code", -1) == 0) {
                                String id = bundle.getString("id");
                                if (id != null) {
                                    IdStore.getInstance().setOaid(id);
                                }
                            }
                        }
                    }
                } catch (Throwable ignored) {
                }
                return;
            case 14:
                ChangeMonitor changeMonitor = (ChangeMonitor) this.target;
                try {
                    // now is refreshed on every run, even when nothing is reported.
                    changeMonitor.now = System.currentTimeMillis();
                    int changeCount = changeMonitor.changeCount;
                    // Reports when the count changed since the last report, is above 1 and more
                    // than 180000 ms have passed; count 3, last reported 2 and 200000 ms since
                    // then reports, while 100000 ms does not.
                    if (!(changeCount == changeMonitor.reportedCount || changeCount <= 1 || changeMonitor.now - changeMonitor.lastReportTime <= 180000)) {
                        ReportEvent reportEvent = new ReportEvent(25);
                        ReportDispatcher.getInstance().dispatch(reportEvent);
                        changeMonitor.lastReportTime = changeMonitor.now;
                        // Recording the reported count stops the same count from being reported
                        // again.
                        changeMonitor.reportedCount = changeMonitor.changeCount;
                    }
                    return;
                } catch (Throwable ignored) {
                    return;
                }
            case 15:
                refreshAdIdentifiers();
                return;
            case 16:
                // Reports failure code 1 to the builder's listener if one is set; a
                // RemoteException from the call is only logged.
                AdLoadListener loaderListener = ((EmptyAdLoader) this.target).builder.listener;
                if (loaderListener != null) {
                    try {
                        loaderListener.onFailedToLoad(1);
                    } catch (RemoteException e) {
                        AdLog.warn("Could not notify onAdFailedToLoad event.", e);
                    }
                }
                return;
            case 17:
                // Same failure notice as kind 16, but the listener comes from the manager itself.
                AdLoadListener managerListener = ((EmptyAdManager) this.target).listener;
                if (managerListener != null) {
                    try {
                        managerListener.onFailedToLoad(1);
                    } catch (RemoteException e) {
                        AdLog.warn("Could not notify onAdFailedToLoad event.", e);
                    }
                }
                return;
            case 18:
                // Completes initialization with an empty status list; a missing listener is
                // skipped.
                ca statusListener = ((EmptyInitializer) this.target).statusListener;
                if (statusListener != null) {
                    try {
                        statusListener.C1(Collections.emptyList());
                    } catch (RemoteException e) {
                        AdLog.warn("Could not notify onComplete event.", e);
                    }
                }
                return;
            case 19:
                // A null target skips the call; a RemoteException is logged.
                Zc remoteListener = (Zc) this.target;
                if (remoteListener != null) {
                    try {
                        remoteListener.x(1);
                    } catch (RemoteException e) {
                        AdLog.error("#007 Could not call remote method.", e);
                    }
                }
                return;
            case 20:
                FastScrollBar fastScrollBar = (FastScrollBar) this.target;
                int animationState = fastScrollBar.animationState;
                ValueAnimator valueAnimator = fastScrollBar.showHideAnimator;
                // State 1 cancels the running animation first, state 2 goes straight to hiding,
                // and any other state leaves the bar alone.
                if (animationState == 1) {
                    valueAnimator.cancel();
                } else if (animationState != 2) {
                    return;
                }
                fastScrollBar.animationState = 3;
                // Animating from the current animated value to 0 over 500 ms lets a partly shown
                // bar fade from where it is instead of jumping.
                valueAnimator.setFloatValues((Float) valueAnimator.getAnimatedValue(), 0.0f);
                valueAnimator.setDuration(500);
                valueAnimator.start();
                return;
            case 21:
                dispatchPendingAnimations();
                return;
            case 22:
                ((StaggeredGridLayoutManager) this.target).J();
                return;
            case 23:
                ((AdRefresher) this.target).refresh();
                return;
            case 24:
                refreshInvalidatedTables();
                return;
            case 25:
                PendingWork pendingWork = (PendingWork) this.target;
                pendingWork.perform();
                return;
            case 26:
                startContentHashing();
                return;
            case 27:
                PressableView pressableView = (PressableView) this.target;
                // pendingStateUpdate is cleared before the refresh, so code that checks it during
                // drawableStateChanged sees null.
                pressableView.pendingStateUpdate = null;
                pressableView.drawableStateChanged();
                return;
            case 28:
                // The overflow menu is shown only when the toolbar has a menu view in i and that
                // view has a presenter in A.
                ActionMenuView actionMenuView = ((Toolbar) this.target).i;
                if (actionMenuView != null) {
                    OverflowMenuPresenter presenter = actionMenuView.A;
                    if (presenter != null) {
                        presenter.showOverflowMenu();
                        return;
                    }
                    return;
                }
                return;
            default:
                SessionTracker sessionTracker = (SessionTracker) this.target;
                // Reports only when a report is pending and the session is active; the pending
                // flag is cleared first, so a request is handled once even if it sends nothing.
                if (sessionTracker.pendingReport && sessionTracker.active) {
                    sessionTracker.pendingReport = false;
                    long uptimeMillis = SystemClock.uptimeMillis();
                    // Whole seconds, truncated: 1999 ms gives 1 and is reported, while 999 ms
                    // gives 0 and sends nothing.
                    long seconds = TimeUnit.MILLISECONDS.toSeconds(uptimeMillis - sessionTracker.startUptime);
                    if (seconds >= 1) {
                        SessionEvent sessionEvent = new SessionEvent(1, null, System.currentTimeMillis(), seconds, null);
                        sessionEvent.completed = true;
                        Handler handler = sessionTracker.client.handler;
                        // Message.obtain takes a message from the platform pool; what 21 and the
                        // event as obj are handed to the client's handler.
                        Message message = Message.obtain();
                        message.what = 21;
                        message.obj = sessionEvent;
                        handler.sendMessage(message);
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
