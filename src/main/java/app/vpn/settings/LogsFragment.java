/*
 * Shows the app's log entries in a list and lets the user clear or share them from an options
 * menu. The adapter and layout manager are created lazily on first use, because both need the
 * attached activity. onCreateView builds the binding, onViewCreated connects the list to the
 * adapter and scrolls to the end, and onDestroyView detaches the adapter and drops the binding.
 * Clearing empties the shared AppLog store under its class lock. Sharing turns each entry into
 * time-and-text lines and sends them through a chooser.
 */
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
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.text.CharsKt;
import kotlin.text.StringsKt;
import app.util.collections.SizeUtils;
import app.adapters.LogAdapter;
import databinding.LogsFragmentBinding;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public final class LogsFragment extends Fragment implements LogAdapter.LogListener {

    /**
     * This is null outside the view's lifetime, and onViewCreated relies on it having been set by
     * onCreateView.
     */
    public LogsFragmentBinding binding;

    public final Lazy<LogAdapter> adapterLazy;

    public final Lazy<LinearLayoutManager> layoutManagerLazy;

    /**
     * This is set in onViewCreated from the binding. onDestroyView dereferences it, so the view
     * must have been created first.
     */
    public RecyclerView logListView;

    /**
     * Only the Lazy wrappers are built here. Their factories call requireActivity, so neither
     * value may be read before the fragment is attached.
     */
    public LogsFragment() {

        final class LayoutManagerFactory implements Function0<LinearLayoutManager> {
            @Override
            public final LinearLayoutManager invoke() {
                return new LinearLayoutManager(LogsFragment.this.requireActivity());
            }
        }
        this.layoutManagerLazy = LazyKt.lazy(new LayoutManagerFactory());

        final class AdapterFactory implements Function0<LogAdapter> {
            @Override
            public final LogAdapter invoke() {
                // The adapter gets the same LinearLayoutManager instance that the list uses,
                // because the Lazy returns one value for every call.
                return new LogAdapter(LogsFragment.this.layoutManagerLazy.getValue(), LogsFragment.this.requireActivity());
            }
        }
        this.adapterLazy = LazyKt.lazy(new AdapterFactory());
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        View inflate = layoutInflater.inflate(R.layout.fragment_logs, viewGroup, false);
        int rvLogsId = R.id.rv_logs;
        // The layout must contain rv_logs. If it does not, the resource name is put into a
        // NullPointerException instead of a view being returned.
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(inflate, rvLogsId);
        if (recyclerView != null) {
            this.binding = new LogsFragmentBinding((ConstraintLayout) inflate, recyclerView);
            // Without this call the fragment's onCreateOptionsMenu is not invoked, so the delete
            // and share items would not appear.
            setHasOptionsMenu(true);
            LogsFragmentBinding binding = this.binding;
            Intrinsics.checkNotNull(binding);
            ConstraintLayout constraintLayout = binding.root;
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
        // This is a scratch flag for the non-negative count check in the indent trimming below,
        // and it is reset to 1 after each line.
        int countCheck = 1;
        if (itemId == R.id.deleteLogs) {
            LogAdapter logAdapter = getLogAdapter();
            Objects.requireNonNull(logAdapter);
            // Clearing, flushing and signalling all happen under the AppLog class lock, so other
            // code synchronising on that class sees them as one step. The handler message is sent
            // only if a log handler is registered.
            synchronized (AppLog.class) {
                AppLog.entries.clear();
                AppLog.flushLogs();
                Handler handler = AppLog.logHandler;
                if (handler != null) {
                    handler.sendEmptyMessage(100);
                }
            }
            // The cleared notice is logged after the lock block ends. The adapter is then told
            // through its own handler, which must already exist or checkNotNull throws.
            AppLog.logInfo(R.string.logCleared);
            Handler adapterHandler = logAdapter.handler;
            Intrinsics.checkNotNull(adapterHandler);
            adapterHandler.sendEmptyMessage(1);
        } else if (itemId == R.id.shareLogs) {
            LogAdapter logAdapter = getLogAdapter();
            Objects.requireNonNull(logAdapter);
            Intent intent = new Intent(Intent.ACTION_SEND);
            String shareText = "";
            // Builds one text by appending each entry in adapter order. Each entry is wrapped in a
            // leading newline and indented trailing lines, then its common indent is stripped
            // using the same steps as Kotlin's trimIndent.
            for (LogMessage logMessage : logAdapter.logs) {
                StringBuilder textBuilder = new StringBuilder(shareText);
                StringBuilder entryBuilder = new StringBuilder("\n            ").append(logAdapter.formatTime(logMessage, 2));
                Intrinsics.checkNotNull(logMessage);
                String format = entryBuilder.append(logMessage.text(logAdapter.context)).append("\n            \n            ").toString();
                Intrinsics.checkNotNullParameter(format, "<this>");
                // Strip the common indentation of the entry's lines
                List<String> lines = StringsKt.lines(format);
                ArrayList<String> nonBlankLines = new ArrayList<>();
                for (String next : lines) {
                    if (!StringsKt.isBlank(next)) {
                        nonBlankLines.add(next);
                    }
                }
                // A line's indent is its count of leading whitespace characters. A line that is
                // all whitespace would count as its full length, but blank lines were already
                // filtered out above.
                ArrayList<Integer> indents = new ArrayList<>(SizeUtils.sizeOrDefault(nonBlankLines));
                Iterator<String> it = nonBlankLines.iterator();
                while (it.hasNext()) {
                    String line = it.next();
                    int indent = 0;
                    while (true) {
                        if (indent >= line.length()) {
                            indent = -1;
                            break;
                        } else if (!CharsKt.isWhitespace(line.charAt(indent))) {
                            break;
                        } else {
                            indent++;
                        }
                    }
                    if (indent == -1) {
                        indent = line.length();
                    }
                    indents.add(Integer.valueOf(indent));
                }
                // Finds the smallest indent over the non-blank lines. It is null when every line
                // is blank, and that case falls back to 0 below.
                Iterator<Integer> indentIterator = indents.iterator();
                Integer minIndent;
                if (!indentIterator.hasNext()) {
                    minIndent = null;
                } else {
                    minIndent = indentIterator.next();
                    while (indentIterator.hasNext()) {
                        Integer candidate = indentIterator.next();
                        if (minIndent.compareTo(candidate) > 0) {
                            minIndent = candidate;
                        }
                    }
                }
                int intValue = minIndent != null ? minIndent.intValue() : 0;
                // This is a capacity hint for the joined result: the entry's own length, since
                // trimming only removes characters.
                int capacity = lines.size() * 0 + format.length();
                // This is an identity mapping, so each kept line is just the substring after the
                // indent.
                Function1<String, String> indentFunction = line -> line;
                int lastIndex = lines.size() - 1;
                ArrayList<String> trimmedLines = new ArrayList<>();
                Iterator<String> lineIterator = lines.iterator();
                int index = 0;
                while (lineIterator.hasNext()) {
                    Object element = lineIterator.next();
                    int nextIndex = index + 1;
                    if (index < 0) {
                        CollectionsKt.throwIndexOverflow();
                        throw null;
                    }
                    String line = (String) element;
                    // The first and last lines are dropped when blank; any other line, blank or
                    // not, is kept with up to minIndent characters cut from its start. For
                    // example, lines "", "    T msg", "    ", "    " with minIndent 4 yield "T
                    // msg" and "" joined by a newline.
                    if (index != 0 && index != lastIndex || !StringsKt.isBlank(line)) {
                        Intrinsics.checkNotNullParameter(line, "<this>");
                        if (intValue < 0) {
                            countCheck = 0;
                        }
                        if (countCheck == 0) {
                            String message = "Requested character count " + intValue + " is less than zero.";
                            throw new IllegalArgumentException(message);
                        }
                        int length = line.length();
                        // This cuts at most the line's own length, so a shorter middle line, such
                        // as a whitespace-only one, becomes empty instead of throwing.
                        if (intValue <= length) {
                            length = intValue;
                        }
                        String substring = line.substring(length);
                        Intrinsics.checkNotNullExpressionValue(substring, "this as java.lang.String).substring(startIndex)");
                        String transformed = indentFunction.invoke(substring);
                        if (transformed != null) {
                            line = transformed;
                        }
                    } else {
                        line = null;
                    }
                    if (line != null) {
                        trimmedLines.add(line);
                    }
                    countCheck = 1;
                    index = nextIndex;
                }
                StringBuilder joined = new StringBuilder(capacity);
                // Joins the kept lines with newlines, with no prefix, no postfix and no limit.
                CollectionsKt.joinTo(trimmedLines, joined, "\n", "", "", -1, "...", null);
                String joinedText = joined.toString();
                Intrinsics.checkNotNullExpressionValue(joinedText, "mapIndexedNotNull { inde\u2026\"\\n\")\n        .toString()");
                // textBuilder was seeded with the previous shareText, so each entry is appended
                // after the ones before it.
                shareText = textBuilder.append(joinedText).toString();
                countCheck = 1;
            }
            intent.putExtra(Intent.EXTRA_TEXT, shareText);
            intent.putExtra(Intent.EXTRA_SUBJECT, logAdapter.context.getString(R.string.ics_openvpn_log_file));
            intent.setType("text/plain");
            logAdapter.context.startActivity(Intent.createChooser(intent, "Send Logfile"));
        }
        // false is returned for every item, including the two handled above.
        return false;
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        // The adapter reports back through LogListener, and both callbacks in this class are
        // empty.
        getLogAdapter().listener = this;
        LogsFragmentBinding binding = this.binding;
        Intrinsics.checkNotNull(binding);
        RecyclerView recyclerView = binding.rvLogs;
        Intrinsics.checkNotNullExpressionValue(recyclerView, "binding.rvLogs");
        this.logListView = recyclerView;
        recyclerView.setAdapter(getLogAdapter());
        RecyclerView listView = this.logListView;
        if (listView != null) {
            listView.setLayoutManager(this.layoutManagerLazy.getValue());
            LinearLayoutManager layoutManager = getLogAdapter().layoutManager;
            // Scrolls to the last position, itemCount - 1, so the list opens at its end.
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
        return this.adapterLazy.getValue();
    }
}
