/*
 * Keeps non-null objects in an array that grows by a percentage when full, and copies them out in
 * insertion order.
 */
package unnamed;

// growable list of non-null objects
public final class ObjectList
{
	private Object[] items;
	
	private int growthPercent;
	
	private int size;
	
	public ObjectList()
	{
		this(10, 75);
	}
	
	private ObjectList(int initialSize, int growthPercent)
	{
		items = new Object[initialSize];
		this.growthPercent = growthPercent;
	}
	
	public final int getSize()
	{
		return size;
	}
	
	public final void add(Object obj)
	{
		if(obj == null)
			throw new IllegalArgumentException("ArrayList cannot contain null.");
		
		if(this.size >= items.length)
		{
			int oldSize = items.length;
			// With the default 75%, the length grows 10 -> 17 -> 29; the check below adds one slot
			// whenever the percentage rounds down to no growth.
			int newSize = oldSize + (oldSize * growthPercent / 100);
			if(newSize == oldSize)
				newSize += 1;
			Object[] newItems = new Object[newSize];
			System.arraycopy(items, 0, newItems, 0, size);
			items = newItems;
		}
		
		items[size] = obj;
		size++;
	}
	
	public final String toString()
	{
		StringBuffer sb = new StringBuffer(size * 23); // estimate
		sb.append(super.toString()).append("{\n");
		for(int i = 0; i < size; i++)
		{
			sb.append(items[i]);
			sb.append('\n');
		}
		sb.append('}');
		
		return sb.toString();
	}
	
	/**
	 * Only the first size entries are copied, so the caller must pass an array at least getSize()
	 * long of a compatible type, or arraycopy throws.
	 */
	public final Object[] toArray(Object[] target)
	{
		System.arraycopy(items, 0, target, 0, size);
		return target;
	}
}
