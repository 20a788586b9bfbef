/*
 * Draws a rounded-rectangle bubble with a triangular pointer and a row of vertical bars, and
 * animates the bubble, pointer and bar group between three layouts chosen by setShowType.
 * onMeasure builds every target rectangle and pointer position once, from the measured width and
 * dimension resources, and starts in the bottom layout. setShowType records the targets and splits
 * each distance into tenths. onDraw then moves the rectangle, pointer and bar group one tenth per
 * frame, calling invalidate until each is within 10 px of its target. On every seventh frame the
 * bar heights are rebuilt as a peak that slides one bar to the left per update.
 */
package com.garrilix.znsm.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.garrilix.znsm.R;

import java.util.Arrays;

public class WeChatVoiceBubble extends View {
    //三角形边长
    private final float triangleLine;
    //顶部间距
    private final int topDivider;
    //三角形高
    private float triangleHeight;
    //圆角矩形
    private RectF fullRect; //占满宽度的框
    private RectF topRect;
    private RectF bottomRect;
    private RectF voiceLineRect;//中间竖线的容器
    private RectF textRect;
    private RectF topHighlightRect;


    /**
     * The bubble rectangle actually drawn; it starts as a copy of bottomRect and animateBubble
     * moves it in place toward currentTarget.
     */
    private RectF currentRect; //当前的位置
    /**
     * Points at bottomRect, topRect or fullRect itself, not a copy, and is only read, so the
     * layout rectangles never change while animating.
     */
    private RectF currentTarget;//当前的目标
    private RectF targetRect;//竖线容器的目标位置
    /**
     * Animated copy of voiceLineRect; bars are drawn from its left edge and vertical center, so
     * its right edge is never moved or read.
     */
    private RectF animRect;//竖线容器的位置
    private float textRectWidth;
    private float highlightWidth;
    private float voiceLineRectWidth;
    //缩放，移动距离
    private float deltaLeft = 0, deltaRight = 0, deltaTop = 0, deltaArrowX = 0;
    private float animDeltaLeft = 0, animDeltaTop = 0;

    private Paint currentPaint;
    private Paint greenPaint;
    private Paint grayPaint;
    private Paint linePaint;
    //文字
    private TextPaint textPaint;
    //三角形
    private final PointF[] rightArrowPoints = new PointF[3]; //最右一个框子的箭头
    private final PointF[] leftArrowPoints = new PointF[3];  //第一个框子的箭头
    private final PointF[] centerArrowPoints = new PointF[3]; //中间框子的箭头
    /**
     * Pointer actually drawn; only x changes while animating, since all three pointer layouts
     * share the same y values.
     */
    private final PointF[] arrowPoints = new PointF[3];//箭头
    private PointF[] targetArrowPoints = new PointF[3];//目标箭头
    private Path bubblePath;
    /**
     * Bar heights in px, with 10 as the resting height.
     */
    private final int[] shortVoiceLines = new int[10]; //帧的高度
    private final int[] longVoiceLines = new int[24]; //起伏的帧高度

