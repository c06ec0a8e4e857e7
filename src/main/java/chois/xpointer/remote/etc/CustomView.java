/*
 * Draws up to four copies of one touch-point bitmap at positions stored in fields. Each moveBitmap
 * overload sets the visibility flags for the extra points, stores the coordinates and calls
 * invalidate, so onDraw redraws from those fields. remove moves every point to -1000, -1000 and
 * sets isClear, which makes the next draw paint nothing and resets the flag.
 */
package chois.xpointer.remote.etc;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import chois.xpointer.remote.R;

public class CustomView extends View {
    float bitmap_x = 10;
    float bitmap_y = 10;
    float bitmap_x2 = 10;
    float bitmap_y2 = 10;
    float bitmap_x3 = 10;
    float bitmap_y3 = 10;
    float bitmap_x4 = 10;
    float bitmap_y4 = 10;

    /**
     * isMulti controls the second point, and isMulti3 and isMulti4 control the third and fourth;
     * the first point is always drawn when not cleared.
     */
    Boolean isMulti = false;
    Boolean isMulti2 = false;
    Boolean isMulti3 = false;
    Boolean isMulti4 = false;
    /**
     * This starts true, so the first onDraw after construction paints nothing.
     */
    Boolean isClear = true;

    public CustomView(Context context) {
        super(context);
    }

    @Override protected void onDraw(Canvas canvas) {
        Bitmap bit;
        BitmapDrawable bd;

        // The bitmap is fetched from resources again on every draw.
        bd = (BitmapDrawable) getResources().getDrawable(R.drawable.touchpoint_2);

        bit = bd.getBitmap();

        // A cleared state skips exactly one draw. After that, points from remove sit at -1000
        // until a moveBitmap call sets new coordinates.
        if(isClear) {
            isClear = false;
        } else {
            if(isMulti) {
                canvas.drawBitmap(bit, bitmap_x2, bitmap_y2, null);
            }
            if(isMulti3) {
                canvas.drawBitmap(bit, bitmap_x3, bitmap_y3, null);
            }
            if(isMulti4) {
                canvas.drawBitmap(bit, bitmap_x4, bitmap_y4, null);
            }
            // The first point is drawn last, so it appears on top of the others.
            canvas.drawBitmap(bit, bitmap_x, bitmap_y, null);
        }
    }

    /**
     * This hides the extra points but leaves their old coordinates in place for the next
     * multi-point call.
     */
    public void moveBitmap(float x, float y){
        isMulti = false;
        isMulti3 = false;
        isMulti4 = false;
        bitmap_x = x;
        bitmap_y = y;
        invalidate();
    }

    public void moveBitmap(float x, float y, float x2, float y2){
        isMulti = true;
        isMulti3 = false;
        isMulti4 = false;
        bitmap_x = x;
        bitmap_y = y;
        bitmap_x2 = x2;
        bitmap_y2 = y2;
        invalidate();
    }

    public void moveBitmap(float x, float y, float x2, float y2,float x3, float y3){
        isMulti = true;
        isMulti3 = true;
        isMulti4 = false;
        bitmap_x = x;
        bitmap_y = y;
        bitmap_x2 = x2;
        bitmap_y2 = y2;
        bitmap_x3 = x3;
        bitmap_y3 = y3;
        invalidate();
    }

    public void moveBitmap(float x, float y, float x2, float y2,float x3, float y3, float x4, float y4){
        isMulti = true;
        isMulti3 = true;
        isMulti4 = true;
        bitmap_x = x;
        bitmap_y = y;
        bitmap_x2 = x2;
        bitmap_y2 = y2;
        bitmap_x3 = x3;
        bitmap_y3 = y3;
        bitmap_x4 = x4;
        bitmap_y4 = y4;
        invalidate();
    }

    public void remove(){
        bitmap_x = -1000;
        bitmap_y = -1000;
        bitmap_x2 = -1000;
        bitmap_y2 = -1000;
        bitmap_x3 = -1000;
        bitmap_y3 = -1000;
        bitmap_x4 = -1000;
        bitmap_y4 = -1000;
        isClear = true;
        invalidate();
    }
}
