/*
 * Callback contract for reporting a chosen position as an integer index.
 */
package unnamed;

public interface IndexListener
{
	public void onIndexSelected(int index);
}
