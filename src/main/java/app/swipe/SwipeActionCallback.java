/*
 * Turns horizontal swipes on RecyclerView rows into rows of tappable buttons that stay open after
 * the swipe. The constructor wires the object into the list both as the ItemTouchHelper callback
 * and as a plain touch listener. convertToAbsoluteDirection records the layout direction, and
 * onChildDraw uses it to ask a subclass for buttons once per position and side, cache them, and
 * draw them while limiting how far the row slides. onSwiped marks the swiped row as open and makes
 * its buttons the tap targets. The touch listener sends touches inside that row to the gesture
 * detector and closes the row on any touch outside it, with flushRecoverQueue rebinding each
 * closed row.
 */
package app.swipe;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.recyclerview.widget.RecyclerView;

import com.ketabonline.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.atomic.AtomicInteger;

import androidx.recyclerview.widget.ItemTouchHelper;

public abstract class SwipeActionCallback extends ItemTouchHelper.SimpleCallback {

	/**
	 * Adapter position of the open row, -1 when none; onChildDraw also writes the negative
	 * position of an unbound holder here.
	 */
	public int swipedPosition = -1;
	public float swipeThreshold = 0.5f;

	/**
	 * Button lists cached per adapter position and side, filled on the first swipe frame for that
	 * position and reused afterwards; onSwiped picks from them.
	 */
	public Map<Integer, List<SwipeButton>> leftButtonsByPosition;
	public Map<Integer, List<SwipeButton>> rightButtonsByPosition;
	/**
	 * Positions waiting to be rebound so they close; flushRecoverQueue drains it.
	 */
	public Queue<Integer> pendingRecoverQueue;
	/**
	 * Buttons of the open row, the only ones the tap listener hit-tests.
	 */
	public List<SwipeButton> buttons;

	public GestureDetector gestureDetector;
	public RecyclerView recyclerView;
	/**
	 * Set by convertToAbsoluteDirection; until its first call it stays 0, which is LTR.
	 */
	public int layoutDirection = 0;

	// MAKE SURE THIS CALLBACK IS ASSOCIATED WITH THE RECYCLER VIEW
	public SwipeActionCallback(Context context, RecyclerView r) {
		// no drag directions, swipe left (4) and right (8)
		super(0, 12);
		this.recyclerView = r;
		this.buttons = new ArrayList<>();
		this.leftButtonsByPosition = new HashMap<>();
		this.rightButtonsByPosition = new HashMap<>();
		this.gestureDetector = new GestureDetector(context, new TapGestureListener());
		// Sees every touch on the list, so taps reach gestureDetector and touches elsewhere close
		// the open row.
		this.recyclerView.setOnTouchListener(new SwipeTouchListener());
		// The add override refuses a position already queued, so each position is rebound at most
		// once per flush.
		this.pendingRecoverQueue = new LinkedList<Integer>() {
			@Override
			public boolean add(Integer o) {
				if (contains(o))
					return false;
				else
					return super.add(o);
			}
		};
		// attach an item touch helper driven by this callback to the recycler view
		new ItemTouchHelper(this).attachToRecyclerView(recyclerView);
	}

	@Override
	public int convertToAbsoluteDirection(int flags, int layoutDirection) {
		// Recorded on every call because onChildDraw reads it to choose which subclass method
		// supplies the buttons.
		this.layoutDirection = layoutDirection;
		// start/end flags of every action state
		int relativeDir = flags & 0x303030;
		// The LEFT | RIGHT flags given to super are already absolute, so for them relativeDir is 0
		// and the flags return unchanged.
		if (relativeDir != 0) {
			int dir = flags & ~relativeDir;
			int absoluteDir;
			// In LTR, 0x1000 >> 2 = 0x400 (swipe LEFT) and END 0x2000 >> 2 = 0x800 (swipe RIGHT).
			if (layoutDirection == View.LAYOUT_DIRECTION_LTR) {
				// start becomes left, end becomes right
				absoluteDir = relativeDir >> 2;
			} else {
				// start becomes right, end becomes left
				int shifted = relativeDir >> 1;
				// START shifted once (16 >> 1 = 8) already lands on RIGHT outside the mask, so it
				// merges straight into dir; END (32 >> 1 = 16) is still inside the mask and needs
				// the extra >> 2 to become 4, LEFT.
				dir |= ~0x303030 & shifted;
				absoluteDir = (shifted & 0x303030) >> 2;
			}
			flags = dir | absoluteDir;
		}

		return flags;
	}