    public WeChatVoiceBubble(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WeChatVoiceBubble(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        triangleLine = getResources().getDimensionPixelOffset(R.dimen.height_triangle_line);
        topDivider = getResources().getDimensionPixelOffset(R.dimen.height_top_divider);
        // initPaints derives triangleHeight from triangleLine, so that dimension has to be read
        // first.
        initPaints();
    }

    //首次测量时初始化各区域坐标
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Rectangle bottoms sit at radius - triangleHeight, leaving room below for the pointer,
        // whose tip reaches y = radius.
        int radius = getResources().getDimensionPixelSize(R.dimen.height_round_rect);
        //初始化对象的坐标
        float textPaddingRight = 50;
        float textPaddingSize = 12;
        float cornerRadius = 50;
        float width = getMeasuredWidth();
        // Coordinates are built only on the first measure, so a later width change keeps the first
        // layout and re-measures keep the animated state.
        if (fullRect == null) {
            fullRect = new RectF(0, 0, width, radius - triangleHeight);
            // Centered horizontally and 2 × (radius - triangleHeight) wide, e.g. radius 100,
            // triangle height 17 and width 1080 give left 457 and right 623.
            topRect = new RectF(width / 2f - (radius - triangleHeight),//按照宽度减去圆半径计算位置
                    topDivider,
                    radius - triangleHeight + width / 2f,
                    radius - triangleHeight);

            // Same coordinates as topRect, so layouts 101 and 102 differ in pointer, paint and bar
            // group but not in bubble shape.
            bottomRect = new RectF(width / 2f - (radius - triangleHeight),
                    topDivider,
                    radius - triangleHeight + width / 2f,
                    radius - triangleHeight);

            //三角在右边
            rightArrowPoints[0] = new PointF(width - topRect.width() / 2 - triangleLine / 2, radius - triangleHeight - 1);
            // Each pointer's base lies at radius - triangleHeight - 1, one px inside the rectangle
            // so the two shapes join; the right pointer's tip is topRect.width()/2 in from the
            // right edge, mirroring the left one.
            rightArrowPoints[1] = new PointF(width - topRect.width() / 2, radius);
            rightArrowPoints[2] = new PointF(width - topRect.width() / 2 + triangleLine / 2, radius - triangleHeight - 1);
            //三角在左边
            leftArrowPoints[0] = new PointF(topRect.width() / 2 - triangleLine / 2, radius - triangleHeight - 1);
            leftArrowPoints[1] = new PointF(topRect.width() / 2, radius);
            leftArrowPoints[2] = new PointF(topRect.width() / 2 + triangleLine / 2, radius - triangleHeight - 1);
            //三角形在中间
            centerArrowPoints[0] = new PointF(width / 2 - triangleLine / 2, radius - triangleHeight - 1);
            centerArrowPoints[1] = new PointF(width / 2, radius);
            centerArrowPoints[2] = new PointF(width / 2 + triangleLine / 2, radius - triangleHeight - 1);

            //右边框的位置
            textRect = new RectF(width -
                    textPaddingRight -
                    textRectWidth, radius - triangleHeight - cornerRadius - textPaddingSize - textPaddingSize,
                    width - textPaddingRight,
                    radius - triangleHeight - cornerRadius);
            //中间一块的位置
            topHighlightRect = new RectF(
                    topRect.left + topRect.width() / 2 - highlightWidth / 2,
                    topRect.top + topRect.height() / 2 - textPaddingSize,
                    topRect.left + topRect.width() / 2 + highlightWidth / 2,
                    topRect.top + topRect.height() / 2 + textPaddingSize
            );
            //语音竖线容器的位置
            voiceLineRect = new RectF(
                    bottomRect.left + bottomRect.width() / 2 - voiceLineRectWidth / 2,
                    bottomRect.top + bottomRect.height() / 2 - textPaddingSize,
                    bottomRect.left + bottomRect.width() / 2 + voiceLineRectWidth / 2,
                    bottomRect.top + bottomRect.height() / 2 + textPaddingSize
            );


            // textRect ends 50 px from the right edge, 76 wide and 24 tall, its bottom 50 px above
            // the bubble bottom; the highlight and bar containers are 24 tall and centered on
            // topRect and bottomRect.
            animRect = new RectF(voiceLineRect);
            bubblePath = new Path();

            //默认显示底部框的位置
            currentRect = new RectF(bottomRect);
            // Fresh PointFs, so moveArrow never shifts centerArrowPoints itself.
            arrowPoints[0] = new PointF(centerArrowPoints[0].x, centerArrowPoints[0].y);
            arrowPoints[1] = new PointF(centerArrowPoints[1].x, centerArrowPoints[1].y);
            arrowPoints[2] = new PointF(centerArrowPoints[2].x, centerArrowPoints[2].y);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Each animation step below calls invalidate until its target is reached, and
        // updateVoiceLines calls it every frame, so this view redraws continuously.
        super.onDraw(canvas);
        //动态变化距离,容器一般是一个方块,这里将容器的大小动态改变
        animateBubble();
        // Rectangle and pointer both use currentPaint, so they change color together; the corner
        // radius is fixed at 50 px.
        canvas.drawRoundRect(currentRect, 50, 50, currentPaint);

        //移动三角形
        moveArrow();
        //重置三角形Path
        bubblePath.reset();
        //偶数法
        bubblePath.setFillType(Path.FillType.EVEN_ODD);

        // The pointer path is rebuilt each frame from arrowPoints after moveArrow has shifted
        // them.
        bubblePath.moveTo(arrowPoints[0].x, arrowPoints[0].y);
        bubblePath.lineTo(arrowPoints[1].x, arrowPoints[1].y);
        bubblePath.lineTo(arrowPoints[2].x, arrowPoints[2].y);
        bubblePath.close();

        canvas.drawPath(bubblePath, currentPaint);
        //更新竖线高度
        updateVoiceLines();
        //移动中间的竖线
        moveAnimRect();
        //画中间竖线
        float startY = animRect.top + animRect.height() / 2;
        // Each bar is centered on animRect's vertical middle, lines[i] px long, lineX(i) px right
        // of animRect.left.
        float startX = animRect.left;
        int[] lines = getVoiceLineData();
        for (int i = 0; i < lines.length; i++) {
            canvas.drawLine(startX + lineX(i),
                    startY - lines[i] * 1f / 2,
                    startX + lineX(i),
                    startY + lines[i] * 1f / 2,
                    linePaint
            );
        }
    }

    /**
     * Both branches come to 8 × i (0 for i = 0), so bars stand 8 px apart; the 24 long bars span 0
     * to 184 px inside the 188 px container.
     */
    private int lineX(int i) {
        return 4 * i > 0 ? 4 * i + 4 * i : 4 * i;
    }

    private void updateVoiceLines() {

        // Calls with counter 0 through 5 return early and the seventh resets it, so heights change
        // every seventh frame while invalidate keeps frames coming.
        if (frameCounter++ < 6) {
            invalidate();
            return;
        }
        frameCounter = 0;
        // After a restart the center lies beyond the last bar (34 for 24 bars, 20 for 10), so each
        // set stays flat for five updates before the peak slides in.
        if (shortPhase <= 0) {
            shortPhase = 20;
        }
        if (longPhase <= 0) {
            longPhase = 34;
        }
        //处于长线状态
        if (useLongLines) {
            longPhase--;
            int amplitude = 5; // 半振幅

            int center = longPhase;
            int start = center - amplitude;
            int end = center + amplitude;

            // All bars return to rest before the new peak is drawn; the inactive set keeps
            // whatever it held.
            Arrays.fill(longVoiceLines, 10);

            // Raises bars center-5 through center+4 to 10 + (1 - |p - center| / 5) × 14,
            // truncated: center gives 24, distance 2 gives 18; indexes at or below 0 or past the
            // end are skipped, so bar 0 stays at rest.
            for (int p = start; p < end; p++) {
                if (p <= 0 || p >= longVoiceLines.length) continue;
                float distance = Math.abs(p - center);
                float normalized = 1 - distance * 1f / amplitude;
                int  height = (int) (10 + normalized * 14); //修改此处来控制幅度
                longVoiceLines[p] = height; //长度高的地方
            }
        } else {
            shortPhase--;
            int amplitude = 5; // 半振幅

            int center = shortPhase;
            int start = center - amplitude;
            int end = center + amplitude;

            Arrays.fill(shortVoiceLines, 10);

            // Same triangular peak, over the 10 short bars.
            for (int p = start; p < end; p++) {
                if (p <= 0 || p >= shortVoiceLines.length) continue;
                float distance = Math.abs(p - center);
                float normalized = 1 - distance * 1f / amplitude;
                int height = (int) (10 + normalized * 14); //修改此处来控制幅度
                shortVoiceLines[p] = height; //长度高的地方
            }
        }
        invalidate();
    }

    /**
     * Left, top and bottom move, so the bar group keeps its height. It stops once left is within 10 px
     * of targetRect.left.
     */
    private void moveAnimRect() {
        // Only left is checked, so if left already starts within 10 px of the target, top does not
        // move at all.
        if (!isRectAligned()) {
            animRect.left += animDeltaLeft;
            animRect.top += animDeltaTop;
            animRect.bottom += animDeltaTop;
            invalidate();
        }
    }

    //当前使用的竖线高度数据
    private int[] getVoiceLineData() {

        return useLongLines ? longVoiceLines : shortVoiceLines;

    }

    /**
     * Chooses the bar set; true matches the starting bottom layout.
     */
    private boolean useLongLines = true;

    /**
     * Peak index of each set, counting down in updateVoiceLines.
     */
    private int shortPhase = 20;
    private int longPhase = 24;

    /**
     * Draws since the last bar update.
     */
    private int frameCounter = 0;

    private void initPaints() {
        //文字
        textPaint = new TextPaint();
        textPaint.setColor(Color.WHITE);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextSize(50);
        //绘圆的画笔
        greenPaint = new Paint();
        greenPaint.setAntiAlias(true);
        greenPaint.setColor(0xFF00CB32);
        greenPaint.setStyle(Paint.Style.FILL);

        //红色背景
        grayPaint = new Paint();
        grayPaint.setAntiAlias(true);
        grayPaint.setColor(0xFFCB3A35);
        grayPaint.setStyle(Paint.Style.FILL);
        //中间的线
        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setColor(0xFFFFFFFF);
        linePaint.setStyle(Paint.Style.FILL);
        linePaint.setStrokeWidth(4);
        currentPaint = greenPaint;

        // Height of an equilateral triangle, side × √3 / 2; side 20 gives about 17.32.
        triangleHeight = (float) (Math.sqrt(Math.pow(triangleLine, 2) - Math.pow(triangleLine / 2f, 2)));

        //默认初始化声音线条的高度
        for (int i = 0; i < shortVoiceLines.length; i++) {
            shortVoiceLines[i] = 10;
        }
        for (int i = 0; i < longVoiceLines.length; i++) {
            longVoiceLines[i] = 10;
        }

        // onMeasure reads these widths when it builds textRect, topHighlightRect and
        // voiceLineRect, so they must be set before the first measure.
        textRectWidth = 76;
        highlightWidth = 76;
        voiceLineRectWidth = 188;
    }

    /**
     * 设置当前展示的类型
     *
     * @param showType 101、102、103
     */
    public void setShowType(int showType) {
        // Layout rectangles exist only after the first measure, so earlier calls are ignored.
        if (currentRect == null) return;
        switch (showType) {
            case 101:
                currentTarget = bottomRect;
                targetArrowPoints = centerArrowPoints;
                currentPaint = greenPaint;
                targetRect = voiceLineRect;
                useLongLines = true;
                break;
            case 102:
                currentTarget = topRect;
                targetArrowPoints = leftArrowPoints;
                currentPaint = grayPaint;
                targetRect = topHighlightRect;
                useLongLines = false;
                break;
            case 103:
                currentTarget = fullRect;
                targetArrowPoints = rightArrowPoints;
                currentPaint = greenPaint;
                targetRect = textRect;
                useLongLines = false;
                break;
            // An unknown type keeps the previous targets, yet the steps below are still recomputed
            // from the current positions.
            default:

                break;
        }
        // Null here only if no known type was ever set; each step is a tenth of the distance from
        // the current, possibly mid-animation, position, e.g. left 457 to 0 gives −45.7 per frame.
        if (currentTarget == null) return;

        //顶部移动距离
        deltaTop = (currentTarget.top - currentRect.top) / 10f;
        //从左边
        deltaLeft = (currentTarget.left - currentRect.left) / 10f;
        //从右边
        deltaRight = (currentTarget.right - currentRect.right) / 10f;
        //箭头移动距离
        deltaArrowX = (targetArrowPoints[0].x - arrowPoints[0].x) / 10f;

        //中间线条距离 10份
        animDeltaLeft = (targetRect.left - animRect.left) / 10f;
        animDeltaTop = (targetRect.top - animRect.top) / 10f;

        invalidate();
    }

    //宽度差距很小时视为缩放结束
    private boolean sameSize(RectF targetRect) {
        // Compares widths only, so if they already differ by under 10 px the bubble stays put even
        // when its top differs.
        if (targetRect == null) return true;
        float currentRectWidth = currentRect.right - currentRect.left;
        float currentRectHeight = targetRect.right - targetRect.left;
        return Math.abs(currentRectWidth - currentRectHeight) < 10;

    }

    private boolean isArrowAligned() {
        // True with no target, making moveArrow a no-op before any setShowType; only point 0 is
        // compared because all three points move together.
        if (targetArrowPoints == null || targetArrowPoints[0] == null) return true;
        //比较目标位置,如果差不多,则不动
        return Math.abs(targetArrowPoints[0].x - arrowPoints[0].x) < 10;

    }

    private boolean isRectAligned() {
        if (targetRect == null) return true;
        return Math.abs(animRect.left - targetRect.left) < 10;

    }

    //动画绘制逻辑,不断缩放大小属性
    private void animateBubble() {
        //绘制当前目标
        if (!sameSize(currentTarget)) {

            // Bottom is untouched because every layout shares the same bottom edge.
            currentRect.top += deltaTop;
            currentRect.left += deltaLeft;
            currentRect.right += deltaRight;

            invalidate();
        }
    }

    private void moveArrow() {
        if (!isArrowAligned()) {
            arrowPoints[0].x += deltaArrowX;
            arrowPoints[1].x += deltaArrowX;
            arrowPoints[2].x += deltaArrowX;

            invalidate();
        }
    }


}
