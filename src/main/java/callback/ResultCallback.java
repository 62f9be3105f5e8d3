package callback;

/** Result of an asynchronous call: a code and a message. */
public interface ResultCallback {
    void onResult(int code, String msg);
}
