/*
 * Draws a panel centred on the view, laid out from an origin 240 pixels left of and 343 above the
 * centre, with an image, captions and the current partial product of an infinite product for π.
 * Each onDraw call multiplies in one more factor, so the term count rises with every redraw.
 * Touches cycle a mode: the first starts continuous redrawing, the second stops it, and the third
 * resets the product. The image scale depends on MainActivity.ritsu, which MainActivity's onCreate
 * sets.
 */
package jp.raltarex.wuena.mykinjiofp11;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class MyKinjiofp11 extends View {

    private Bitmap bitmap1 = null;

    /**
     * Touch mode cycles through 0, 1 and 2. Only 1 makes onDraw request another frame, and
     * onTouchEvent resets the product when the mode wraps to 0.
     */
    int flag = 0;
    int count;
    /**
     * Number of factors multiplied into s so far. It starts at 0, so the first draw uses ct=1.
     */
    int ct = 0;
    /**
     * Running product. 1.0 is the empty product and also the reset value.
     */
    double s = 1.0;
    double pai;
    public MyKinjiofp11(Context context) {
        super(context);
        init(context);
    }

    public MyKinjiofp11(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }
    public MyKinjiofp11(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        Resources res = context.getResources();
        bitmap1 = BitmapFactory.decodeResource(res,R.drawable.wallis);
    }
    @SuppressLint("DrawAllocation")
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint();
        paint.setColor(Color.BLUE);
        paint.setAlpha(50);
        canvas.drawRect(getWidth()/2-240+10,getHeight()/2-343+10,getWidth()/2-240+470,getHeight()/2-343+675,paint);
        paint.setAlpha(10000);

        paint.setColor(Color.BLUE);
        // Three passes, each inset by i pixels, draw a 3-pixel-thick border along the inside edge
        // of the shaded rectangle.
        for(int i = 0; i < 3; i++)
        {
            canvas.drawLine(getWidth()/2-240+10+i,getHeight()/2-343+10+i,getWidth()/2-240+10+i,getHeight()/2-343+675-i,paint);
            canvas.drawLine(getWidth()/2-240+10+i,getHeight()/2-343+675-i,getWidth()/2-240+470-i,getHeight()/2-343+675-i,paint);
            canvas.drawLine(getWidth()/2-240+470-i,getHeight()/2-343+675-i,getWidth()/2-240+470-i,getHeight()/2-343+10+i,paint);
            canvas.drawLine(getWidth()/2-240+470-i,getHeight()/2-343+10+i,getWidth()/2-240+10+i,getHeight()/2-343+10+i,paint);
        }

        float scaleW = 1.0f;    // 幅の拡大・縮小率
        float scaleH = 1.0f;    // 高さの拡大・縮小率
        // A density of 0 means MainActivity has not set it yet, so the image is drawn unscaled. At
        // 448 dpi the scale is 224/448 = 0.5.
        if(MainActivity.ritsu!=0)
        {
            scaleW = (float)(224.0/MainActivity.ritsu);
            scaleH = (float)(224.0/MainActivity.ritsu);
        }
        // 画像を拡大縮小するための変換用行列
        Matrix matrix = new Matrix();
        matrix.postScale(scaleW,scaleH);

        // A fresh scaled copy is built on every draw from the bitmap that init decoded once.
        Bitmap bitmap2 = Bitmap.createBitmap(bitmap1, 0, 0,bitmap1.getWidth(),bitmap1.getHeight(), matrix, true);
        if (bitmap2 != null) {
            canvas.drawBitmap(bitmap2,getWidth()/2-240+180-13,getHeight()/2-343+130, paint);
        }
        paint.setTextSize(25);
        canvas.drawText("【無限級数によるπの近似11】",getWidth()/2-240+90-20,getHeight()/2-343+80,paint);
        paint.setTextSize(25);
        canvas.drawText("（πの近似値を求める）",getWidth()/2-240+100+13,getHeight()/2-343+110,paint);

        paint.setColor(Color.BLUE);
        paint.setTextSize(19);
        canvas.drawText("Copyright(C) T.Sato 2019.11.28", getWidth()/2-240+100,getHeight()/2-343+600,paint);

        // Because the increment happens here, every redraw adds a factor, including redraws the
        // system triggers.
        ct++;
        // Multiplies in the next factor (4ct)²/((4ct-1)(4ct+1)), so ct=1 gives s=16/15.
        s = s * (4.0*ct*(4*ct)) / ((4.0*ct-1)*(4*ct+1));
        // Multiplying by 2√2 gives the approximation. After one term it is 2·1.41421·16/15 ≈
        // 3.017.
        pai=2*s*Math.sqrt(2.0);
        paint.setColor(Color.BLACK);
        paint.setTextSize(23);
        canvas.drawText("項数 ＝ " + ct + " のとき",getWidth()/2-240+40,getHeight()/2-343+310,paint);
        canvas.drawText("円周率π",getWidth()/2-240+40,getHeight()/2-343+340,paint);
        canvas.drawText("＝2√2{(4･4)/(3･5)･(8･8)/(7･9)",getWidth()/2-240+50-10,getHeight()/2-343+370,paint);
        canvas.drawLine(getWidth()/2-240+101-10,getHeight()/2-343+355,getWidth()/2-240+101+9-10,getHeight()/2-343+355,paint);
        canvas.drawLine(getWidth()/2-240+101-10,getHeight()/2-343+355,getWidth()/2-240+101-3-10,getHeight()/2-343+355+8,paint);
        canvas.drawText("･(12･12)/(11･13)･(16･16)/(15･17)･･･}",getWidth()/2-240+50-10,getHeight()/2-343+400,paint);
        paint.setColor(Color.BLUE);
        canvas.drawText("＝" + pai,getWidth()/2-240+50-10,getHeight()/2-343+430,paint);
        paint.setColor(Color.BLACK);
        paint.setTextSize(18);
        canvas.drawText("※ 画面をタッチすると自動になります。",getWidth()/2-240+30,getHeight()/2-343+470,paint);
        canvas.drawText("※ 画面をタッチすると自動が止まります。",getWidth()/2-240+30,getHeight()/2-343+500,paint);
        canvas.drawText("※ 更に画面をタッチすると初期化されます。",getWidth()/2-240+30,getHeight()/2-343+530,paint);
        canvas.drawText("※ 画面が暗くなったらタイトルバーをタッチ！",getWidth()/2-240+30,getHeight()/2-343+560,paint);

        // In mode 1 each frame schedules the next one, so terms keep accumulating until the next
        // touch.
        if(flag==1) invalidate();
    }
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        flag++;
        flag%=3;
        // Wrapping back to 0 restarts the product, so the invalidate below draws the ct=1 result
        // again.
        if(flag==0){
            ct = 0;
            s = 1.0;
        }
        invalidate();
        // Returning false on the down event means the rest of the gesture is not delivered here,
        // so each tap advances the mode only once.
        return false;
    }
}