	@Override
	public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY,
			int actionState, boolean isCurrentlyActive) {
		int pos = viewHolder.getAdapterPosition();
		View itemView = viewHolder.itemView;
		float translationX = dX;

		// A holder without an adapter position returns before super, so that frame does not
		// translate it.
		if (pos < 0) {
			this.swipedPosition = pos;
			return;
		}
		// swipe action state
		if (actionState == 1) {
			// Dragging left uncovers the row's right edge, so these buttons go into the right-side
			// cache.
			if (dX < 0) {
				List<SwipeButton> buttons = new ArrayList<>();

				// Buttons are requested from the subclass only on the first frame for this
				// position and reused on later frames.
				if (!this.rightButtonsByPosition.containsKey(pos)) {
					// ! LAYOUT_DIRECTIONS ARE SWITCHED AGAIN HERE
					if (this.layoutDirection == View.LAYOUT_DIRECTION_RTL)
						addRightButtons(viewHolder, buttons);
					else
						addLeftButtons(viewHolder, buttons);
					// The loop below puts the last list entry against the row edge; reversing in
					// RTL flips which added button sits there.
					if (this.layoutDirection == View.LAYOUT_DIRECTION_RTL)
						Collections.reverse(buttons);
					this.rightButtonsByPosition.put(pos, buttons);
				} else {
					buttons = this.rightButtonsByPosition.get(pos);
				}

				// Clamp example: with 2 buttons of 262 px, dX -800 stops at -524 while -300 passes
				// through; an empty list gives max(dX, 0) = 0, so the row does not move and
				// nothing is drawn.
				translationX = Math.max(dX, buttons.size() * -SwipeButton.getButtonWidth());
				float right = itemView.getRight();
				// The uncovered width is split evenly, e.g. dX -300 with 2 buttons draws each 150
				// px wide, growing to full width as the row opens.
				float buttonWidth = -1.0f * translationX / buttons.size();
				// Laid out from the row's right edge leftwards, each rectangle starting where the
				// previous one ended.
				for (int i = buttons.size() - 1; i >= 0; i--) {
					SwipeButton button = buttons.get(i);
					float left = right - buttonWidth;
					button.onDraw(c, new RectF(left, itemView.getTop(), right, itemView.getBottom()), pos);
					right = left;
				}
			} else if (dX > 0) {
				List<SwipeButton> buttons = new ArrayList<>();

				if (!this.leftButtonsByPosition.containsKey(pos)) {
					// ! LAYOUT_DIRECTIONS ARE SWITCHED AGAIN HERE
					if (this.layoutDirection == View.LAYOUT_DIRECTION_RTL)
						addLeftButtons(viewHolder, buttons);
					else
						addRightButtons(viewHolder, buttons);
					if (this.layoutDirection == View.LAYOUT_DIRECTION_RTL)
						Collections.reverse(buttons);
					this.leftButtonsByPosition.put(pos, buttons);
				} else {
					buttons = this.leftButtonsByPosition.get(pos);
				}

				// Mirror of the left case: translation is capped at the buttons' total width and
				// the first button is drawn against the row's left edge.
				translationX = Math.min(dX, SwipeButton.getButtonWidth() * buttons.size());
				float left = itemView.getLeft();
				float buttonWidth = translationX / buttons.size();
				for (SwipeButton button : buttons) {
					float right = left + buttonWidth;
					button.onDraw(c, new RectF(left, itemView.getTop(), right, itemView.getBottom()), pos);
					left = right;
				}
			}
		}
		// Super moves the row by the clamped value, which holds it open at the buttons' total
		// width.
		super.onChildDraw(c, recyclerView, viewHolder, translationX, dY, actionState, isCurrentlyActive);
	}

	@Override
	public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
		// No drag directions are set, so moves never apply.
		return false;
	}

	/**
	 * The swiped row stays open: its position becomes swipedPosition, its cached buttons take taps,
	 * and the row open before it is recovered.
	 */
	@Override
	public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
		int pos = viewHolder.getAdapterPosition();
		// The previously open row, or -1 on the first swipe, is queued to close; swiping the same
		// row again queues nothing.
		if (swipedPosition != pos)
			pendingRecoverQueue.add(swipedPosition);
		swipedPosition = pos;
		// A LEFT swipe was drawn with negative dX, so its buttons sit in the right-side cache.
		List<SwipeButton> shown = direction == ItemTouchHelper.LEFT ? rightButtonsByPosition.get(pos) : leftButtonsByPosition.get(pos);
		// With nothing cached for that side an empty list is used, so taps then hit nothing.
		buttons = shown != null ? shown : new ArrayList<>();
		flushRecoverQueue();
	}

	// START OVERRIDABLE
	public abstract void addRightButtons(RecyclerView.ViewHolder viewHolder, List<SwipeButton> buttons);

	public abstract void addLeftButtons(RecyclerView.ViewHolder viewHolder, List<SwipeButton> buttons);
	// END OVERRIDABLE

	public class TapGestureListener extends GestureDetector.SimpleOnGestureListener {

		@Override
		public boolean onSingleTapConfirmed(MotionEvent e) {
			// rect stays null until the button has been drawn once.
			for (SwipeButton button : buttons) {
				RectF rect = button.rect;
				if (rect != null && rect.contains(e.getX(), e.getY())) {
					// Only the first button hit fires, with the position it was last drawn for.
					button.listener.onClick(button.position);
					break;
				}
			}

			return true;
		}
	}

	public class SwipeTouchListener implements View.OnTouchListener {

		@Override
		public boolean onTouch(View v, MotionEvent e) {
			// With no open row the event passes on untouched.
			if (swipedPosition < 0)
				return false;

			Point point = new Point((int) e.getRawX(), (int) e.getRawY());
			RecyclerView.ViewHolder swipedViewHolder = recyclerView.findViewHolderForAdapterPosition(swipedPosition);
			View swipedItem = swipedViewHolder != null ? swipedViewHolder.itemView : null;
			Rect rect = new Rect();
			// If the open row has no view holder, rect stays all zero and any touch counts as
			// outside.
			if (swipedItem != null)
				swipedItem.getGlobalVisibleRect(rect);

			if (e.getAction() == MotionEvent.ACTION_DOWN || e.getAction() == MotionEvent.ACTION_UP
					|| e.getAction() == MotionEvent.ACTION_MOVE) {
				// Only the vertical span is tested, so a touch anywhere across the open row's
				// height reaches the detector.
				if (rect.top < point.y && rect.bottom > point.y) {
					gestureDetector.onTouchEvent(e);
				} else {
					// A touch outside queues the open row, clears swipedPosition and rebinds it
					// right away.
					pendingRecoverQueue.add(swipedPosition);
					swipedPosition = -1;
					flushRecoverQueue();
				}
			}

			// Returning false lets the RecyclerView still handle every event.
			return false;
		}
	}

	/**
	 * Synchronized, so concurrent callers drain the queue one at a time.
	 */
	public final synchronized void flushRecoverQueue() {
		while (!pendingRecoverQueue.isEmpty()) {
			int pos = pendingRecoverQueue.poll();

			// Negative entries such as the initial -1 are dropped.
			if (pos > -1) {
				// Needs an adapter set on the RecyclerView; rebinding makes the row redraw.
				recyclerView.getAdapter().notifyItemChanged(pos);
			}
		}
	}
}
