/*
 * Image view that clips its content to a circle, fills the circle with a background color and
 * draws an outline ring over the image. Ring width, ring color and background color come from XML
 * attributes and are fixed into one Paint at construction. Each draw works out a circle centred in
 * the view whose diameter is the smaller side.
 */
package com.evlero.app.weiget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.evlero.app.R;

/**
 * 圆角imageview
 */
public class CircleImageView extends AppCompatImageView {

    //线宽
    private float circle_line_width;
    //线颜色
    private int circle_line_color;
    //背景颜色
    private int circle_background_color;

    /**
     * Stroke-only paint built once in init from the attribute values; changing the fields later
     * does not update it.
     */
    private Paint circleLinePaint;

    public CircleImageView(@NonNull Context context) {
        this(context, null);
    }

    public CircleImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        //自定义属性
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CircleImageView);
        // Falls back to 1 pixel wide, red and transparent when the attributes are absent.
        circle_line_width = typedArray.getDimension(R.styleable.CircleImageView_circle_line_width, 1);
        circle_line_color = typedArray.getColor(R.styleable.CircleImageView_circle_line_color, Color.RED);
        circle_background_color = typedArray.getColor(R.styleable.CircleImageView_circle_background_color, Color.TRANSPARENT);
        // The TypedArray is released here because every value has already been copied into fields.
        typedArray.recycle();

        init(context);
    }

    private void init(Context context) {
        circleLinePaint = new Paint();
        //粗细
        circleLinePaint.setStrokeWidth(circle_line_width);
        //颜色
        circleLinePaint.setColor(circle_line_color);
        //空心
        circleLinePaint.setStyle(Paint.Style.STROKE);
    }

    @Override
    public void onDraw(Canvas canvas) {
        Path path = new Path();
        int xWidth = getWidth();
        int yWidth = getHeight();
        float radiu = 0;
        if (xWidth < yWidth) {
            // The smaller side sets the radius so the circle fits. For example, a 200x100 view
            // gives a radius of 50 centred at (100, 50).
            radiu = xWidth / 2.0f;
        } else {
            radiu = yWidth / 2.0f;
        }
        //圆心x,圆心y,半径，方向
        path.addCircle(getWidth() / 2.0f, getHeight() / 2.0f, radiu, Path.Direction.CW);
        //按照path裁剪canvas画布
        canvas.clipPath(path);
        //给画布设置颜色
        canvas.drawColor(circle_background_color);
        // The image is drawn after clipping and after the background fill, so it lands inside the
        // circle on top of the fill.
        super.onDraw(canvas);
        // The ring is drawn last so it sits over the image. The clip is still active, so only the
        // inner half of the stroke width is visible.
        canvas.drawPath(path, circleLinePaint);
    }
}
