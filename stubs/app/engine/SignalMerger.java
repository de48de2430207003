// Stand-in for the ads SDK's signal merger.
package app.engine;

import java.util.ArrayList;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;

/**
 * Merges the results of the signal futures into one list, in order.
 */
public class SignalMerger implements Callable {

    public final ArrayList signals;

    public SignalMerger(ArrayList signals) {
        this.signals = signals;
    }

    @Override
    public Object call() throws Exception {
        ArrayList merged = new ArrayList();
        for (Object signal : signals) {
            merged.add(((Future) signal).get());
        }
        return merged;
    }
}
