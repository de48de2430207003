/*
 * Provider whose type code chooses what it builds. Code 0 wraps a settings holder's value. Codes 1
 * and 2 wrap a set from a SetFactory as a ListenerSet or an ObserverSet. Any other code returns a
 * set naming "banner" only when the format module provides a banner spec.
 */
package app.engine;

import java.util.Collections;
import java.util.Set;

public final class SetProvider implements ProviderFactory {

    public final int providerType;
    public final ValueProvider source;

    @Override
    public final Object get() {
        switch (providerType) {
            case 0: {
                SettingsHolder holder = (SettingsHolder) source.get();
                return new SettingsWrapper(holder.value);
            }
            case 1: {
                Set set = ((SetFactory) source).get();
                return new ListenerSet(set);
            }
            case 2: {
                Set set = ((SetFactory) source).get();
                return new ObserverSet(set);
            }
            default: {
                // Gives the empty set when there is no banner spec, never null.
                Set set = ((FormatModule) source).provide().bannerSpec != null ? Collections.singleton("banner") : Collections.emptySet();
                ModuleUtil.checkNotNull(set);
                return set;
            }
        }
    }

    public SetProvider(ValueProvider source, int providerType) {
        this.providerType = providerType;
        this.source = source;
    }
}
