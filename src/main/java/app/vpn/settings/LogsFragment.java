package app.vpn.settings;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telrizo.custom24clan.R;

import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBindings;
import app.model.LogMessage;
import kotlin.jvm.internal.Intrinsics;
import app.vpn.status.AppLog;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;
import app.adapters.LogAdapter;
import t3.LogsFragmentBinding;

import java.util.LinkedList;
import java.util.Objects;

/**
 * Shows the shared app log in a list and offers clear and share actions from the options menu.
 */
public final class LogsFragment extends Fragment implements LogAdapter.LogListener {

    public LogsFragmentBinding binding;

    public final Lazy adapterLazy;

    public final Lazy layoutManagerLazy;

    public RecyclerView logListView;

    public LogsFragment() {

        // The layout manager and adapter are built lazily on first use, not in the constructor.
        // The adapter factory reads the layout manager from its Lazy, so both share one instance.
        final class LayoutManagerFactory implements Function0 {
            @Override
            public final Object invoke() {
                return new LinearLayoutManager(LogsFragment.this.requireActivity());
            }
        }
        this.layoutManagerLazy = LazyKt.lazy(new LayoutManagerFactory());

        final class AdapterFactory implements Function0 {
            @Override
            public final Object invoke() {
                return new LogAdapter((LinearLayoutManager) LogsFragment.this.layoutManagerLazy.getValue(), LogsFragment.this.requireActivity());
            }
        }
        this.adapterLazy = LazyKt.lazy(new AdapterFactory());
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // The view is not attached to the container here; it is returned to the caller instead.
        View inflate = layoutInflater.inflate(R.layout.fragment_logs, viewGroup, false);
        int rvLogsId = R.id.rv_logs;
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(inflate, rvLogsId);
        // A layout without rv_logs fails with a NullPointerException naming the missing resource.
        if (recyclerView != null) {
            this.binding = new LogsFragmentBinding((ConstraintLayout) inflate, recyclerView);
            setHasOptionsMenu(true);
            LogsFragmentBinding binding = this.binding;
            Intrinsics.checkNotNull(binding);
            ConstraintLayout constraintLayout = (ConstraintLayout) binding.root;
            Intrinsics.checkNotNullExpressionValue(constraintLayout, "binding.root");
            return constraintLayout;
        }
        String resourceName = inflate.getResources().getResourceName(rvLogsId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDestroyView() {
        // Binding is non-null only between onCreateView creating it and this call. Detaching the
        // adapter makes it stop listening to AppLog.
        this.logListView.setAdapter(null);
        super.onDestroyView();
        this.binding = null;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        Intrinsics.checkNotNullParameter(menuItem, "item");
        int itemId = menuItem.getItemId();
        if (itemId == R.id.deleteLogs) {
            LogAdapter logAdapter = getLogAdapter();
            Objects.requireNonNull(logAdapter);
            LinkedList<LogMessage> logEntries = AppLog.entries;
            // Clear, flush and notify all happen under the AppLog class lock, so other code
            // synchronizing on AppLog never sees a half-cleared list.
            synchronized (AppLog.class) {
                AppLog.entries.clear();
                AppLog.flushLogs();
                Handler handler = AppLog.logHandler;
                if (handler != null) {
                    handler.sendEmptyMessage(100);
                }
            }
            // The "log cleared" entry is logged after the lock is released.
            AppLog.logInfo(R.string.logCleared);
            Handler handler2 = logAdapter.handler;
            Intrinsics.checkNotNull(handler2);
            handler2.sendEmptyMessage(1);
        } else if (itemId == R.id.shareLogs) {
            LogAdapter logAdapter2 = getLogAdapter();
            Objects.requireNonNull(logAdapter2);
            Intent intent = new Intent("android.intent.action.SEND");
            // Each entry is its time followed by its text, one line each.
            String shareText = "";
            for (LogMessage logMessage : logAdapter2.logs) {
                Intrinsics.checkNotNull(logMessage);
                shareText = shareText + StringsKt.trimIndent("\n            " + logAdapter2.formatTime(logMessage, 2) + logMessage.text(logAdapter2.context) + "\n            \n            ");
            }
            // The whole log is sent as plain text through a system chooser.
            intent.putExtra("android.intent.extra.TEXT", shareText);
            intent.putExtra("android.intent.extra.SUBJECT", logAdapter2.context.getString(R.string.ics_openvpn_log_file));
            intent.setType("text/plain");
            logAdapter2.context.startActivity(Intent.createChooser(intent, "Send Logfile"));
        }
        // Returns false for every item, including the two handled above.
        return false;
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        // The listener is attached before the adapter is set on the list.
        getLogAdapter().listener = this;
        LogsFragmentBinding binding = this.binding;
        Intrinsics.checkNotNull(binding);
        RecyclerView recyclerView = (RecyclerView) binding.rvLogs;
        Intrinsics.checkNotNullExpressionValue(recyclerView, "binding.rvLogs");
        this.logListView = recyclerView;
        recyclerView.setAdapter(getLogAdapter());
        RecyclerView recyclerView2 = this.logListView;
        if (recyclerView2 != null) {
            recyclerView2.setLayoutManager((LinearLayoutManager) this.layoutManagerLazy.getValue());
            LinearLayoutManager layoutManager = getLogAdapter().layoutManager;
            layoutManager.scrollToPosition(layoutManager.getItemCount() - 1);
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("logListView");
        throw null;
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        Intrinsics.checkNotNullParameter(menu, "menu");
        Intrinsics.checkNotNullParameter(menuInflater, "inflater");
        menuInflater.inflate(R.menu.menu_logs, menu);
    }

    @Override
    public final void onLogsCleared() {
    }

    @Override
    public final void onLogsChanged() {
    }

    public final LogAdapter getLogAdapter() {
        return (LogAdapter) this.adapterLazy.getValue();
    }
}
