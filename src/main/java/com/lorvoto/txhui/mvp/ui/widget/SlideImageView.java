/*
 * An image view that drags its picture with one finger and pinch-zooms it with two by editing a
 * transform matrix. A touch listener saves the matrix at each gesture start and rebuilds the
 * current matrix from it on every move. It translates by the total offset since touch-down,
 * clamped to the view's edges, or scales by the ratio of finger spacings around their midpoint.
 * After each event the matrix is applied and limitZoom checks the pinch scale. The XML source
 * bitmap is centred against the screen size at construction.
 */
package com.lorvoto.txhui.mvp.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

@SuppressLint("AppCompatCustomView")
public class SlideImageView extends ImageView {

    /**
     * currentMatrix is what the view shows, and savedMatrix is its copy from the start of the
     * current drag or pinch, so each move is computed afresh rather than added up step by step.
     */
    Matrix currentMatrix = new Matrix();

    Matrix savedMatrix = new Matrix();

    private Bitmap bitmap = null;

    private DisplayMetrics displayMetrics;

    /**
     * 初始化提当前图片的缩放系数
     */
    float minScale = 1f;

    /**
     * Set to DRAG on first touch, to ZOOM when a second finger lands more than 10 px away, and to
     * NONE when a second finger lifts.
     */
    int touchMode;

    PointF startPoint = new PointF();

    PointF midPoint = new PointF();

    /**
     * Finger spacing when the second finger went down; it is the divisor of the zoom ratio.
     */
    float oldDist = 1f;

    /**
     * 最初始的时候图片能够显示的尺寸
     */
    private Matrix baseMatrix = new Matrix();

    /**
     * 当前图片的实际大小
     */
    private float imageWidth, imageHeight;



    public SlideImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /**
     * 接触屏幕时候的模式为空
     */
    private static final int MODE_NONE = 0;
    /**
     * 单独点击并拖动阶段
     */
    private static final int MODE_DRAG = 1;
    /**
     * 双指滑动缩放阶段
     */
    private static final int MODE_ZOOM = 2;

