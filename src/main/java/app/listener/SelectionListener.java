package app.listener;

/** Receives the choice of a two-way selection dialog. */
public interface SelectionListener {
    void onSelected(boolean selected);
}
