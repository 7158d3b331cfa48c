/*
 * Draws a random four-character code, each character in its own dark colour and tilt, over a light
 * background crossed by four random lines. A click makes a new code. refreshCode fills mCode,
 * mColors, mAngles and mLines together, and onDraw only reads them, so the picture stays the same
 * across redraws until the next click. Input is checked with isEqualsIgnoreCase, or the code is
 * read with getVerifyCode.
 */
package com.mellarex.zhongheper.widget.verifyCode;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.Random;

/**
 * 内容：图形验证码，显示随机的4位字母数字，点击换一个
 */
public class VerifyCodeView extends View {
    private static final String CHARS = "23456789abcdefghjkmnpqrstuvwxyzABCDEFGHJKLMNPQRSTUVWXYZ";
    private static final int LENGTH = 4;
    private static final int LINES = 4;

    private Random mRandom = new Random();
    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String mCode;
    private int[] mColors = new int[LENGTH];
    private float[] mAngles = new float[LENGTH];
    /**
     * Four lines, each stored as x1, y1, x2, y2 fractions in [0, 1) of the width and height, so
     * they scale with the view in onDraw.
     */
    private float[] mLines = new float[LINES * 4];

    public VerifyCodeView(Context context) {
        this(context, null);
    }

    public VerifyCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        refreshCode();
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshCode();
            }
        });
    }

    /**
     * 生成新的验证码并重绘
     */
    private void refreshCode() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < LENGTH; i++) {
            sb.append(CHARS.charAt(mRandom.nextInt(CHARS.length())));
            // Channels below 150 keep each character dark against the light background; angles run
            // from -20 to 20 degrees.
            mColors[i] = Color.rgb(mRandom.nextInt(150), mRandom.nextInt(150), mRandom.nextInt(150));
            mAngles[i] = mRandom.nextInt(41) - 20;
        }
        for (int i = 0; i < mLines.length; i++) {
            mLines[i] = mRandom.nextFloat();
        }
        mCode = sb.toString();
        invalidate();
    }

    public String getVerifyCode() {
        return mCode;
    }

    /**
     * 输入的验证码是否正确（不区分大小写）
     */
    public boolean isEqualsIgnoreCase(String code) {
        // Spaces around the input are ignored, and null never matches.
        return code != null && mCode.equalsIgnoreCase(code.trim());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth(), h = getHeight();
        canvas.drawColor(Color.rgb(0xEE, 0xEE, 0xF4));
        // Each character gets an equal cell. The text size is the smaller of 70% of the height and
        // the cell width: a 200×60 view gives cells of 50 and a size of 42.
        float cell = (float) w / LENGTH;
        mPaint.setTextSize(Math.min(h * 0.7f, cell));
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setFakeBoldText(true);
        for (int i = 0; i < LENGTH; i++) {
            mPaint.setColor(mColors[i]);
            // Subtracting half of descent plus ascent centres each glyph vertically on h/2; the
            // rotation pivots on the cell's centre.
            float x = cell * i + cell / 2, y = h / 2f - (mPaint.descent() + mPaint.ascent()) / 2;
            canvas.save();
            canvas.rotate(mAngles[i], x, h / 2f);
            canvas.drawText(String.valueOf(mCode.charAt(i)), x, y, mPaint);
            canvas.restore();
        }
        mPaint.setStrokeWidth(2);
        for (int i = 0; i < LINES; i++) {
            // Each line reuses a character's colour, line i taking character i's.
            mPaint.setColor(mColors[i % LENGTH]);
            canvas.drawLine(mLines[i * 4] * w, mLines[i * 4 + 1] * h, mLines[i * 4 + 2] * w, mLines[i * 4 + 3] * h, mPaint);
        }
    }
}
