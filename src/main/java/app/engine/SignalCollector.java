/*
 * Collects signals for a request in two passes and merges them into one pending result. First,
 * under the registry's lock, it finds the entries registered for the request's source id and key
 * and groups their values by name. Then it adds one signal for each spec in the registry's
 * entries. Each signal is given the request's network-extras bundle for its name, and SignalMerger
 * combines all pending signals on the request's executor.
 */
package app.engine;

import android.os.Bundle;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class SignalCollector implements SignalTask {

    public final Object input;

    @Override
    public final PendingResult collectSignals() {
        SignalRequest input = (SignalRequest) this.input;

        BooleanFlag flag = Flags.lowerCaseKeys;
        String key;
        // When the lower-case flag is on, the key is lower-cased with Locale.ROOT so that lookups
        // do not depend on the device locale.
        if ((Boolean) client.Registry.INSTANCE.flagStore.get(flag)) {
            key = input.params.key.toLowerCase(Locale.ROOT);
        } else {
            key = input.params.key;
        }

        SignalRegistry registry = input.registry;
        String sourceId = input.sourceId;

        FrozenMap signals;
        synchronized (registry) {

            // An empty source id or key, an unknown source or no matching list all give an empty
            // map, so only the spec pass adds signals.
            if (!TextUtils.isEmpty(sourceId) && !TextUtils.isEmpty(key)) {

                Map map = (Map) registry.signalsBySource.get(sourceId);
                if (map != null) {
                    List list = (List) map.get(key);
                    if (list == null) {
                        // If the bare key has no list, a combined key built from the registry
                        // prefix, the key and the source id is tried, lower-cased under the same
                        // flag.
                        String combined = shared.SharedUtil.join(registry.prefix, key, sourceId);
                        list = (List) map.get(((Boolean) client.Registry.INSTANCE.flagStore.get(flag)).booleanValue() ? combined.toLowerCase(Locale.ROOT) : combined);
                    }
                    if (list != null) {
                        HashMap valuesByName = new HashMap();
                        Iterator it = list.iterator();
                        while (it.hasNext()) {
                            SignalEntry item = (SignalEntry) it.next();
                            String name = item.name;
                            // Values are grouped by entry name in list order; for example, entries
                            // (a,1), (b,2), (a,3) give a=[1,3] and b=[2].
                            if (!valuesByName.containsKey(name)) {
                                valuesByName.put(name, new ArrayList());
                            }
                            ((List) valuesByName.get(name)).add(item.value);
                        }
                        signals = FrozenMap.copyOf(valuesByName);
                    } else {
                        signals = RegularFrozenMap.EMPTY;
                    }
                } else {
                    signals = RegularFrozenMap.EMPTY;
                }
            } else {
                signals = RegularFrozenMap.EMPTY;
            }
        }
        ArrayList pendingSignals = new ArrayList();
        for (Map.Entry entry : (Iterable<Map.Entry>) signals.entrySet()) {
            String entryKey = (String) entry.getKey();
            List values = (List) entry.getValue();
            Bundle bundle = input.params.request.networkExtras;
            pendingSignals.add(input.buildSignal(entryKey,
                    values,
                    bundle != null ? bundle.getBundle(entryKey) : null,
                    true, true));
        }
        SignalRegistry registry2 = input.registry;
        FrozenMap specs;
        synchronized (registry2) {
            specs = FrozenMap.copyOf(registry2.entries);
        }
        Iterator iterator = specs.entrySet().iterator();
        while (iterator.hasNext()) {
            SignalSpec spec = (SignalSpec) ((Map.Entry) iterator.next()).getValue();

            String name = spec.name;
            Bundle bundle2 = input.params.request.networkExtras;
            // Each spec adds a one-value signal with its own allowed and primary flags, while the
            // grouped signals above pass true for both.
            pendingSignals.add(input.buildSignal(name,
                    Collections.singletonList(spec.value),
                    bundle2 != null ? bundle2.getBundle(name) : null,
                    spec.allowed, spec.primary));
        }
        return shared.SharedUtil.whenAllSucceed(pendingSignals).call(new SignalMerger(pendingSignals), input.executor);
    }

    public SignalCollector(Object obj) {
        this.input = obj;
    }
}
