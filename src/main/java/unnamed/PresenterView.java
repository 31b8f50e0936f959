package unnamed;

/** The screen a loader reports to. */
public interface PresenterView {
}
