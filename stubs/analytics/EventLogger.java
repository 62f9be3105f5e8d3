// Stand-in for the analytics service's EventLogger: it keeps what it is given and logs it.
package analytics;

import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class EventLogger {

    /** What the SDK handed over, in order. */
    public static final List<String> events = Collections.synchronizedList(new ArrayList<>());

    public static void logEvent(String eventName) {
        events.add(eventName);
        Log.d("EventLogger", eventName);
    }
}
