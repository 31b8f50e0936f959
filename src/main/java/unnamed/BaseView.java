package unnamed;

/** The screen a presenter (ContextPresenter) works for. */
public interface BaseView {
}
