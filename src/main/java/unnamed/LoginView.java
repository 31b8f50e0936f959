package unnamed;

/** The sign-in screen as LoginPresenter tells it the outcome. */
public interface LoginView {
    void onLoginSuccess();

    void onLoginFailed(String message);
}
