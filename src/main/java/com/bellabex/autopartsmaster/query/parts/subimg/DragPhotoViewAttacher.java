/*
 * Adapts PhotoView's attacher so the image is laid out and flung within the view minus a right
 * margin of 100 dp and a bottom margin of 220 dp, keeping image edges out of those strips. onFling
 * passes the reduced size to the fling runnable. checkMatrixBounds works out a correction against
 * the same reduced size and applies it to mSuppMatrix.
 */
package com.bellabex.autopartsmaster.query.parts.subimg;

import android.graphics.RectF;
import android.widget.ImageView;

import com.github.chrisbanes.photoview.PhotoViewAttacher;
import com.bellabex.autopartsmaster.util.DensityUtil;
import com.bellabex.autopartsmaster.util.UiUtil;

public class DragPhotoViewAttacher extends PhotoViewAttacher {

    // 定位点 
    private int mBWidth;
    private int mBHeight;
    
    public DragPhotoViewAttacher( ImageView imageView) {
        super(imageView);
        mBHeight = (int) DensityUtil.dip2px(UiUtil.getAppContext(), 220f);// 底部留白高度220dp
        mBWidth = (int) DensityUtil.dip2px(UiUtil.getAppContext(), 100f);  // 右侧留白宽度100dp
    }
    
    
    @Override
    public void onFling(float startX, float startY, float velocityX,
                        float velocityY) {
        // 在扣除留白后的区域内fling
        mCurrentFlingRunnable = new FlingRunnable(mImageView.getContext());
        // The fling limits use the reduced width and height, so a fling stops where the margins
        // begin.
        mCurrentFlingRunnable.fling(getImageViewWidth(mImageView) - mBWidth,
                getImageViewHeight(mImageView) - mBHeight, (int) velocityX,
                (int) velocityY);
        mImageView.post(mCurrentFlingRunnable);
    }
    
    
    
    @Override
    protected boolean checkMatrixBounds() {
        final RectF rect = getDisplayRect(getDrawMatrix());
        if (null == rect) {
            return false;
        }
        final float height = rect.height(), width = rect.width();
        float deltaX = 0, deltaY = 0;
        final int viewHeight = getImageViewHeight(mImageView) - mBHeight;// 扣除底部留白的高度
        // An image shorter than the usable height is placed by scale type, and the default case
        // centers it: viewHeight 800, height 600 and rect.top 50 give deltaY 100 - 50 = 50. A
        // taller image is moved only when a gap opens at the top or above the bottom margin.
        if (height <= viewHeight) {
            switch (mScaleType) {
                case FIT_START:
                    deltaY = -rect.top;
                    break;
                case FIT_END:
                    deltaY = viewHeight - height - rect.top;
                    break;
                default:
                    deltaY = (viewHeight - height) / 2 - rect.top;
                    break;
            }
        } else if (rect.top > 0) {
            deltaY = -rect.top;
        } else if (rect.bottom < viewHeight) {
            deltaY = viewHeight - rect.bottom;
        }
        final int viewWidth = getImageViewWidth(mImageView) - mBWidth;// 扣除右侧留白的宽度
        if (width <= viewWidth) {
            switch (mScaleType) {
                case FIT_START:
                    deltaX = -rect.left;
                    break;
                case FIT_END:
                    deltaX = viewWidth - width - rect.left;
                    break;
                default:
                    deltaX = (viewWidth - width) / 2 - rect.left;
                    break;
            }
            // mScrollEdge records the horizontal case: 2 when the image fits, 1 when it was pulled
            // against the left or right edge, and -1 when neither edge needed correction.
            mScrollEdge = 2;
        } else if (rect.left > 0) {
            mScrollEdge = 1;
            deltaX = -rect.left;
        } else if (rect.right < viewWidth) {
            deltaX = viewWidth - rect.right;
            mScrollEdge = 1;
        } else {
            mScrollEdge = -1;
        }
        // Both corrections go in as one translation, and returning true reports that the matrix
        // was checked.
        mSuppMatrix.postTranslate(deltaX, deltaY);
        return true;
    }

}
