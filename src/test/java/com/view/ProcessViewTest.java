/*
 * Checks that ProcessView draws its share as an arc of value times 3.6 degrees with rounded
 * percent text, in green by default and in the colour set by setColorRed when the second
 * setProgress argument is true.
 */
package com.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import com.common.common.UserApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowCanvas;

@RunWith(RobolectricTestRunner.class)
@Config(application = UserApp.class)
public class ProcessViewTest {

    @Test
    public void drawsShareAsArcGreenOrRedWhenLowWithPercent() {
        ProcessView v = new ProcessView(RuntimeEnvironment.getApplication());
        // Measure and layout give the view a size before drawing, since drawing alone does not
        // trigger layout.
        v.measure(0, 0);
        v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
        v.setColorRed(0x99ff0000);
        // 37.5 gives 37.5 × 3.6 = 135 degrees, and the text rounds to "38%".
        v.setProgress(37.5, false);
        Canvas c = new Canvas(Bitmap.createBitmap(99, 99, Bitmap.Config.ARGB_8888));
        v.draw(c);
        ShadowCanvas.ArcPaintHistoryEvent arc = shadowOf(c).getDrawnArc(0);
        assertEquals(135f, arc.sweepAngle, 0.01f);
        assertEquals(Color.GREEN, arc.paint.getColor());
        assertEquals("38%", shadowOf(c).getDrawnTextEvent(0).text);
        // 90 gives 324 degrees, and true switches the arc to the 0x99ff0000 set earlier; arc index
        // 1 is the second draw on the same canvas.
        v.setProgress(90, true);
        v.draw(c);
        arc = shadowOf(c).getDrawnArc(1);
        assertEquals(324f, arc.sweepAngle, 0.01f);
        assertEquals(0x99ff0000, arc.paint.getColor());
    }
}
