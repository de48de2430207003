/*
 * Lets the importer report back which connection modes an imported config turns on.
 */
package listeners;

import kotlin.Triple;

/**
 * Told by SettingsImporter which modes an imported config uses.
 */
public interface SettingsImportCallback {
    void onImported(Triple<Boolean, Boolean, Boolean> payloadSslDnstt, boolean proxy);
}
