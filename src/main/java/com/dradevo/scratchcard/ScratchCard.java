package com.dradevo.scratchcard;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * A card that shows its text under a scratch layer. The finger clears the layer along its path;
 * once enough of the card is scratched the layer is dropped and the listener is told, once.
 *
 * Attributes: card_color is the card's colour under the text, card_gap the margin between the
 * view's edges and the card, circle_radius the radius cleared around the finger.
 *
 * The scratched share is counted on a coarse grid of cells (one circle_radius wide) from the
 * touch points, not read back from the layer's pixels.
 */
public class ScratchCard extends TextView {

    /**
     * Share of the card's cells that must be scratched before the text is revealed.
     */
    private static final float REVEAL_SHARE = 0.5f;

    private static final float DEFAULT_CIRCLE_RADIUS_DP = 20f;

    public interface IRevealListener {
        void onRevealed(ScratchCard tv);
    }

    private IRevealListener mRevealListener;
    private boolean mRevealed;

    private float mCircleRadius;
    private float mCardGap;
    private final Paint mCardPaint = new Paint();
    private final Paint mClearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mCardRect = new RectF();

    // The scratch layer, as big as the card and drawn over the text.
    private Bitmap mCover;
    private Canvas mCoverCanvas;

    // A cell counts as scratched once its centre lies under the finger's path.
    private boolean[] mScratched;
    private int mColumns;
    private int mRows;
    private int mScratchedCount;

    private float mLastX;
    private float mLastY;

    public ScratchCard(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.ScratchCard);
        mCardPaint.setColor(a.getColor(R.styleable.ScratchCard_card_color, Color.WHITE));
        mCircleRadius = a.getDimension(R.styleable.ScratchCard_circle_radius,
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, DEFAULT_CIRCLE_RADIUS_DP,
                        getResources().getDisplayMetrics()));
        mCardGap = a.getDimension(R.styleable.ScratchCard_card_gap, 0f);
        a.recycle();

        mClearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        mClearPaint.setStyle(Paint.Style.STROKE);
        mClearPaint.setStrokeCap(Paint.Cap.ROUND);
        mClearPaint.setStrokeJoin(Paint.Join.ROUND);
        mClearPaint.setStrokeWidth(2 * mCircleRadius);
    }

    public void setRevealListener(IRevealListener listener) {
        mRevealListener = listener;
    }

    /**
     * Builds a fresh scratch layer and grid for the new size, unless the text is already
     * revealed.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mCardRect.set(mCardGap, mCardGap, w - mCardGap, h - mCardGap);
        mCover = null;
        mCoverCanvas = null;
        mScratched = null;
        if (mRevealed || mCardRect.width() < 1 || mCardRect.height() < 1) {
            return;
        }

        int coverWidth = (int) mCardRect.width();
        int coverHeight = (int) mCardRect.height();
        mCover = Bitmap.createBitmap(coverWidth, coverHeight, Bitmap.Config.ARGB_8888);
        mCoverCanvas = new Canvas(mCover);

        Paint gradientPaint = new Paint();
        gradientPaint.setShader(new LinearGradient(0, 0, coverWidth, coverHeight,
                getResources().getColor(R.color.scratch_start_gradient),
                getResources().getColor(R.color.scratch_end_gradient),
                Shader.TileMode.CLAMP));
        mCoverCanvas.drawRect(0, 0, coverWidth, coverHeight, gradientPaint);
        Drawable pattern = getResources().getDrawable(R.drawable.ic_scratch_pattern);
        pattern.setBounds(0, 0, coverWidth, coverHeight);
        pattern.draw(mCoverCanvas);

        mColumns = (int) Math.ceil(coverWidth / mCircleRadius);
        mRows = (int) Math.ceil(coverHeight / mCircleRadius);
        mScratched = new boolean[mColumns * mRows];
        mScratchedCount = 0;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRect(mCardRect, mCardPaint);
        super.onDraw(canvas);
        if (mCover != null) {
            canvas.drawBitmap(mCover, mCardRect.left, mCardRect.top, null);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mRevealed || mCover == null) {
            return super.onTouchEvent(event);
        }
        // In the layer's own coordinates.
        float x = event.getX() - mCardRect.left;
        float y = event.getY() - mCardRect.top;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mCoverCanvas.drawPoint(x, y, mClearPaint);
                scratch(x, y, x, y);
                break;
            case MotionEvent.ACTION_MOVE:
                mCoverCanvas.drawLine(mLastX, mLastY, x, y, mClearPaint);
                scratch(mLastX, mLastY, x, y);
                break;
            default:
                return true;
        }
        mLastX = x;
        mLastY = y;
        invalidate();
        if (mScratchedCount >= REVEAL_SHARE * mScratched.length) {
            reveal();
        }
        return true;
    }

    /**
     * Marks every cell whose centre lies within circle_radius of the segment (x0,y0)-(x1,y1).
     */
    private void scratch(float x0, float y0, float x1, float y1) {
        float r = mCircleRadius;
        int firstColumn = Math.max(0, (int) Math.floor((Math.min(x0, x1) - r) / r));
        int lastColumn = Math.min(mColumns - 1, (int) Math.floor((Math.max(x0, x1) + r) / r));
        int firstRow = Math.max(0, (int) Math.floor((Math.min(y0, y1) - r) / r));
        int lastRow = Math.min(mRows - 1, (int) Math.floor((Math.max(y0, y1) + r) / r));

        float dx = x1 - x0;
        float dy = y1 - y0;
        float lengthSquared = dx * dx + dy * dy;
        for (int row = firstRow; row <= lastRow; row++) {
            for (int column = firstColumn; column <= lastColumn; column++) {
                int cell = row * mColumns + column;
                if (mScratched[cell]) {
                    continue;
                }
                float cx = (column + 0.5f) * r;
                float cy = (row + 0.5f) * r;
                // Nearest point of the segment to the cell's centre.
                float t = 0f;
                if (lengthSquared > 0) {
                    t = Math.max(0f, Math.min(1f, ((cx - x0) * dx + (cy - y0) * dy) / lengthSquared));
                }
                float ex = x0 + t * dx - cx;
                float ey = y0 + t * dy - cy;
                if (ex * ex + ey * ey <= r * r) {
                    mScratched[cell] = true;
                    mScratchedCount++;
                }
            }
        }
    }

    private void reveal() {
        mRevealed = true;
        mCover = null;
        mCoverCanvas = null;
        mScratched = null;
        invalidate();
        if (mRevealListener != null) {
            mRevealListener.onRevealed(this);
        }
    }
}
