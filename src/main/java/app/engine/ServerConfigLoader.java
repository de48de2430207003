/*
 * Holds two untyped fields that are used in two separate ways. With a Context and
 * SharedPreferences, it reads an encrypted JSON config and decrypts it with a key from
 * preferences. It then parses the servers and networks arrays with Gson and merges them with the
 * saved profile and preferences into a connection Bundle. With a settings source and a key, lookUp
 * serves one string setting from a content provider through a static cache that is cleared when
 * the content changes. Each method casts the fields to the types it needs, so only the methods
 * matching the constructor used will work.
 */
package app.engine;

import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;

import com.telrizo.custom24clan.model.SshCustomProfile;
import com.telrizo.custom24clan.model.jsonentity.JsonConfig;
import com.telrizo.custom24clan.model.jsonentity.Networks;
import com.telrizo.custom24clan.model.jsonentity.Servers;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import com.google.gson.Gson;

import kotlin.text.StringsKt;

import security.ConfigCipher;

/**
 * Reads the server configuration and builds connection bundles from it.
 * The same holder also serves a cached settings lookup by key.
 */
public final class ServerConfigLoader implements gmsmeasurement.GservicesLookup {

    // Context, or the settings source for the lookup.
    public Object primary;
    // Preferences, or the key for the lookup.
    public Object secondary;

    public ServerConfigLoader() {}

    /**
     * Instantiates a new config loader.
     *
     * @param context           the context
     * @param defaultPreference the default preference
     */
    public ServerConfigLoader(Context context, SharedPreferences defaultPreference) {
        this.primary = context;
        this.secondary = defaultPreference;
    }

    /**
     * Instantiates a settings lookup for one key.
     *
     * @param loader the settings source
     * @param key    the key to look up
     */
    public ServerConfigLoader(gmsmeasurement.GservicesSource loader, String key) {
        this.primary = loader;
        this.secondary = key;
    }

