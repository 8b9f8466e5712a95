/*
 * Draws a single-series line chart: a y axis with horizontal grid lines labelled from yValue, an x
 * axis with date ticks labelled from dateXValue, and a polyline through the Float that the value
 * map holds for each xValue key. The four-list setValue stores the data and runs setParams, which
 * measures label text to place the origin (xOri, yOri), the first point (xInit), the point spacing
 * and the lowest value; onDraw then reads those fields. A release within 8dp of a point selects
 * it, notifies the listener with a 1-based position and redraws, and only the selected point gets
 * a filled dot.
 */
package com.mivaro.proprietary.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChartView extends View {
    private static final String TAG = "ChartView";
    //默认样式
    private int xylinecolor = 0x00ffffff;                //x,y轴颜色
    private int yScaleLinecolor = 0xfff2f2f2;                //y坐标分度颜色
    private int xScaleLinecolor = 0xffcccccc;                //X坐标点颜色
    /**
     * Field initializers run after the View constructor has stored the context, so dpToPx can
     * already reach the display metrics here.
     */
    private int xylinewidth = dpToPx(1);                //x,y轴线粗
    private int brokenLineWidth = dpToPx(2);                //折线粗细
    /**
     * Draws both axis lines; its default colour has a zero alpha byte, so the axes stay invisible
     * unless that colour changes.
     */
    private Paint xyPaint;
    private Paint scalePaint;
    private Paint xyTextPaint;
    private int xytextcolor = 0xff7e7e7e;                        //x,y轴文字颜色
    private int xytextsize = spToPx(12);                                    //x,y轴文字大小
    private Paint linePaint;
    private Paint oneToFourPaint;//xValue为5个值时，用于单独绘制第一个非零点
    private int linecolor = 0xff007aff;                        //折线颜色
    /**
     * Pixel distance between neighbouring data points, derived in setParams from the date spacing
     * and xInit.
     */
    private float interval = 0;
    private int bgcolor = 0xffffffff;//背景色

    private List<String> xValue = new ArrayList<>();//x轴分割点的值
    private List<String> dateXValue = new ArrayList<>();
    private List<Integer> yValue = new ArrayList<>();//y轴分割点的值
    /**
     * Keyed by the xValue strings; every key listed in xValue must be present, because drawing and
     * hit-testing unbox the Float.
     */
    private Map<String, Float> value = new HashMap<>();//折线对应代表的各个点的值
    private int width;//view的宽度
    private int height;//view的高度
    private int xOri;//x轴的原点位置
    private int yOri;//y轴的原点位置
    private float xInit;//x轴的值截距
    private float minXInit;//x轴缩放到最小时x的值截距
    private float maxXInit;//x轴缩放到最大时x的值截距
    private float dateInterval;//x轴日期刻度之间的间隔
    private Rect xValueRect;//x轴最大的值所占的面积
    private int selectIndex = 1;//标记用户当前选中的点所属position，默认为 selectIndex=1
    private OnClickListener onClickListener;
    private float minValue = 0;//折线中代表点的最小值,默认为0
    /**
     * Written by drawBrokenLine on each draw and read right after by drawOneToFourPoint, so the
     * call order in drawBrokenLineAndPoint matters.
     */
    int noZeroPosition = 0;//第一个非零组数向量值的点在整个组数向量值的位置

    private boolean isFirstDrawPoint = false;//xValue为5个时，第一个非零点是否已单独绘制过

    public ChartView(Context context) {
        this(context, null);
    }


    public ChartView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public ChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        //初始化参数
        initPaint();

    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    //初始化画笔
    private void initPaint() {
        xyLinePaint();
        scalePaint();
        xyTextPaint();
        brokeLinePaint();
        oneToFourPaint();
    }

    private void oneToFourPaint() {
        oneToFourPaint = new Paint();
        oneToFourPaint.setAntiAlias(true);
        oneToFourPaint.setStyle(Paint.Style.FILL);
        oneToFourPaint.setColor(0xff007aff);
    }

    private void brokeLinePaint() {

        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setStrokeWidth(xylinewidth);//设置画笔粗细
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        linePaint.setColor(linecolor);
        linePaint.setStyle(Paint.Style.STROKE);
    }

    private void xyLinePaint() {

        xyPaint = new Paint();
        xyPaint.setAntiAlias(true);
        xyPaint.setStrokeWidth(xylinewidth);//设置画笔粗细
        xyPaint.setStrokeCap(Paint.Cap.ROUND);
        xyPaint.setColor(xylinecolor);
    }

    private void scalePaint() {

        scalePaint = new Paint();
        scalePaint.setAntiAlias(true);
        scalePaint.setStrokeWidth(1);//设置画笔粗细
        scalePaint.setStrokeCap(Paint.Cap.ROUND);
        scalePaint.setColor(yScaleLinecolor);
    }

    private void xyTextPaint() {

        xyTextPaint = new Paint();
        xyTextPaint.setAntiAlias(true);
        xyTextPaint.setTextSize(xytextsize);
        xyTextPaint.setStrokeCap(Paint.Cap.ROUND);
        xyTextPaint.setColor(xytextcolor);
        xyTextPaint.setStyle(Paint.Style.STROKE);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);


    }

    /**
     * Axes and grid are painted first so the data line lies on top of them.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        //填充背景
        canvas.drawColor(bgcolor);
        //画x,y轴直线和文字
        drawXY(canvas);
        //画折线
        drawBrokenLineAndPoint(canvas);

    }


    //画折线
    private void drawBrokenLineAndPoint(Canvas canvas) {
        // With no x values there is no layer and no line, but the axes have already been drawn.
        if (xValue.size() <= 0) return;

        // An offscreen layer lets the CLEAR rectangle below erase only what was drawn into it, the
        // line and dots left of xOri, while the background and y labels already on the canvas
        // stay.
        int saved = canvas.saveLayer(0, 0, width, height, null, Canvas.ALL_SAVE_FLAG);
        drawBrokenLine(canvas);
        drawOneToFourPoint(canvas);
        drawBrokenPoint(canvas);
        //用CLEAR模式清除y轴左侧区域
        linePaint.setStyle(Paint.Style.FILL);
        linePaint.setColor(bgcolor);
        linePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        canvas.drawRect(new RectF(0, 0, xOri, height), linePaint);
        // The xfermode is removed before restoring so later uses of linePaint draw normally.
        linePaint.setXfermode(null);
        canvas.restoreToCount(saved);

    }

    private void drawOneToFourPoint(Canvas canvas) {
        // Runs only while isFirstDrawPoint is false and then sets it, so with exactly five x
        // values the extra dot at noZeroPosition is drawn in one pass and later draws skip it.
        if (xValue.size() == 5 && (!isFirstDrawPoint)) {
            float x1 = xInit + interval * noZeroPosition;
            float valueTop = value.get(xValue.get(noZeroPosition)) - minValue;
            float yTop = yValue.get(yValue.size() - 1) - minValue;
            float y1 = yOri - (yOri * 0.9f * valueTop / yTop);
            oneToFourPaint.setStyle(Paint.Style.FILL);
            oneToFourPaint.setColor(0xff007aff);
            canvas.drawCircle(x1, y1, dpToPx(4), oneToFourPaint);
            isFirstDrawPoint = true;
        }
    }

    private void drawBrokenPoint(Canvas canvas) {
        float radius2 = dpToPx(2);
        float radius = dpToPx(4);
        float offsetY = dpToPx(7);//点高出text值y线数值的位置
        float x1;//折线中点的x坐标值
        float y1;//折线中点的y坐标值
        for (int i=0;i<xValue.size();i++){
            // Zero values get no dot, matching how drawBrokenLine treats them as gaps.
            if (value.get(xValue.get(i))==0) continue;
            x1=xInit+interval*i;
            float valueTop=value.get(xValue.get(i))-minValue;
            float yTop=yValue.get(yValue.size()-1)-minValue;
            y1=yOri-(yOri*0.9f*valueTop/yTop);
            // selectIndex is 1-based, so point i is the selected one when selectIndex equals i +
            // 1.
            if (i == selectIndex - 1) {//选中状态
                linePaint.setStyle(Paint.Style.FILL);
                linePaint.setColor(0xff007aff);
                canvas.drawCircle(x1, y1, radius, linePaint);

            }
        }
    }

    /**
     * 画浮动框
     */
    private void drawFloatTextBox(Canvas canvas, float x, float y, int value) {
        // The outline is a 36dp by 18dp box whose bottom edge sits 6dp above (x, y), joined to
        // that point by a triangular tip, drawn with linePaint as currently configured.
        int triHeight = dpToPx(6);  //三角形高
        int TextBoxSize = dpToPx(18);//正文本框尺寸
        Path path = new Path();
        path.moveTo(x, y);
        path.lineTo(x - triHeight, y - triHeight);
        path.lineTo(x - TextBoxSize, y - triHeight);
        path.lineTo(x - TextBoxSize, y - triHeight - TextBoxSize);
        path.lineTo(x + TextBoxSize, y - triHeight - TextBoxSize);
        path.lineTo(x + TextBoxSize, y - triHeight);
        path.lineTo(x + triHeight, y - triHeight);
        path.lineTo(x, y);
        canvas.drawPath(path, linePaint);


        linePaint.setColor(Color.WHITE);
        linePaint.setTextSize(spToPx(14));
        //测量字体尺寸
        Rect textRect = getTextBounds(String.valueOf(value), linePaint);

        // The number is centred horizontally on x and vertically inside the box.
        canvas.drawText("" + value, x - (textRect.width() / 2), y - triHeight - ((TextBoxSize - textRect.height()) / 2), linePaint);

    }

    private void drawBrokenLine(Canvas canvas) {
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(brokenLineWidth);//设置画笔粗细
        linePaint.setColor(linecolor);
        float x1 = 0;//折线中点的x坐标值
        float y1 = 0;//折线中点的y坐标值
        float x2;//折线中下一点的x坐标值
        float y2;//折线中下一点的y坐标值
        int startPoint = 0;//第一个值不为零向量的下标
        // Reset on each draw so a position left over from earlier data is not reused.
        noZeroPosition = 0;
        for (int i = 0; i < xValue.size(); i++) {//寻找第一个值不为零向量点
            //如果第一个隐射到xValue中的点不为零向量点
            if (!(value.get(xValue.get(i)) == 0)) {
                startPoint = i;
                noZeroPosition = startPoint;//标记在组数向量中，第一个非零向量的值
                x1 = xInit + interval * startPoint;
                float valueTop = value.get(xValue.get(startPoint)) - minValue;
                float yTop = yValue.get(yValue.size() - 1) - minValue;
                // Maps a value linearly so minValue lands on yOri and the last yValue entry sits
                // 90% of the way up; with yOri 500, minValue 0, last entry 100 and value 50 this
                // gives 500 - 500*0.9*50/100 = 275.
                y1 = yOri - (yOri * 0.9f * valueTop / yTop);
                break;
            }
        }//end

        Path path = new Path();  //开始画曲线
        // If every value is zero the search never breaks and the path starts at (0, 0) with no
        // segments added.
        path.moveTo(x1, y1);
        // Starts at 1 and skips zeros, so the line bridges over zero entries; when the first
        // non-zero point has index 1 or more it is added once more as a zero-length segment.
        for (int i = 1; i < xValue.size(); i++) {
            if (value.get(xValue.get(i)) == 0) {//当xValue.get(i)映射在value中的值为零
                continue;
            } else {//xValue.get(i)映射在value中的值不为零
                x2 = xInit + interval * i;
                float valueTop = value.get(xValue.get(i)) - minValue;
                float yTop = yValue.get(yValue.size() - 1) - minValue;
                y2 = yOri - (yOri * 0.9f * valueTop / yTop);
                path.lineTo(x2, y2);
            }

        }
        canvas.drawPath(path, linePaint);

    }

    //画x,y轴和刻度线文字
    private void drawXY(Canvas canvas) {
        float pointx;
        int dpToPx20 = dpToPx(4);
        //绘制Y轴直线
        canvas.drawLine(xOri - xylinewidth / 2, 0, xOri - xylinewidth / 2, yOri, xyPaint);

        //绘制Y轴刻度线和刻度文字
        int yScaleLinelen = (int) (yOri * 0.9f / (yValue.size() - 1));//y轴方向刻度线之间的间隔
        // Grid line i sits yScaleLinelen * i above the x axis, so the first yValue entry is at the
        // axis and the last at 90% of yOri; with yOri 500 and five entries the step is (int) 112.5
        // = 112.
        for (int i = 0; i < yValue.size(); i++) {
            //绘制刻度线
            scalePaint.setColor(yScaleLinecolor);
            scalePaint.setStrokeWidth(1);
            canvas.drawLine(xOri, yOri - yScaleLinelen * i + xylinewidth / 2, width, yOri - yScaleLinelen * i + xylinewidth / 2, scalePaint);

            //绘制刻度文字
            xyTextPaint.setColor(xytextcolor);
            String text = String.valueOf(yValue.get(i));
            Rect rect = new Rect();
            xyTextPaint.getTextBounds(text, 0, text.length(), rect);
            int textHeight = rect.height();
            int textWidth = rect.width();
            canvas.drawText(text, 0, text.length(), xOri - xylinewidth - dpToPx(2) - textWidth, yOri - yScaleLinelen * i + textHeight / 2, xyTextPaint);  //居右显示Y轴value值
        }

        //绘制X轴直线
        canvas.drawLine(xOri, yOri + xylinewidth / 2, width, yOri + xylinewidth / 2, xyPaint);
        //绘制刻度线和刻度文字

        for (int i = 0; i < dateXValue.size(); i++) {
            // Date labels are spaced by dateInterval from xInit, not by the point interval, so
            // ticks and data points need not line up.
            pointx = xInit + i * dateInterval;
            // Labels that would start left of the y axis are skipped rather than clipped.
            if (pointx < xOri) {
                continue;
            }
            //绘制刻度文字
            xyTextPaint.setColor(xytextcolor);
            scalePaint.setColor(xScaleLinecolor);
            scalePaint.setStrokeWidth(dpToPx(1));
            // The tick runs from 6dp below the axis up to 2dp below it, since dpToPx20 holds 4dp.
            canvas.drawLine(pointx, yOri + dpToPx(6), pointx, yOri + dpToPx(6) - dpToPx20, scalePaint);
            String text = dateXValue.get(i);
            Rect rect = new Rect();
            xyTextPaint.getTextBounds(text, 0, text.length(), rect);
            int textHeight = rect.height();
            int textWidth = rect.width();
            canvas.drawText(text, 0, text.length(), pointx - textWidth / 2, yOri + xylinewidth + dpToPx(8) + textHeight, xyTextPaint);  //居中显示X轴日期值
        }
        xyPaint.setColor(xylinecolor);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returns true for every action so the view keeps receiving the gesture through ACTION_UP;
        // only the release is acted on.
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                break;
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_UP:
                clickAction(event);
                break;
        }
        return true;
    }

    /***
     * 设置点击响应事件
     */
    private void clickAction(MotionEvent event) {
        // A point counts as hit when the release falls inside a 16dp square centred on it.
        int valueButton = dpToPx(8);  //点击命中范围
        float mouseClickX = event.getX();
        float mouseClickY = event.getY();
        // Zero-valued points are hit-tested too even though they get no dot; the first match in
        // index order that is not already selected wins, and tapping the selected point changes
        // nothing.
        for (int i = 0; i < xValue.size(); i++) {
            float x1 = xInit + interval * (i);
            float valueTop = value.get(xValue.get(i)) - minValue;
            float yTop = yValue.get(yValue.size() - 1) - minValue;
            float y1 = yOri - (yOri * 0.9f * valueTop / yTop);
            if (mouseClickX >= (x1 - valueButton) && mouseClickX <= (x1 + valueButton)
                    && mouseClickY >= (y1 - valueButton) && mouseClickY <= (y1 + valueButton)) {
                if (selectIndex != (i + 1)) {
                    selectIndex = i + 1;
                    if (onClickListener != null) {
                        onClickListener.onPosition(i + 1);
                    }
                    invalidate();

                    return;
                }
            }
        }
    }


    //获得当前选下的位置
    public int getSelectIndex() {
        return selectIndex;
    }

    /**
     * Takes a 1-based position like the listener; a value outside 1 to size simply leaves no point
     * highlighted.
     */
    public void setSelectIndex(int selectIndex) {
        this.selectIndex = selectIndex;
        invalidate();
    }

    //设置x轴的值
    public void setxValue(List<String> xValue) {
        // Only swaps the list; spacing from setParams still reflects the previous list until the
        // four-argument setValue runs.
        this.xValue=xValue;
    }

    //设置y轴的值（只按照大到小的顺序设置）
    public void setyValue(List<Integer> yValue) {
        // Redraws with the new labels but keeps the xOri and yOri computed earlier.
        this.yValue = yValue;
        invalidate();
    }

    //设置折线对应的值
    public void setValue(Map<String, Float> value) {
        this.value = value;
        invalidate();
    }

    /**
     * The only path that recomputes layout; setParams reads getWidth and getHeight, so call it
     * once the view has been measured.
     */
    public void setValue(Map<String, Float> value, List<String> xValue, List<Integer> yValue, List<String> dateXValue) {
        this.value = value;
        this.xValue = xValue;
        this.yValue = yValue;
        this.dateXValue=dateXValue;
        setParams();
        invalidate();
    }

    //通过程序运算拿到xInit,xPoint等
    private void setParams() {

        //计算view的宽度和高度
        width = getWidth();
        height = getHeight();

        //根据y轴文字的宽度计算x轴的原点
        float xOriOffSet = getTextBounds("000", xyTextPaint).width();


        // Each y label is measured with an extra digit appended, and xOriOffSet ends as the widest
        // of those and "000".
        for (int i = 0; i < yValue.size(); i++) {
            String value = String.valueOf(yValue.get(i)) + "0";
            Rect rect = getTextBounds(value, xyTextPaint);
            if (xOriOffSet < rect.width()) {
                xOriOffSet = rect.width();
            }
        }

        // When y labels are wider than four digits, the width of "000" is taken off before
        // splitting into five date slots; otherwise width / 5 is integer division, so 1081 gives
        // 216.
        if (xOriOffSet > getTextBounds("0000", xyTextPaint).width()) {
            dateInterval = (width - getTextBounds("000", xyTextPaint).width()) / 5;
        } else {
            dateInterval = width / 5;
        }
        int bootom = dpToPx(2);//图标底部距离
        int textLineMargin = dpToPx(10);//xy轴线和text的文字之间的距离
        xOri = (int) (xOriOffSet + xylinewidth);//设置X轴原点位置
        xValueRect = getTextBounds("000", xyTextPaint);
        float xOffSetHeight = xValueRect.height();//x轴上文字最大的高度


        // Sizes come from the xValue keys, while the axis shows dateXValue; the tallest key
        // decides how far yOri sits above the bottom.
        for (int i = 0; i < xValue.size(); i++) { //计算X轴文字的方式
            Rect rect = getTextBounds(String.valueOf(xValue.get(i)), xyTextPaint);
            if (rect.height() > xOffSetHeight) {
                xOffSetHeight = rect.height();
            }

            if (rect.width() > xValueRect.width()) {
                xValueRect = rect;
            }
        }
        // At density 2 the gaps are 4, 20 and 2 px, so height 600 with a 24 px label height gives
        // 600 - 4 - 24 - 20 - 2 = 550.
        yOri = (int) (height - bootom - xOffSetHeight - textLineMargin - xylinewidth);//设置Y轴相对于原始的大小高度
        xInit = xOri + textLineMargin;//x轴方向初始坐标
        //设置点之间的间隔
        interval = (dateInterval * 4 + xInit) / (xValue.size() - 1);
        // minXInit is the xInit that would put the last point 10% of the plot width short of the
        // right edge; maxXInit keeps the starting xInit.
        minXInit = width - ((width - xOri) * 0.1f) - (interval * (xValue.size() - 1));
        maxXInit = xInit;
        // minValue is reset to 0 on each call and only decreases, so non-negative data leaves it
        // at 0.
        minValue = 0;
        for (int i = 0; i < xValue.size(); i++) {
            float yvalue = value.get(xValue.get(i));
            if (minValue > yvalue) {
                minValue = yvalue;
            }
        }

    }

    //获得当前x轴所有位置的层级
    public List<String> getxValue() {
        return xValue;
    }

    //获得y轴所有的层级
    public List<Integer> getyValue() {
        return yValue;
    }

    //获得当前所有的值
    public Map<String, Float> getValue() {
        return value;
    }

    //获得指定文本的边框
    private Rect getTextBounds(String text, Paint paint) {
        Rect rect = new Rect();
        paint.getTextBounds(text, 0, text.length(), rect);
        return rect;
    }


    //dp转px
    private int dpToPx(int dp) {
        float density = getContext().getResources().getDisplayMetrics().density;
        // Rounds half away from zero; at density 2.75, 2dp gives (int) (5.5 + 0.5) = 6.
        return (int) (dp * density + (dp >= 0 ? 0.5f : -0.5f));
    }

    //sp转px
    private int spToPx(int sp) {
        // scaledDensity includes the user's font-size setting, so text sizes follow it.
        float fontScale = getContext().getResources().getDisplayMetrics().scaledDensity;
        return (int) (sp * fontScale + (sp >= 0 ? 0.5f : -0.5f));
    }


    //定义当折线上的点被点击时的回调接口
    public interface OnClickListener {
        /**
         * 点击回调
         *
         * @param position 点击对应的点所在的位置（从1开始）
         */
        public void onPosition(int position);
    }
}
