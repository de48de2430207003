package app.export.callbacks;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnFailureListener;
import com.telrizo.custom24clan.activities.ExportActivity;

import app.util.AppUtil;

/**
 * Reports a failed cloud export.
 */
public final class ExportFailureListener implements OnFailureListener {
    public final ExportActivity activity;

    public ExportFailureListener(ExportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(@NonNull Exception e) {
        AppUtil.showToast(this.activity, "Export failed: " + e.getMessage());
    }
}
