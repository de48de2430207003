package app.export.listeners;

import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;
import com.telrizo.custom24clan.activities.CustomSshProfileActivity;
import com.telrizo.custom24clan.model.SshCustomProfile;

/**
 * Copies a saved profile into the edit form's inputs. A null profile leaves every input unchanged.
 */
public final class ProfileFiller implements Runnable
{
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
        // The activity must already have bound all eleven inputs. The first unbound one throws,
        // and the inputs before it have already been filled.
        SshCustomProfile p = this.profile;
        CustomSshProfileActivity a = this.activity;
        Intrinsics.checkNotNullParameter(a, "this$0");
        if (p != null)
        {
            TextView textView = a.nameInput;
            if (textView == null)
            {
                // The error names the property etName, not nameInput. The throw below is never
                // reached, because the call above always throws.
                Intrinsics.throwUninitializedPropertyAccessException("etName");
                throw null;
            }
            textView.setText(p.getName());
            TextView textView2 = a.addressInput;
            if (textView2 == null)
            {
                Intrinsics.throwUninitializedPropertyAccessException("etAddress");
                throw null;
            }
            textView2.setText(p.getAddress());
            TextView textView3 = a.openSshInput;
            if (textView3 == null)
            {
                Intrinsics.throwUninitializedPropertyAccessException("etOpenSsh");
                throw null;
            }
            // String.valueOf turns the value into text. If the value were an int passed directly,
            // setText(int) would treat it as a string resource id.
            textView3.setText(String.valueOf(p.getOpenssh()));
            TextView textView4 = a.stunnelInput;
            if (textView4 == null)
            {
                Intrinsics.throwUninitializedPropertyAccessException("etStunnel");
                throw null;
            }
            textView4.setText(String.valueOf(p.getStunnel()));
            TextView textView5 = a.dropbearInput;
            if (textView5 == null)
            {
                Intrinsics.throwUninitializedPropertyAccessException("etDropbear");
                throw null;
            }
            textView5.setText(String.valueOf(p.getDropbear()));
            TextView textView6 = a.usernameInput;
            if (textView6 == null)
            {
                Intrinsics.throwUninitializedPropertyAccessException("etUsername");
                throw null;
            }
            textView6.setText(p.getUsername());
            TextView textView7 = a.passwordInput;
            if (textView7 == null)
            {
                Intrinsics.throwUninitializedPropertyAccessException("etPassword");
                throw null;
            }
            textView7.setText(p.getPassword());
            TextView textView8 = a.proxyHostInput;
            if (textView8 == null)
            {
                Intrinsics.throwUninitializedPropertyAccessException("etProxyHost");
                throw null;
            }
            textView8.setText(p.getProxyHost());
            TextView textView9 = a.proxyPortInput;
            if (textView9 == null)
            {
                Intrinsics.throwUninitializedPropertyAccessException("etProxyPort");
                throw null;
            }
            textView9.setText(String.valueOf(p.getProxyPort()));
            TextView textView10 = a.publicKeyInput;
            if (textView10 == null)
            {
                Intrinsics.throwUninitializedPropertyAccessException("etPublicKey");
                throw null;
            }
            textView10.setText(p.getPublicKey());
            TextView textView11 = a.nameServerInput;
            if (textView11 == null)
            {
                Intrinsics.throwUninitializedPropertyAccessException("etNameServer");
                throw null;
            }
            textView11.setText(p.getNameServer());
        }
    }
}