    @SuppressLint("ClickableViewAccessibility")
    public void init() {
        displayMetrics = getContext().getResources().getDisplayMetrics();

        // The cast expects the XML source to be a BitmapDrawable. With no source, the bitmap stays
        // null and centring is skipped.
        BitmapDrawable drawable = (BitmapDrawable) getDrawable();
        if (drawable != null) {
            bitmap = drawable.getBitmap();
        }
        setScaleType(ScaleType.MATRIX);
        setImageBitmap(bitmap);
        if (bitmap != null) {
            centerImage(true, true);
        }
        setImageMatrix(currentMatrix);

        setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_DOWN:
                        savedMatrix.set(currentMatrix);
                        startPoint.set(event.getX(), event.getY());
                        touchMode = MODE_DRAG;
                        break;
                    case MotionEvent.ACTION_POINTER_DOWN:
                        // A pinch starts only when the fingers are more than 10 px apart, which
                        // also keeps the ratio from dividing by a tiny spacing.
                        oldDist = spacing(event);
                        if (spacing(event) > 10f) {
                            savedMatrix.set(currentMatrix);
                            calcMidPoint(midPoint, event);
                            touchMode = MODE_ZOOM;
                        }
                        break;
                    case MotionEvent.ACTION_MOVE:
                        if (touchMode == MODE_DRAG) {//判断是移动还是缩放
                            // Restarting from the saved matrix makes dx and dy the whole offset
                            // since ACTION_DOWN, checked against the saved translation.
                            currentMatrix.set(savedMatrix);
                            float dx = event.getX() - startPoint.x; // 得到x轴的移动距离
                            float dy = event.getY() - startPoint.y; // 得到y轴的移动距离
                            float[] values = new float[9];
                            currentMatrix.getValues(values);
                            dx = constrainHorizontal(values, dx);
                            dy = constrainVertical(values, dy);
                            currentMatrix.postTranslate(dx, dy);
                        } else if (touchMode == MODE_ZOOM) {
                            float newDist = spacing(event);
                            if (newDist > 10f) {
                                currentMatrix.set(savedMatrix);
                                // E.g. fingers first 200 px apart and now 300 give a scale of 1.5,
                                // applied to the saved matrix around the first midpoint.
                                float tScale = newDist / oldDist;
                                currentMatrix.postScale(tScale, tScale, midPoint.x, midPoint.y);
                            }
                        }
                        break;
                    case MotionEvent.ACTION_POINTER_UP:
                        // Lifting either finger of a pinch stops all movement until the next
                        // ACTION_DOWN, and the saved matrix keeps the result.
                        touchMode = MODE_NONE;
                        savedMatrix.set(currentMatrix);
                        break;
                }
                setImageMatrix(currentMatrix);
                limitZoom();
                return true;
            }
        });

    }

    /**
     * values[0] is the x scale, and the translation stays between -(scaled width - view width) and
     * 0. E.g. width 800 at scale 1.5 in a 1000 px view allows -200 to 0, so from -150 a dx of -100
     * becomes -50. An image narrower than the view cannot move sideways.
     */
    private float constrainHorizontal(float[] values, float dx) {
        float gWidth = this.getWidth();
        if (imageWidth * values[0] < gWidth) {
            // 图片缩放后 还是比控件的显示范围小
            dx = 0;
        } else if (values[Matrix.MTRANS_X] + dx > 0) {
            // 左边界
            dx = -values[Matrix.MTRANS_X];
        } else if (values[Matrix.MTRANS_X] + dx < -(imageWidth * values[0] - gWidth)) {
            // 右边界
            dx = -(imageWidth * values[0] - gWidth) - values[Matrix.MTRANS_X];
        }
        return dx;
    }

    /**
     * Same rule on the y axis, with values[4] as the y scale and the view height as the limit.
     */
    private float constrainVertical(float[] values, float dy) {
        float gHeight = this.getHeight();
        if (imageHeight * values[4] < gHeight) {
            // 图片缩放后 还是比控件的显示范围小
            dy = 0;
        } else if (values[Matrix.MTRANS_Y] + dy > 0) {
            // 上边界
            dy = -values[Matrix.MTRANS_Y];
        } else if (values[Matrix.MTRANS_Y] + dy < -(imageHeight * values[4] - gHeight)) {
            // 下边界
            dy = -(imageHeight * values[4] - gHeight) - values[Matrix.MTRANS_Y];
        }
        return dy;
    }


    @Override
    public void setImageBitmap(Bitmap bitmap) {
        super.setImageBitmap(bitmap);
        baseMatrix.set(getImageMatrix());
        float[] values = new float[9];
        baseMatrix.getValues(values);
        // 没有图片时无法取得尺寸
        if (getDrawable() != null) {
            // The image's own size, before any matrix scale, is what both clamps multiply by the
            // current scale.
            imageWidth = getDrawable().getMinimumWidth();
            imageHeight = getDrawable().getMinimumHeight();
        }
    }

    /**
     * 加载的图片 的显示位置矫正调整方法
     */
    protected void centerImage(boolean horizontal, boolean vertical) {
        Matrix m = new Matrix();
        m.set(currentMatrix);
        if(bitmap == null){
            BitmapDrawable drawable = (BitmapDrawable) getDrawable();
            if(drawable!=null){
                bitmap = drawable.getBitmap();
            }
        }
        // bitmap must be non-null at this point, taken either from the field or from the
        // BitmapDrawable currently shown.
        RectF rect = new RectF(0,0,bitmap.getWidth(),bitmap.getHeight());
        m.mapRect(rect);
        float height = rect.height();
        float width = rect.width();
        float deltaX = 0,deltaY = 0;
        if (vertical) {
            // 图片小于显示范围的处理
            int screenHeight = displayMetrics.heightPixels;
            // An image shorter than the screen is centred; e.g. height 1000 at top 0 on a 1920 px
            // screen moves down 460. A taller image has any gap at the top or bottom pulled back
            // to the edge.
            if (height < screenHeight) {
                deltaY = (screenHeight - height) / 2 - rect.top;
            }
            // 图片大于显示范围 上下的处理
            else if (rect.top > 0) {
                deltaY = -rect.top;
            } else if (rect.bottom < screenHeight) {
                deltaY = getHeight() - rect.bottom;
            }
        }
        if (horizontal) {
            int screenWidth = displayMetrics.widthPixels;
            if (width < screenWidth) {
                deltaX = (screenWidth - width) / 2 - rect.left;
            } else if (rect.left > 0) {
                deltaX = -rect.left;
            } else if (rect.right < screenWidth) {
                deltaX = screenWidth - rect.right;
            }
        }
        currentMatrix.postTranslate(deltaX, deltaY);
    }

    /**
     * 最大缩放以及最小缩放
     */
    private void limitZoom() {
        float[] p = new float[9];
        currentMatrix.getValues(p);
        // Below minScale, the image is scaled back up around the midpoint; e.g. 0.8 gets a further
        // 1.25 to reach 1. Past 15, the matrix returns to its state at pinch start.
        if(touchMode == MODE_ZOOM){
            if (p[0] < minScale) {
                currentMatrix.postScale(minScale / p[0], minScale / p[0], midPoint.x, midPoint.y);
            }
            if (p[0] > 15) {
                currentMatrix.set(savedMatrix);
            }
        }
    }

    /**
     * 计算两个手指之间的距离
     */
    private float spacing(MotionEvent ev) {
        // Uses pointers 0 and 1, so the event must hold two; e.g. gaps of 30 and 40 give 50.
        float x = ev.getX(0) - ev.getX(1);
        float y = ev.getY(0) - ev.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * 计算两个手指之间的中心点
     */
    private void calcMidPoint(PointF point, MotionEvent event) {
        float x = event.getX(0) + event.getX(1);
        float y = event.getY(0) + event.getY(1);
        point.set(x / 2, y / 2);
    }
}
