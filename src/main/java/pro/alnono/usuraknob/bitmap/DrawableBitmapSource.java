package pro.alnono.usuraknob.bitmap;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

public final class DrawableBitmapSource extends BitmapSource
{
	private Drawable drawable;
	
	/** 
	 * Creates a bitmap source for the given drawable.
	 * 
	 * @param drawable the drawable providing the bitmap
	 */
	public DrawableBitmapSource( Drawable drawable )
	{
		super();
		this.drawable = drawable;
	}
	
	
	@Override
	public final Bitmap scale( int width, int height )
	{
		// recycle previous scaled bitmap if existing, unless it is the drawable's own bitmap
		if( this.bitmap != null && !this.bitmap.isRecycled() && !( this.drawable instanceof BitmapDrawable && ( (BitmapDrawable) this.drawable ).getBitmap() == this.bitmap ) )this.bitmap.recycle();
		
		// get the source bitmap from the drawable
		Bitmap source;
		Drawable drawable = this.drawable;
		if( drawable instanceof BitmapDrawable )
		{
			source = ( (BitmapDrawable) drawable ).getBitmap();
		}
		// otherwise draw the drawable into a new bitmap
		else
		{
			// Uses the intrinsic size, or the requested one for drawables without one.
			source = Bitmap.createBitmap(
					drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : width,
					drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : height,
					Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas( source );
			drawable.setBounds(
					0,
					0,
					canvas.getWidth(),
					canvas.getHeight() );
			drawable.draw( canvas );	
		}
		// scale the source bitmap to the requested size
		this.bitmap = Bitmap.createScaledBitmap( source, width, height, true );
		
		return this.bitmap;
	}
	
}
