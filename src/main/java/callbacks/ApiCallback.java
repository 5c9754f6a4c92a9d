package callbacks;

/**
 * Result of AppUtils.fetch, delivered on the main thread.
 */
public interface ApiCallback {
    void onSuccess(String response);

    /**
     * The request failed or did not answer 200.
     */
    void onFailure();
}
