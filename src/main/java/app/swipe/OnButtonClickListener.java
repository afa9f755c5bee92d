/*
 * Receives a swipe button tap with the row's adapter position.
 */
package app.swipe;

public interface OnButtonClickListener {

	public void onClick(int pos);
}
