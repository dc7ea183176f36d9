package add.Native.com.admodule;

/**
 * Answer of an AddShow call, delivered on the main thread: onLoaded with the server's reply body,
 * onFailed with a short reason when the request did not go through.
 */
public interface ErrorListner {

    void onLoaded(String response);

    void onFailed(String message);
}
