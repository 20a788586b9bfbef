/*
 * Draws a protractor: a background image whose bottom edge is centred on a pivot point, a pointer
 * bitmap turned about that pivot, and a filled sector whose sweep equals the measured angle. Each
 * touch move is projected onto a circle of radius mRadius around the pivot and kept no lower than
 * the pivot. It is then turned into an angle against the horizontal ray toward the left edge, and
 * that angle is stored, redrawn and passed to the callback. The pivot and reference points are
 * created lazily in the first onDraw, so touch handling relies on a draw having happened first.
 */
package com.garrilix.smzs.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.garrilix.tool.scan.R;

/**
 * 角度尺
 */
public class AngleMeasureView extends View {
    /**
     * Radius in pixels of the circle that dragged end points are placed on; it stays fixed
     * whatever the view size.
     */
    private int mRadius = 498;
    private Paint mPaint;
    private Bitmap pointerBitmap;
    private RectF mArcRect;//绘制扇形区域

    private MoveAngleCallback mMoveAngleCallback;

    private Bitmap bgBitmap;

    private PointF mCenterPoint;//角度尺中心点
    private PointF mEndPoint1;
    private PointF mEndPoint2;
    private PointF mStartPoint;

    /**
     * mAngle is only updated from end point 1, while mDegreeR is the 0 to 180 degree angle between
     * the left reference ray and end point 2, and it drives both the pointer rotation and the arc
     * sweep.
     */
    private float mAngle = 0f;
    private float mDegreeR = 0f;//角度尺移动角度

    private boolean mShowLines = false;
    /**
     * handleDown sets this to 2 on every press, so moves currently update only end point 2 and
     * mDegreeR.
     */
    int mType = 0;// 1 for line1, 2 for line2

    private String TAG = "ProtractorView";

    /**
     * The pivot and the left reference point sit this many pixels above the view's vertical
     * middle.
     */
    private int mOffset = 30;
    private boolean mEnabled = true;

    public AngleMeasureView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Returns the angle at (cX, cY) between the rays to the two points as acos of dot product over
     * length product, in degrees from 0 to 180; for centre (0,0) with points (-1,0) and (0,-1) the
     * dot product is 0, giving 90. A zero-length ray makes 0/0, and rounding can push the ratio
     * just over 1; acos answers both with NaN.
     */
    private float computeAngle(float cX, float cY, float x1, float y1, float x2, float y2) {
        float vx1 = x1 - cX;
        float vy1 = y1 - cY;
        float vx2 = x2 - cX;
        float vy2 = y2 - cY;
        double dotProduct = vx1 * vx2 + vy1 * vy2;
        double magnitudeProduct = Math.sqrt((Math.abs(vx1 * vx1) + Math.abs(vy1 * vy1)) * (Math.abs(vx2 * vx2) + Math.abs(vy2 * vy2)));
        double angleRadians;
        try {
            angleRadians = Math.acos(dotProduct / magnitudeProduct);
        } catch (Exception e) {
            return 0f;
        }
        double angleDegrees = angleRadians * 180.0 / Math.PI;
        return (float) angleDegrees;
    }

    // 点x到线段oa的距离
    private double distanceToLine(PointF o, PointF a, PointF x) {
        double af = distance(a, x);
        double of = distance(o, x);
        double oa = distance(o, a);
        // A touch that lands on either end of the segment counts as distance 0, and a zero-length
        // segment falls back to the distance from o.
        if (af <= 0.000001 || of <= 0.000001) {
            return 0;
        }
        if (oa <= 0.000001) {
            return of;
        }
        // When the angle at o is right or obtuse, the foot of the perpendicular lies outside the
        // segment, so o is the nearest point; the next check does the same for a.
        if (af * af >= oa * oa + of * of) {
            return of;
        }
        if (of * of >= oa * oa + af * af) {
            return af;
        }
        // Otherwise the height over oa comes from Heron's area: for o(0,0), a(4,0), x(2,3), p is
        // about 5.606, d about 36, the area 6 and h = 12 / 4 = 3.
        double p = (oa + of + af) / 2;
        double d = (p - oa) * p * (p - of) * (p - af);
        double h = 2 * Math.sqrt(d) / oa;
        return h;
    }

