/*
 * Draws a fixed-size ring that shows a percentage: a faint full track, a coloured arc over it and
 * the rounded percentage in the centre. Callers push values through setProgress and may change the
 * low colour with setColorRed. Each setter invalidates the view, so onDraw repaints with the
 * stored state.
 */
package com.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import java.util.Locale;

/**
 * 内存监控圆环：按给定的百分比（0~100）从 12 点方向顺时针画弧，低内存时用 setColorRed 的红色，
 * 否则绿色，中间写百分比
 */
public class ProcessView extends View {

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int colorRed = Color.RED;
    private double progress;
    private boolean isLow;

    public ProcessView(Context context) {
        super(context);
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setColor(0x55000000);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setColorRed(int color) {
        colorRed = color;
        invalidate();
    }

    public void setProgress(double progress, boolean isLow) {
        this.progress = progress;
        this.isLow = isLow;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for 50dp rounded to whole pixels and lets resolveSize honour exact or at-most
        // limits from the parent.
        int size = (int) (50 * getResources().getDisplayMetrics().density + 0.5f);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int size = Math.min(getWidth(), getHeight());
        float stroke = size / 10f;
        trackPaint.setStrokeWidth(stroke);
        arcPaint.setStrokeWidth(stroke);
        arcPaint.setColor(isLow ? colorRed : Color.GREEN);
        textPaint.setTextSize(size / 4f);
        // The oval is inset by half the stroke so the thick line stays inside the view. Example: a
        // 100px view gives a stroke of 10 and an oval from 5 to 95.
        oval.set(stroke / 2, stroke / 2, size - stroke / 2, size - stroke / 2);
        canvas.drawCircle(oval.centerX(), oval.centerY(), oval.width() / 2, trackPaint);
        // Starts at -90 degrees (12 o'clock) and sweeps clockwise 3.6 degrees per percent, so 25
        // reaches 3 o'clock.
        canvas.drawArc(oval, -90, (float) (progress * 360 / 100), false, arcPaint);
        // ascent is negative, so this shifts the baseline until the text's vertical middle sits on
        // the ring's centre.
        float baseline = oval.centerY() - (textPaint.descent() + textPaint.ascent()) / 2;
        canvas.drawText(String.format(Locale.US, "%.0f%%", progress), oval.centerX(), baseline, textPaint);
    }
}
