package app.nav;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.MenuItem;

import androidx.appcompat.app.AlertDialog;
import androidx.core.view.GravityCompat;

import com.google.android.material.navigation.NavigationView;
import com.telrizo.custom24clan.MainActivity;
import com.telrizo.custom24clan.R;
import com.telrizo.custom24clan.activities.CustomSshProfileActivity;

import app.settings.CopyDeviceIdListener;
import app.settings.NoOpClickListener;
import app.settings.OpenChannelListener;
import app.settings.ThemeSettingsActivity;

/**
 * The drawer's items: the custom SSH profile screen, the device ID dialog and the join-channel
 * dialog. The drawer is closed after each.
 */
public final class DrawerItemListener implements NavigationView.OnNavigationItemSelectedListener {
    public final MainActivity activity;

    public DrawerItemListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onNavigationItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.menu_custom_ssh_profile) {
            activity.startActivity(new Intent(activity, CustomSshProfileActivity.class));
        } else if (itemId == R.id.menu_device_id) {
            showDeviceIdDialog(activity);
        } else if (itemId == R.id.menu_join_channel) {
            showChannelDialog(activity);
        }
        activity.drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    /** The device ID (getDeviceIdHash) with Copy and Close. */
    public static void showDeviceIdDialog(ThemeSettingsActivity activity) {
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        new AlertDialog.Builder(activity)
                .setTitle(R.string.menu_device_id)
                .setMessage(activity.getDeviceIdHash())
                .setPositiveButton(R.string.copy, new CopyDeviceIdListener(activity, clipboard))
                .setNegativeButton(R.string.close, NoOpClickListener.INSTANCE)
                .show();
    }

    /** The invitation to join the channel; Join opens it (OpenChannelListener clears keyJoinChannel). */
    public static void showChannelDialog(ThemeSettingsActivity activity) {
        new AlertDialog.Builder(activity)
                .setTitle(R.string.menu_join_channel)
                .setMessage(R.string.message_join_channel)
                .setPositiveButton(R.string.join, new OpenChannelListener(activity))
                .setNegativeButton(R.string.close, NoOpClickListener.INSTANCE)
                .show();
    }
}
