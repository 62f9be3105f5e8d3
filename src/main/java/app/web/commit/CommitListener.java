package app.web.commit;

/**
 * Receives what a page script commits through JsBridge.jsCallMobileCommit.
 */
public interface CommitListener {
    void onCommit(String params);
}