    private void handleDown(PointF touchPoint) {
        mType = 2;
        double distanceToLine1 = distanceToLine(mCenterPoint, mEndPoint1, touchPoint);
        double distanceToLine2 = distanceToLine(mCenterPoint, mEndPoint2, touchPoint);

        // The two distances are only logged and do not affect which end point the drag moves.
        Log.e("666666", "distanceToLine1:" + distanceToLine1);
        Log.e("666666", "distanceToLine2:" + distanceToLine2);
    }

    private double distance(PointF pointA, PointF pointB) {
        return Math.sqrt((pointA.x - pointB.x) * (pointA.x - pointB.x) + (pointA.y - pointB.y) * (pointA.y - pointB.y));
    }

    /**
     * 固定点在半径固定的园上
     */
    private PointF clampToRadius(PointF to) {
        //假设圆心(0,0)，(x1,y1)坐标a点，求直线oa和园的交点坐标b(x,y)
        double r2 = Math.pow(to.x - mCenterPoint.x, 2) + Math.pow(to.y - mCenterPoint.y, 2);
        double r = Math.sqrt(r2);

        // The vertical component is measured up from the centre.
        double sin = (mCenterPoint.y - to.y) / r;
        double cos = (to.x - mCenterPoint.x) / r;

        // Keeps the touch direction but sets its length to mRadius: with the pivot at (540,1000)
        // and a touch at (840,600), r = 500, cos = 0.6, sin = 0.8, giving (838.8, 601.6). A touch
        // exactly on the pivot makes r zero and the coordinates NaN.
        PointF result = new PointF((float) ((cos * mRadius) + mCenterPoint.x), (float) (mCenterPoint.y - (sin * mRadius)));
        // Points below the pivot are lifted to its height with x unchanged, so end points stay on
        // the upper half circle or its horizontal diameter.
        if (result.y > mCenterPoint.y) {
            result.y = mCenterPoint.y;
        }
        return result;
    }

