/*
 * An image view that sends every way of setting an image through a bitmap shader and draws the
 * bitmap through a rounded-rectangle shape drawable sized to the view. Setting an image stores the
 * shader and the bitmap size. If the view has no size yet, it only adjusts wrap_content layout
 * params; otherwise it builds the drawable right away, and onSizeChanged rebuilds it at each new
 * size. The border, radius and corner-type setters only store values, which take effect at the
 * next build.
 */
package com.mivaro.mobile.foldingscreen;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.mivaro.mobile.commonview.shape.RoundRectShape;
import com.mivaro.mobile.commonview.shape.RoundShapeDrawable;
import com.mivaro.mobile.components.view.SquareImageView;

/**
 * 1.显示正方形图片
 * 2.支持圆角和边线
 * 3.支持不同的圆角类型
 */
public class FSSquareRoundImageView extends SquareImageView {

    /**
     * The defaults give no visible border, square corners and rounding on all four corners once a
     * radius is set.
     */
    private float mBorderSize = 0;      //边线大小
    private int mBorderColor = Color.TRANSPARENT;    //边线颜色
    private float mRoundRadiusX = 0;       // 圆角的半径 x
    private float mRoundRadiusY = 0;       // 圆角的半径 y
    private int mRoundType = TYPE_ROUND_NORMAL;
    public  static final int TYPE_ROUND_NORMAL = 1;     //四角圆角
    public  static final int TYPE_ROUND_TOP= 2;         //上半圆角
    public  static final int TYPE_ROUND_BOTTOM = 3;     //下半圆角
    public  static final int TYPE_ROUND_LEFT = 4;       //左半圆角
    public  static final int TYPE_ROUND_RIGHT = 5;      //右半圆角

    /**
     * Shared by every build path; while it is null, no rounded drawable is built.
     */
    private BitmapShader mBitmapShader;
    private Point mBitmapSize;


    public FSSquareRoundImageView(Context context) {
        super(context);
    }

    public FSSquareRoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FSSquareRoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 设置边线宽度
     */
    public void setBorderWith(float size){
        mBorderSize = size;
    }

    /**
     * 设置边线颜色
     */
    public void setBorderColor(String color){
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse.
        setBorderColor(Color.parseColor(color));
    }

    /**
     * 设置边线颜色
     */
    public void setBorderColor(int color){
        mBorderColor = color;
    }

    /**
     * 设置圆角半径
     */
    public void setRoundRadius(float xyRadius){
        // Stored as given and clamped to the range 0 to half the view's size at build time.
        mRoundRadiusX = xyRadius;
        mRoundRadiusY = xyRadius;
    }
    /**
     * 设置圆角半径
     */
    public void setRoundRadius(float xRadius, float yRadius){
        mRoundRadiusX = xRadius;
        mRoundRadiusY = yRadius;
    }

    /**
     * 设置 圆角位置
     */
    public void setRoundType(int type){
        mRoundType = type;
    }


    @Override
    public void setImageResource(int resId) {
        try {
            // Any exception from decoding or building falls back to the plain superclass resource
            // path.
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), resId);
            toRoundDrawable(bitmap);
        }catch (Exception e){
            super.setImageResource(resId);
        }
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        // Only a BitmapDrawable is rerouted to rounding; null and any other drawable go straight
        // to the superclass.
        if (drawable != null && drawable instanceof BitmapDrawable){
            toRoundDrawable(((BitmapDrawable) drawable).getBitmap());
        }else {
            super.setImageDrawable(drawable);
        }
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        toRoundDrawable(bitmap);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Rebuilds the drawable at the new size so the shader scale and the radius clamp match the
        // laid-out view.
        setRoundDrawable(w,h);
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        // Params are adjusted before the superclass stores them, so a wrap_content view takes the
        // bitmap's size.
        handleWrapContent(params);
        super.setLayoutParams(params);
    }

    /**
     * 处理宽高都是自适应的情况
     */
    private void handleWrapContent(ViewGroup.LayoutParams lp) {
        // Only when both dimensions are wrap_content and a bitmap is known are they replaced with
        // the bitmap's pixel size, for example 200x100. The params object is changed in place.
        if (lp != null && lp.width == ViewGroup.LayoutParams.WRAP_CONTENT && lp.height == ViewGroup.LayoutParams.WRAP_CONTENT){
            if(mBitmapSize != null){
                lp.width = mBitmapSize.x;
                lp.height = mBitmapSize.y;
            }
        }
    }

    private void toRoundDrawable(Bitmap bitmap){
        // A missing or recycled bitmap clears the displayed image through the superclass.
        if (bitmap == null || bitmap.isRecycled()){
            setImageDrawable((Drawable) null);
        }else {
            mBitmapShader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            mBitmapSize = new Point(bitmap.getWidth(),bitmap.getHeight());
            // Before layout, width or height is 0, so building is left to onSizeChanged, and only
            // wrap_content params are sized to the bitmap.
            if (getWidth() == 0 || getHeight() == 0){
                handleWrapContent(getLayoutParams());
            }else {
                setRoundDrawable(getWidth(),getHeight());
            }

        }

    }

    /**
     * Builds at the caller's width and height, whatever the view's current size. A null or
     * recycled bitmap changes nothing, not even the current image.
     */
    public void setRoundDrawable(Bitmap bitmap, int width, int height){
        if (bitmap == null || bitmap.isRecycled()){
        }else {
            mBitmapShader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            mBitmapSize = new Point(bitmap.getWidth(),bitmap.getHeight());
            setRoundDrawable(width, height);
        }
    }

    private void setRoundDrawable(int width, int height){
        if (mBitmapShader != null){
            //图片适应控件大小
            Matrix matrix = new Matrix();
            // Stretches the bitmap to fill the view on each axis without keeping its aspect ratio.
            // For example, a 200x100 bitmap in a 100x100 view is scaled by 0.5 and 1.0.
            matrix.preScale(width / (float) mBitmapSize.x, height / (float) mBitmapSize.y);
            mBitmapShader.setLocalMatrix(matrix);

            //设置圆角大小有效值 [0 - w/2]
            int widthHalf = width >>1;
            // For example, a width of 101 gives a limit of 50, so a radius of 80 becomes 50. The
            // clamped value is written back to the field and still holds at later sizes.
            if (mRoundRadiusX > widthHalf){
                mRoundRadiusX = widthHalf;
            }else if (mRoundRadiusX < 0){
                mRoundRadiusX = 0;
            }
            int heightHalf = height >>1;
            if (mRoundRadiusY > heightHalf){
                mRoundRadiusY = heightHalf;
            }else if (mRoundRadiusY < 0){
                mRoundRadiusY = 0;
            }
            RoundRectShape rectShape = new RoundRectShape(mRoundRadiusX, mRoundRadiusY);
            rectShape.setRoundType(mRoundType);
            // The same shape is passed to the constructor and again through setRoundRectShape.
            RoundShapeDrawable drawable = new RoundShapeDrawable(rectShape);

            drawable.getPaint().setShader(mBitmapShader);
            drawable.setBorderWith(mBorderSize);
            drawable.setBorderColor(mBorderColor);
            drawable.setRoundRectShape(rectShape);
            // The intrinsic size is the view's size, not the bitmap's, so the drawable reports the
            // size it was built for.
            drawable.setIntrinsicWidth(width);
            drawable.setIntrinsicHeight(height);
            setImageDrawable(drawable);
        }

    }

}
