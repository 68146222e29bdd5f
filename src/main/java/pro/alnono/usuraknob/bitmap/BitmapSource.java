/*
 * Abstract holder for a bitmap that subclass scale implementations produce and callers read back
 * afterwards.
 */
package pro.alnono.usuraknob.bitmap;

import android.graphics.Bitmap;

public abstract class BitmapSource
{

	/** 
	 * The bitmap storing scaled data.
	 */
	protected Bitmap bitmap;
	
	public abstract Bitmap scale( int width, int height );
	
	public final boolean hasBitmap()
	{
		// Stays false until a subclass assigns the bitmap field.
		return ( this.bitmap != null );
	}
	
	public final Bitmap getBitmap()
	{
		return this.bitmap;
	}

}
