/*
 * Checks that BuglyReporter.reportCrash hands the given provider the message and the custom key
 * map.
 */
package app.stat.bugly;

import static org.mockito.Mockito.*;

import com.common.common.UserApp;
import com.common.route.statistic.bugly.BuglyProvider;

import java.util.Collections;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = UserApp.class)
public class BuglyReporterTest {
    @Test
    public void crashGoesToProvider() {
        BuglyProvider p = mock(BuglyProvider.class);
        // This is a one-entry immutable map. Mockito's verify compares arguments with equals, so a
        // copy holding the same entry would also match.
        Map<String, String> keys = Collections.singletonMap("scene", "3");
        BuglyReporter.reportCrash(p, "boom", keys);
        verify(p).reportCrash("boom", keys);
    }
}