    /**
     * Reads the config file, falling back to the bundled asset, and decrypts it into a json object.
     *
     * @return the json object, or null on failure
     */
    public final JSONObject readConfigJson() {
        // jsonObject stays null on any failure, whether a missing asset, a decryption error or
        // invalid JSON, because the outer catch prints and swallows everything.
        JSONObject jsonObject = null;
        try {
            final Context context = (Context) primary;
            String content;
            final File file = new File(context.getFilesDir(), "configs.json");
            // A configs.json in the app's files directory takes priority over the bundled asset of
            // the same name.
            if (file.exists()) {
                final InputStream is = new FileInputStream(file);
                final StringBuilder sb = new StringBuilder();
                try {
                    final Reader reader = new BufferedReader(new InputStreamReader(is));
                    int n;
                    final char[] buffer = new char[1024];
                    // Reads 1024 chars at a time until read stops returning a positive count. A
                    // read error is only printed, and whatever text arrived before it is still
                    // decrypted and parsed.
                    while ((n = reader.read(buffer, 0, buffer.length)) > 0) {
                        sb.append(buffer, 0, n);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                is.close();
                content = sb.toString();
                // Decryption runs before parsing, so the JSON parser only ever sees the decrypted
                // text.
                content = decryptConfig(content);
                jsonObject = new JSONObject(content);
            } else {
                final InputStream is = context.getAssets().open("configs.json");
                final StringBuilder sb = new StringBuilder();
                try {
                    final Reader reader = new BufferedReader(new InputStreamReader(is));
                    int n;
                    final char[] buffer = new char[1024];
                    while ((n = reader.read(buffer, 0, buffer.length)) > 0) {
                        sb.append(buffer, 0, n);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                is.close();
                content = sb.toString();
                content = decryptConfig(content);
                jsonObject = new JSONObject(content);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject;
    }


    /**
     * Read servers list.
     *
     * @return the list
     */
    public final List<Servers> readServers() {
        try {
            final List<Servers> serversList = new ArrayList<>();
            final JSONObject jsonObject = readConfigJson();
            if (jsonObject != null) {
                // getJSONArray throws when "servers" is missing or isn't an array. The catch then
                // returns an empty list, as it does when any element fails to parse, so a partial
                // list is never returned; a null config yields an empty list.
                JSONArray jsonArray = jsonObject.getJSONArray("servers");
                int length = jsonArray.length();
                final Gson gson = new Gson();
                for (int i = 0; i < length; i++) {
                    JSONObject jsonServer = jsonArray.getJSONObject(i);
                    // Each element is turned back into a string and mapped by Gson onto Servers;
                    // readNetworks below follows the same steps for "networks".
                    Servers servers = gson.fromJson(jsonServer.toString(), Servers.class);
                    serversList.add(servers);
                }
            }
            return serversList;
        } catch (Exception e) {
            return Collections.emptyList();
        }

    }

    /**
     * Read networks list.
     *
     * @return the list
     */
    public final List<Networks> readNetworks() {
        try {
            final List<Networks> networksList = new ArrayList<>();
            final JSONObject jsonObject = readConfigJson();
            if (jsonObject != null) {
                JSONArray jsonArray = jsonObject.getJSONArray("networks");
                int length = jsonArray.length();
                final Gson gson = new Gson();
                for (int i = 0; i < length; i++) {
                    JSONObject jsonServer = jsonArray.getJSONObject(i);
                    Networks networks = gson.fromJson(jsonServer.toString(), Networks.class);
                    networksList.add(networks);
                }
            }
            return networksList;
        } catch (Exception e) {
            return Collections.emptyList();
        }

    }

    /**
     * Decrypt configs file string.
     *
     * @param configFile the config file
     * @return the string
     */
    public final String decryptConfig(String configFile) {
        // The key comes from the "keyCipher" preference, which requires secondary to hold
        // SharedPreferences, as the Context constructor sets it.
        final String key = ((SharedPreferences) secondary).getString("keyCipher", "");
        return ConfigCipher.decrypt(key, configFile);
    }

    /**
     * Looks up the value for the key, caching results until the observed content changes.
     */
    @Override
    public final Object lookUp() {
        // In this mode primary holds the settings source and secondary the key; with the other
        // constructor these casts throw ClassCastException.
        final gmsmeasurement.GservicesSource loader = (gmsmeasurement.GservicesSource) primary;
        final String key = (String) secondary;
        final ContentResolver contentResolver = loader.context.getContentResolver();
        final Object version;
        // All cache state on gmsmeasurement.GservicesCache is guarded by its class lock.
        synchronized (gmsmeasurement.GservicesCache.class) {
            // The first call creates the cache and a version token and registers an observer on
            // the content URI, including descendant URIs. Later calls clear all five caches and
            // make a new token whenever contentChanged was set.
            if (gmsmeasurement.GservicesCache.cache == null) {
                gmsmeasurement.GservicesCache.contentChanged.set(false);
                gmsmeasurement.GservicesCache.cache = new HashMap<>();
                gmsmeasurement.GservicesCache.versionToken = new Object();
                contentResolver.registerContentObserver(gmsmeasurement.GservicesCache.CONTENT_URI, true, new gmsmeasurement.GservicesObserver());
            } else if (gmsmeasurement.GservicesCache.contentChanged.getAndSet(false)) {
                gmsmeasurement.GservicesCache.cache.clear();
                gmsmeasurement.GservicesCache.booleanCache.clear();
                gmsmeasurement.GservicesCache.intCache.clear();
                gmsmeasurement.GservicesCache.longCache.clear();
                gmsmeasurement.GservicesCache.floatCache.clear();
                gmsmeasurement.GservicesCache.versionToken = new Object();
            }
            version = gmsmeasurement.GservicesCache.versionToken;
            // A cached null also counts as a hit, because containsKey separates "looked up, not
            // found" from "never looked up"; a key missing from the provider is therefore not
            // queried again.
            if (gmsmeasurement.GservicesCache.cache.containsKey(key)) {
                return gmsmeasurement.GservicesCache.cache.get(key);
            }
        }
        // The provider query runs outside the lock. The version token captured above tells whether
        // the cache was reset meanwhile, in which case the result is returned but not stored.
        String result = null;
        final Cursor cursor = contentResolver.query(gmsmeasurement.GservicesCache.CONTENT_URI, null, null, new String[]{key}, null);
        // A null cursor returns null without caching, so the next call queries again. Otherwise
        // the key goes in as the selection argument, and column 1 of the first row is taken as the
        // value.
        if (cursor != null) {
            try {
                if (!cursor.moveToFirst()) {
                    synchronized (gmsmeasurement.GservicesCache.class) {
                        // Only cache when no change happened since the lookup started.
                        if (version == gmsmeasurement.GservicesCache.versionToken) {
                            gmsmeasurement.GservicesCache.cache.put(key, null);
                        }
                    }
                } else {
                    String value = cursor.getString(1);
                    if (value != null && value.equals(null)) {
                        value = null;
                    }
                    synchronized (gmsmeasurement.GservicesCache.class) {
                        if (version == gmsmeasurement.GservicesCache.versionToken) {
                            gmsmeasurement.GservicesCache.cache.put(key, value);
                        }
                    }
                    result = value;
                }
            } finally {
                cursor.close();
            }
        }
        return result;
    }

    /**
     * Build connection bundle.
     *
     * @param isConnectionProfile the is connection use profile
     * @param isSshOverCustom     the is connection in custom
     * @param idServer            the spinner server result
     * @param idNetwork           the server network result
     * @param connectionInCustom  the spinner network result
     * @param defaultPreferences  the default preferences
     * @return the bundle
     */
    public final Bundle buildConnectionBundle(boolean isConnectionProfile, boolean isSshOverCustom, int idServer, int idNetwork, String connectionInCustom, SharedPreferences defaultPreferences) {
        // Settings come from secondary; the defaultPreferences argument is read only for the
        // net-stat flag.
        final SharedPreferences sharedPreferences = (SharedPreferences) secondary;
        // The saved custom profile is parsed on every call, but its fields are read only when
        // isConnectionProfile is true.
        SshCustomProfile sshCustomProfile = new Gson().fromJson(sharedPreferences.getString("keySshCustomObjectsProfile", ""), SshCustomProfile.class);
        // The config object is turned into its JSON text for Gson. readServers and readNetworks
        // each read and decrypt the config again, so one call reads it three times.
        final JsonConfig config = new Gson().fromJson(readConfigJson() + "", JsonConfig.class);
        // idServer and idNetwork are list positions; an out-of-range index, or an empty list after
        // a read failure, throws IndexOutOfBoundsException.
        final Servers server = readServers().get(idServer);
        final Networks network = readNetworks().get(idNetwork);
        final String serverName = server.getServerName();
        String serverHost = isConnectionProfile ? sshCustomProfile.getAddress() : server.getServerAddress();
        String username = isConnectionProfile ? sshCustomProfile.getUsername() : server.getServerAuth().getAuthUsername();
        String password = isConnectionProfile ? sshCustomProfile.getPassword() : server.getServerAuth().getAuthPassword();
        String remoteProxy = network.getCustomProxy().getProxyHost();
        int remotePort = network.getCustomProxy().getProxyPort();
        // Without a profile, an empty proxy host falls back to the server address and a proxy port
        // of 0 becomes 8000. For example, host "" with port 0 yields the server address and port
        // 8000.
        remoteProxy = isConnectionProfile ? sshCustomProfile.getProxyHost() : remoteProxy.length() > 0 ? remoteProxy : server.getServerAddress();
        remotePort = isConnectionProfile ? sshCustomProfile.getProxyPort() : remotePort == 0 ? 8000 : remotePort;
        final boolean overrideProxy = sharedPreferences.getBoolean("keyOverridingProxy", false);
        final boolean overrideProxyForServer = sharedPreferences.getBoolean("keyOverridingProxyByServer", false);
        // The stored proxy override applies only in custom mode, with overriding on and per-server
        // overriding off. Its "host:port" text is split on ':', so "h:3128" gives host "h" and
        // port 3128. A value without ':' throws IndexOutOfBoundsException, and a non-numeric port
        // throws NumberFormatException.
        if (isSshOverCustom && overrideProxy && !overrideProxyForServer) {
            String proxyHost = sharedPreferences.getString("keyOverrideWithCustomProxy", null);
            if (proxyHost == null) {
                proxyHost = "127.0.0.1:2222";
            }
            final List<String> substrings = StringsKt.split(proxyHost, new String[]{":"}, false, 0);
            remoteProxy = substrings.get(0);
            remotePort = Integer.parseInt(substrings.get(1));
        }
        final String pubKey = isConnectionProfile ? sshCustomProfile.getPublicKey() : config.getDns().getPublicKey();
        final String nameServer = isConnectionProfile ? sshCustomProfile.getNameServer() : config.getDns().getNameServer();
        // In custom mode the tunnel is "ssh" when the chosen method contains "ssh" and "ovpn"
        // otherwise; outside custom mode, the network's VPN type is used. Every contains check
        // here is case-sensitive.
        String tunnelType = StringsKt.contains(connectionInCustom, "ssh", false) ? "ssh" : "ovpn";
        tunnelType = !isSshOverCustom ? network.getNetworkVpnType() : tunnelType;
        final String connectionMethod = isSshOverCustom ? connectionInCustom : network.getNetworkConnection();
        final boolean isTunSsh = StringsKt.contains(tunnelType, "ssh", false);
        final boolean isConnectionDirect = StringsKt.contains(connectionMethod, "direct", false);
        final boolean isConnectionPayload = StringsKt.contains(connectionMethod, "http", false) || StringsKt.contains(connectionMethod, "payload", false);
        // First match wins. "direct" gives the dropbear port for a profile or ssh tunnel, else
        // OpenVPN TCP. "http" or "payload" without "ssl" on a non-ovpn tunnel gives OpenSSH. "udp"
        // gives OpenVPN UDP and "tcp" gives OpenVPN TCP. "dns_over" gives dropbear for a profile
        // or ssh tunnel, else OpenVPN UDP. Anything else gives stunnel for a profile or ssh
        // tunnel, else OpenVPN SSL. For example, "http_payload" over ssh without a profile picks
        // the config's OpenSSH port.
        int serverPort = isConnectionDirect ? isConnectionProfile ? sshCustomProfile.getDropbear() : isTunSsh ? config.getPort().getServerPortDropbear() :
                config.getPort().getServerPortOpenVpnTcp() :
                isConnectionPayload && !StringsKt.contains(connectionMethod, "ssl", false) && !StringsKt.contains(tunnelType, "ovpn", false) ? isConnectionProfile ? sshCustomProfile.getOpenssh() :
                        config.getPort().getServerPortOpenssh() : StringsKt.contains(connectionMethod, "udp", false) ? config.getPort().getServerPortOpenVpnUdp() :
                        StringsKt.contains(connectionMethod, "tcp", false) ? config.getPort().getServerPortOpenVpnTcp() : StringsKt.contains(connectionMethod, "dns_over", false) ?
                                isConnectionProfile ? sshCustomProfile.getDropbear() : isTunSsh ? config.getPort().getServerPortDropbear() :
                                        config.getPort().getServerPortOpenVpnUdp() : isConnectionProfile ? sshCustomProfile.getStunnel() : isTunSsh ?
                                        config.getPort().getServerPortStunnel() : config.getPort().getServerPortOpenVpnSsl();
        // A port set on the server replaces the derived one, and a non-zero custom network port
        // replaces both except in custom mode.
        serverPort = server.getServerPort() != null ? server.getServerPort() : serverPort;
        serverPort = network.getCustomServerPort() == 0 || isSshOverCustom ? serverPort : network.getCustomServerPort();
        final String customPayload = sharedPreferences.getString("keyCustomPayload", "");
        final String customSNI = sharedPreferences.getString("keyCustomSNI", "");
        final String customDNS = sharedPreferences.getString("keyCustomDNS", "");
        final String payload = isSshOverCustom ? customPayload : network.getNetworkPayload();
        final String sni = isSshOverCustom ? customSNI : network.getNetworkSni();
        final String dns = isSshOverCustom ? customDNS : network.getNetworkDns();
        final SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("keyVpnTypeConnection", tunnelType);
        editor.apply();
        Bundle bundle = new Bundle();
        bundle.putString("keySelectedServerName", serverName);
        bundle.putInt("keyLocalPort", 1080);
        bundle.putBoolean("keyConfigLock", false);
        // In profile mode the name comes from the profile and the locale is a fixed globe symbol;
        // otherwise both come from the stored server selection.
        bundle.putString("keyCountryName", isConnectionProfile ? sshCustomProfile.getName() : sharedPreferences.getString("keySelectedServerName", ""));
        bundle.putString("keyCountryLocale", isConnectionProfile ? "🌎" : sharedPreferences.getString("keySelectedServerCountry", ""));
        bundle.putString("keyServerIP", serverHost);
        bundle.putInt("keyServerPort", serverPort);
        bundle.putString("keyVpnTypeConnection", tunnelType);
        // Each method flag is an independent substring test, so one method string can set several;
        // "ssl_payload", for example, sets both the payload and SNI flags.
        bundle.putBoolean("connectionMethodUseDirect", StringsKt.contains(connectionMethod, "direct", false));
        bundle.putBoolean("connectionMethodUsePayload", StringsKt.contains(connectionMethod, "http", false) || StringsKt.contains(connectionMethod, "inject", false) || StringsKt.contains(connectionMethod, "payload", false));
        bundle.putBoolean("connectionMethodUseSni", StringsKt.contains(connectionMethod, "ssl", false));
        bundle.putBoolean("connectionMethodUseDnstt", StringsKt.contains(connectionMethod, "dns_over", false));
        bundle.putBoolean("connectionMethodUseUdp", StringsKt.contains(connectionMethod, "udp", false));
        bundle.putBoolean("connectionMethodUseTcp", StringsKt.contains(connectionMethod, "tcp", false));
        bundle.putBoolean("connectionMethodUseProxy", StringsKt.contains(connectionMethod, "proxy", false));
        bundle.putString("keyAuthUser", username);
        bundle.putString("keyAuthPass", password);
        bundle.putString("keyRemoteIP", remoteProxy);
        bundle.putInt("keyRemotePort", remotePort);
        bundle.putString("keyTweaksPayload", payload);
        bundle.putString("keyTweaksSNI", sni);
        bundle.putBoolean("preferenceKeyShowNetStat", defaultPreferences.getBoolean("preferenceKeyShowNetStat", false));
        bundle.putString("keyTweaksDNS", dns);
        bundle.putString("keyPubKey", pubKey);
        bundle.putString("keyServeName", nameServer);
        // A method containing "dns_over_udp" maps to 0 and one containing "dns_over_tls" to 1;
        // anything else, including methods with no DNS tunnel, maps to 2.
        bundle.putInt("keyConnectionDnstt", StringsKt.contains(connectionMethod, "dns_over_udp", false) ? 0 : StringsKt.contains(connectionMethod, "dns_over_tls", false) ? 1 : 2);
        return bundle;

    }
}
