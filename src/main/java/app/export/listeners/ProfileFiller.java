/*
 * Copies each value of a saved SSH custom profile into the matching text input of
 * CustomSshProfileActivity. A null profile leaves the form untouched. Values read through
 * getOpenssh, getStunnel, getDropbear and getProxyPort are turned into text with String.valueOf;
 * the rest go in as returned. The inputs are filled in a fixed order, and the first unset one
 * throws.
 */
package app.export.listeners;

import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;
import com.telrizo.custom24clan.activities.CustomSshProfileActivity;
import com.telrizo.custom24clan.model.SshCustomProfile;

public final class ProfileFiller implements Runnable
{
    /**
     * May be null, in which case run does nothing.
     */
    public final SshCustomProfile profile;
    public final CustomSshProfileActivity activity;

    public ProfileFiller(SshCustomProfile sshProfile, CustomSshProfileActivity customSshProfileActivity)
    {
        this.profile = sshProfile;
        this.activity = customSshProfileActivity;
    }

    @Override
    public final void run()
    {
        SshCustomProfile profile = this.profile;
        CustomSshProfileActivity a = this.activity;
        Intrinsics.checkNotNullParameter(a, "this$0");
        // A null profile skips every write, and the inputs keep whatever they already hold.
        if (profile != null)
        {
            // Each unset-field check reports an et-prefixed name such as etName rather than the
            // Java field name, and that text is what appears in the error.
            TextView nameField = a.nameInput;
            if (nameField == null)
            {
                Intrinsics.throwUninitializedPropertyAccessException("etName");
                throw null;
            }
            // The fields are filled in order; if a later input is unset, the earlier ones already
            // hold the profile's values when the exception is thrown.
            nameField.setText(profile.getName());
            TextView addressField = a.addressInput;
            if (addressField == null)
            {
                Intrinsics.throwUninitializedPropertyAccessException("etAddress");
                throw null;
            }
            addressField.setText(profile.getAddress());
            TextView openSshField = a.openSshInput;
            if (openSshField == null)
            {
                Intrinsics.throwUninitializedPropertyAccessException("etOpenSsh");
                throw null;
            }
            // String.valueOf turns this value into text for setText, as for the stunnel, Dropbear
            // and proxy port values below.
            openSshField.setText(String.valueOf(profile.getOpenssh()));
            TextView stunnelField = a.stunnelInput;
            if (stunnelField == null)
            {
                Intrinsics.throwUninitializedPropertyAccessException("etStunnel");
                throw null;
            }
            stunnelField.setText(String.valueOf(profile.getStunnel()));
            TextView dropbearField = a.dropbearInput;
            if (dropbearField == null)
            {
                Intrinsics.throwUninitializedPropertyAccessException("etDropbear");
                throw null;
            }
            dropbearField.setText(String.valueOf(profile.getDropbear()));
            TextView usernameField = a.usernameInput;
            if (usernameField == null)
            {
                Intrinsics.throwUninitializedPropertyAccessException("etUsername");
                throw null;
            }
            usernameField.setText(profile.getUsername());
            TextView passwordField = a.passwordInput;
            if (passwordField == null)
            {
                Intrinsics.throwUninitializedPropertyAccessException("etPassword");
                throw null;
            }
            passwordField.setText(profile.getPassword());
            TextView proxyHostField = a.proxyHostInput;
            if (proxyHostField == null)
            {
                Intrinsics.throwUninitializedPropertyAccessException("etProxyHost");
                throw null;
            }
            proxyHostField.setText(profile.getProxyHost());
            TextView proxyPortField = a.proxyPortInput;
            if (proxyPortField == null)
            {
                Intrinsics.throwUninitializedPropertyAccessException("etProxyPort");
                throw null;
            }
            // The proxy port goes through String.valueOf, like the OpenSSH, stunnel and Dropbear
            // values.
            proxyPortField.setText(String.valueOf(profile.getProxyPort()));
            TextView publicKeyField = a.publicKeyInput;
            if (publicKeyField == null)
            {
                Intrinsics.throwUninitializedPropertyAccessException("etPublicKey");
                throw null;
            }
            publicKeyField.setText(profile.getPublicKey());
            TextView nameServerField = a.nameServerInput;
            if (nameServerField == null)
            {
                Intrinsics.throwUninitializedPropertyAccessException("etNameServer");
                throw null;
            }
            // The name server is the last input filled; nothing is written back to the profile.
            nameServerField.setText(profile.getNameServer());
        }
    }
}
