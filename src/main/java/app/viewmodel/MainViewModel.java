package app.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/** Activity-wide state shared by MainActivity and the Home tab. */
public final class MainViewModel extends ViewModel {
    /** Remaining connection time, formatted. */
    public final MutableLiveData<String> timerText = new MutableLiveData<>();
    /** True while the preset config is used, false for the custom setup. */
    public final MutableLiveData<Boolean> usePresetOrCustom = new MutableLiveData<>();
    /** True while the tunnel is disconnected (settings may be changed). */
    public final MutableLiveData<Boolean> connectionStatus = new MutableLiveData<>();
    /** Label of the start/stop button. */
    public final MutableLiveData<String> statusMessage = new MutableLiveData<>();
    /** Posted when the chosen server changes. */
    public final MutableLiveData<Boolean> serverChanged = new MutableLiveData<>();
}