    private void handleMove(PointF point) {
        Log.e("666666", "computerAngle-type:" + mType);
        if (mType == 1) {
            mEndPoint1 = clampToRadius(point);
            computeAngle(mCenterPoint.x, mCenterPoint.y, mEndPoint1.x, mEndPoint1.y, mEndPoint2.x, mEndPoint2.y);
            mAngle = computeAngle(mCenterPoint.x, mCenterPoint.y, mEndPoint1.x, mEndPoint1.y, mStartPoint.x, mStartPoint.y);
            invalidate();
        } else if (mType == 2) {
            mEndPoint2 = clampToRadius(point);
            computeAngle(mCenterPoint.x, mCenterPoint.y, mEndPoint1.x, mEndPoint1.y, mEndPoint2.x, mEndPoint2.y);
            // An end point straight above the pivot gives 90 and one on the right of the
            // horizontal gives 180.
            mDegreeR = computeAngle(mCenterPoint.x, mCenterPoint.y, mStartPoint.x, mStartPoint.y, mEndPoint2.x, mEndPoint2.y);
            // A NaN angle skips the redraw and the callback.
            if (Float.isNaN(mDegreeR)) {
                return;
            }
            invalidate();
            // The callback is called without a null check, so setMoveAngleCallBack must be called
            // before the user drags.
            mMoveAngleCallback.onAngleChanged(mDegreeR);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The paint doubles as a first-draw flag, since getWidth and getHeight only hold the
        // laid-out size once drawing starts.
        if (mPaint == null) {
            mPaint = new Paint();
            mPaint.setStrokeWidth(5f);
            mPaint.setColor(Color.RED);
            mPaint.setAntiAlias(true);

            mCenterPoint = new PointF((float) getWidth() / 2, getHeight() / 2 * 1f - mOffset);
            mStartPoint = new PointF(0, getHeight() / 2 * 1f - mOffset);
            mEndPoint1 = new PointF(mCenterPoint.x, mCenterPoint.y);
            mEndPoint2 = new PointF(mCenterPoint.x, mCenterPoint.y);

            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 1;
            bgBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_measure_angle_bg, options);
            pointerBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_measure_angle_pointer, options);
            // 将指针图片旋转-90度
            Matrix matrix = new Matrix();
            // The rotated copy replaces the decoded pointer bitmap, which is recycled right after.
            matrix.postRotate(-90, pointerBitmap.getWidth(), pointerBitmap.getHeight());
            Bitmap bitmap = Bitmap.createBitmap(pointerBitmap, 0, 0, pointerBitmap.getWidth(), pointerBitmap.getHeight(), matrix, true);
            pointerBitmap.recycle();
            pointerBitmap = bitmap;
            Bitmap centerDotBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.center_dot, options);
            Log.d(TAG, "draw center = " + mCenterPoint.toString() + " end = " + mEndPoint1.toString());
        }

        Matrix bgMatrix = new Matrix();
        // Shifts the background so the middle of its bottom edge sits on the pivot.
        bgMatrix.postTranslate(mCenterPoint.x - bgBitmap.getWidth() / 2, mCenterPoint.y - bgBitmap.getHeight());
        canvas.drawBitmap(bgBitmap, bgMatrix, mPaint);

        if (mShowLines) {
            canvas.drawLine(mCenterPoint.x, mCenterPoint.y, mEndPoint1.x, mEndPoint1.y, mPaint);
            canvas.drawLine(mCenterPoint.x, mCenterPoint.y, mEndPoint2.x, mEndPoint2.y, mPaint);
        }
        int width1 = pointerBitmap.getWidth();
        int height = pointerBitmap.getHeight();
        //左边指针矩阵（未绘制）
        Matrix pointerMatrix1 = new Matrix();
        pointerMatrix1.preTranslate(mCenterPoint.x - width1, mCenterPoint.y - (float) height / 2);
        pointerMatrix1.postRotate(mAngle, mCenterPoint.x, mCenterPoint.y);

        //绘制右边指针
        Matrix pointerMatrix2 = new Matrix();
        // Places the pointer's right-edge middle on the pivot, then rotates it by mDegreeR about
        // the pivot.
        pointerMatrix2.preTranslate(mCenterPoint.x - width1, mCenterPoint.y - (float) height / 2);
        pointerMatrix2.postRotate(mDegreeR, mCenterPoint.x, mCenterPoint.y);
        canvas.drawBitmap(pointerBitmap, pointerMatrix2, mPaint);

        Log.e("666666", "mCenterPoint.x:" + mCenterPoint.x);
        Log.e("666666", "mCenterPoint.y:" + mCenterPoint.y);

        mArcRect = new RectF(mCenterPoint.x - 100, mCenterPoint.y - 100, mCenterPoint.x + 100, mCenterPoint.y + 100);

        // The paint keeps this colour for later frames too.
        mPaint.setColor(getContext().getColor(R.color.angle_arc_bg_color));

        Log.e("666666", "draw-绘制弧度-mDegreeR:" + mDegreeR);
        // Canvas angles run clockwise from three o'clock, so starting at 180 with a positive sweep
        // fills a wedge of radius 100 from the left ray upward, matching the clamped end points.
        canvas.drawArc(mArcRect, 180, mDegreeR, true, mPaint);

        super.onDraw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        PointF touchPoint;
        // Every event is consumed so the view keeps receiving the rest of the gesture, and when
        // disabled, presses and moves are swallowed without effect.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (!mEnabled) {
                    return true;
                }
                touchPoint = new PointF(event.getX(), event.getY());
                handleDown(touchPoint);
                break;
            case MotionEvent.ACTION_UP:

                break;
            case MotionEvent.ACTION_MOVE:
                if (!mEnabled) {
                    return true;
                }
                touchPoint = new PointF(event.getX(), event.getY());
                handleMove(touchPoint);
                break;
        }
        return true;
    }

    public void setEnable(boolean enabled) {
        this.mEnabled = enabled;
    }

    public void setMoveAngleCallBack(MoveAngleCallback moveAngleCallback) {
        this.mMoveAngleCallback = moveAngleCallback;
    }

    /**
     * No redraw is requested, so the new value shows on the next invalidation.
     */
    public void setmDegreeR(float angleValue) {
        mDegreeR = angleValue;
    }

    public interface MoveAngleCallback {

        void onAngleChanged(float angle);
    }
}
