package unnamed;

import java.util.Observable;

/** Tells a chain's observers (the waterfall above it) what the chain did. */
public class AdNotifier extends Observable {
    @Override
    public void notifyObservers(Object arg) {
        setChanged();
        super.notifyObservers(arg);
    }
}
