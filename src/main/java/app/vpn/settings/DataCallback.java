/*
 * One callback type serves three roles, each treating target differently. As an Observer it writes
 * the emitted string onto HomeFragment's start/stop button. As a failure listener it shows a toast
 * with the error through the fragment's activity. As a cursor mapper it fills a Map target.
 * Callers must pass the target that matches the role they use, or the cast throws
 * ClassCastException.
 */
package app.vpn.settings;

import android.database.Cursor;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.google.android.gms.tasks.OnFailureListener;
import app.data.ProfileQueries;
import kotlin.jvm.internal.Intrinsics;
import app.util.AppUtil;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class DataCallback implements Observer, OnFailureListener, ProfileQueries.CursorMapper {
    public  final Object target;

    public DataCallback(Object target) {
        this.target = target;
    }

    @Override
    public final void onChanged(Object text) {
        HomeFragment fragment = (HomeFragment) this.target;
        String label = (String) text;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        TextView textView = fragment.btnStartOrStopConnection;
        if (textView != null) {
            textView.setText(label);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("btnStartOrStopConnection");
            throw null;
        }
    }

    @Override
    public final void onFailure(Exception error) {
        Fragment fragment = (HomeFragment) this.target;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        AppUtil.showToast(fragment.requireActivity(), "Firebase Error getting data " + error);
    }

    // Groups (column 1, column 2) entries by the row id in column 0
    @Override
    public final Object appDataCursorToMap(Object input) {
        // Reading starts from the cursor's current position. Keys are boxed Long, so get and put
        // match. For example, rows (7,"a","b") and (7,"c","d") both land in the set under 7. The
        // method returns null; the result lives only in target.
        Map target = (Map) this.target;
        Cursor cursor = (Cursor) input;
        while(cursor.moveToNext()) {
            long rowId = cursor.getLong(0);
            Set entries = (Set)target.get(rowId);
            if (entries == null) {
                entries = new HashSet();
                target.put(rowId, entries);
            }
            entries.add(new ProfileQueries.ProfileEntry(cursor.getString(1), cursor.getString(2)));
        }
        return null;
    }
}
