// Stand-in for the analytics service's EventReporter: it keeps what it is given and logs it.
package analytics;

import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class EventReporter {

    /** Each entry is {name, params, platform}, in order. */
    public static final List<Object[]> events = Collections.synchronizedList(new ArrayList<>());

    public static void reportEvent(String name, Map<String, Object> params, int platform) {
        events.add(new Object[]{name, params, platform});
        Log.d("EventReporter", name + " " + params + " -> " + platform);
    }
}
