/*
 * Draws one swipe action as a colored rectangle with a centered white label and remembers where it
 * was drawn, so SwipeActionCallback can hit-test taps against rect and report position.
 */
package app.swipe;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.DisplayMetrics;
import android.util.TypedValue;

public class SwipeButton {
	/**
	 * Full width in dp; getButtonWidth converts it to pixels with the system density, e.g. 100 dp
	 * at density 2.625 gives 262 after truncation.
	 */
	public static int buttonWidth = 100;
	public String text;
	public int color;
	public RectF rect;
	public int position;
	public OnButtonClickListener listener;

	public SwipeButton(Context context, String text, int color, OnButtonClickListener listener) {
		this.text = text;
		this.color = color;
		this.listener = listener;
	}

	public static int getButtonWidth() {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, buttonWidth,
				Resources.getSystem().getDisplayMetrics());
	}

	public void onDraw(Canvas c, RectF rect, int position) {
		Paint paint = new Paint();

		paint.setColor(color);

		c.drawRect(rect, paint);

		DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
		float dp = displayMetrics.density;
		float height = rect.height();
		float width = rect.width();

		paint.setAntiAlias(true);
		paint.setTextAlign(Paint.Align.LEFT);
		paint.setTextSize(12 * dp);

		// Label alpha follows how far the button is uncovered: 131 of 262 px gives alpha 127, full
		// width gives 255.
		paint.setColor(
				Color.argb((int) (width / getButtonWidth() * 255), Color.red(Color.WHITE), Color.green(Color.WHITE),
						Color.blue(Color.WHITE)));
		Rect r = new Rect();

		paint.getTextBounds(text, 0, text.length(), r);
		// Centers the text bounds in the rectangle, correcting by the bounds' left and bottom
		// offsets from the baseline origin.
		float x = width / 2f - r.width() / 2f - r.left;
		float y = r.height() / 2f + height / 2f - r.bottom;
		// The label is skipped unless it plus 16 dp of padding fits in the current width.
		if (dp * 16 + r.width() < rect.width()) {
			c.drawText(text, rect.left + x, rect.top + y, paint);
		}

		// Stored after drawing, so taps match the most recent frame.
		this.rect = rect;
		this.position = position;
	}
}
