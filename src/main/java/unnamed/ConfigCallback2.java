package unnamed;

/** Told the user's launch profile (its statusCode: 200 when the server gave it, else the reason it is missing). */
public interface ConfigCallback2 {
    void onResult(Profile profile);
}
