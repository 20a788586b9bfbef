/*
 * Draws a filled arch across the screen width; the view's type attribute picks the light or dark
 * height and paint. The constructor only reads that attribute, and sizes and paint are built in
 * onAttachedToWindow before onDraw or containsPoint use them. The hit test treats the arch as a
 * triangle and checks it by comparing areas.
 */
package com.garrilix.znsm.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.garrilix.znsm.R;

import unnamed.DimensionUtils;

public class WeChatVoiceBottomArc extends View {

    private Paint paint;
    private Path arcPath;
    private int arcWidth;
    private int arcHeight;
    private int[] themeColors;
    /**
     * Only the exact string "light" selects the light style; any other value, including null,
     * gives the dark one.
     */
    private String arcType;

    public WeChatVoiceBottomArc(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WeChatVoiceBottomArc(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.WeChatVoiceBottomArc);
        try {
            arcType = typedArray.getString(R.styleable.WeChatVoiceBottomArc_type);
        } finally {
            typedArray.recycle();
        }
    }

    private void initDrawing() {
        boolean isLightType = isLightTheme();
        arcHeight = getContext().getResources().getDimensionPixelSize(isLightType ? R.dimen.arc_height_light : R.dimen.arc_height_dark);
        // Uses the screen width rather than the view's measured width, so both the drawing and the
        // hit area span the screen.
        arcWidth = DimensionUtils.getScreenWidth(getContext());
        arcPath = new Path();

        if (isLightType) {
            createLightPaint();
        } else {
            createDarkPaint();
        }
    }

    private boolean isLightTheme() {
        return "light".equals(arcType);
    }

    private void createLightPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(-3356724);
        paint.setStyle(Paint.Style.FILL);
        // A vertical gradient from the top to arcHeight, which replaces the solid colour set above
        // as the fill.
        LinearGradient shader = new LinearGradient(arcWidth / 2, 0, arcWidth / 2, arcHeight, -6710887, -1644826, Shader.TileMode.CLAMP);
        paint.setShader(shader);
    }

    private void createDarkPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(-11776948);
        paint.setStyle(Paint.Style.FILL);
    }

    // 计算三角形的面积
    private double triangleArea(Point pt1, Point pt2, Point pt3) {
        return Math.abs((pt1.x * pt2.y + pt2.x * pt3.y + pt3.x * pt1.y - pt2.x * pt1.y - pt3.x * pt2.y - pt1.x * pt3.y) / 2.0);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        initDrawing();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 绘制拱形
        arcPath.reset();
        // With width 1080 and height 200, the curve runs from (0,100) toward controls at (270,0)
        // and (810,0) and ends at (1080,100); its midpoint is at y = 25.
        arcPath.moveTo(0, arcHeight / 2);
        arcPath.cubicTo(arcWidth / 4, 0, arcWidth * 3 / 4, 0, arcWidth, arcHeight / 2);
        arcPath.lineTo(arcWidth, arcHeight);  // 竖直线
        arcPath.lineTo(0, arcHeight);  // 水平线
        arcPath.lineTo(0, arcHeight / 2);
        arcPath.close();
        canvas.drawPath(arcPath, paint);
    }

    public boolean containsPoint(float x, float y) {
        // 坐标偏移
        float offsetY = getY();

        // The triangle runs from the top centre to both bottom corners; getY() is subtracted from
        // y only, and both coordinates are truncated to ints.
        Point pt1 = new Point(arcWidth / 2, 0);  // 三角形顶点坐标
        Point pt2 = new Point(0, arcHeight);       // 三角形底部左侧坐标
        Point pt3 = new Point(arcWidth, arcHeight);  // 三角形底部右侧坐标
        Point pt = new Point((int) x, (int) (y - offsetY));

        return isPointInTriangle(pt1, pt2, pt3, pt);
    }

    // 判断点是否在三角形内
    public boolean isPointInTriangle(Point pt1, Point pt2, Point pt3, Point pt) {
        double totalArea = triangleArea(pt1, pt2, pt3);
        double area1 = triangleArea(pt1, pt2, pt);
        double area2 = triangleArea(pt1, pt3, pt);
        double area3 = triangleArea(pt2, pt3, pt);

        double sum = area1 + area2 + area3;

        // Inside the triangle the three sub-areas add up to the whole, and outside they exceed it.
        // Example with width 1080 and height 200: the total is 108000, and (540,100) gives 27000 +
        // 27000 + 54000, so it counts as inside.
        return (int) totalArea == (int) sum;
    }

}
