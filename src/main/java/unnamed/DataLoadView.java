package unnamed;

/** A screen told when its data request has finished. */
public interface DataLoadView extends PresenterView {
    void onRequestFinished();
}
