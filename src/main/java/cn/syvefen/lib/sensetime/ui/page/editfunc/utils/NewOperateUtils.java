/*
 * Builds NewImageObject instances that each carry an image plus rotate and delete icons decoded
 * from resources, bound to a NewOperateView. Positions come either from a quadrant code with
 * offsets, or for templates from alignment strings and design offsets in a TemplateProperty.
 * Horizontal offsets follow the quadrant. For the non-template objects the vertical offset is
 * always recomputed to center the image, so a passed offY is ignored.
 */
package cn.syvefen.lib.sensetime.ui.page.editfunc.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import cn.syvefen.android.mediaedit.R;
import cn.syvefen.android.mediaedit.editfunc.bean.NewImageObject;
import cn.syvefen.android.mediaedit.editfunc.view.NewOperateView;
import cn.syvefen.android.mediaedit.entity.TemplateProperty;
import cn.syvefen.android.mediaedit.utils.ScreenUtils;

import com.bumptech.glide.load.resource.gif.GifDrawable;

/**
 * <p> The class is used to produce the instance of {@link NewImageObject}</p>.
 *
 */
public class NewOperateUtils {
	/**
	 * Supplies the resources that the rotate and delete icons are decoded from.
	 */
	private Activity activity;
	private int screenWidth;
	private int screenHeight;
	/**
	 * Position codes stored on each object through setQuadrant; CENTER is the fallback for any
	 * unmatched alignment.
	 */
	public static final int LEFTTOP = 1;
	public static final int RIGHTTOP = 2;
	public static final int LEFTBOTTOM = 3;
	public static final int RIGHTBOTTOM = 4;
	public static final int CENTER = 5;
	public static final int TOP_MIDDLE_TEXT=6;
	public static final int CENTERTOP = 7;
	public static final int CENTERBOTTOM = 8;
	public static final int LEFTCENTER = 9;
	public static final int RIGHTCENTER = 10;

	public NewOperateUtils(Activity activity) {
		this.activity = activity;
		if (screenWidth == 0) {
			DisplayMetrics dm = new DisplayMetrics();
			activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
			screenWidth = dm.widthPixels;
			// The height is set to the width, not to the display height.
			screenHeight = screenWidth;
		}
	}

	/**
	 * Maps horizontal and vertical alignment strings to a position code. Any horizontal value
	 * other than "center" or "left", null included, is treated as right. The vertical value must
	 * not be null, since switching on a null String throws NullPointerException.
	 */
	private int getQuadrant(String align, String vertical) {
		int position = CENTER;
		if ("center".equals(align)) {
			switch (vertical) {
				case "bottom":
					position = CENTERBOTTOM;
					break;
				case "top":
					position = CENTERTOP;
					break;
				default:
					position = CENTER;
					break;
			}
		} else if ("left".equals(align)) {
			switch (vertical) {
				case "bottom":
					position = LEFTBOTTOM;
					break;
				case "top":
					position = LEFTTOP;
					break;
				case "center":
					position = LEFTCENTER;
					break;
				default:
					position = CENTER;
					break;
			}
		} else {
			switch (vertical) {
				case "bottom":
					position = RIGHTBOTTOM;
					break;
				case "top":
					position = RIGHTTOP;
					break;
				case "center":
					position = RIGHTCENTER;
					break;
				default:
					position = CENTER;
					break;
			}
		}
		return position;
	}

	/**
	 * 获取普通图片定制对象
	 */
	public NewImageObject getImageObject(String tag, Bitmap bitmap, NewOperateView operateView, int quadrant,
										 int offX, int offY) {
		int location = quadrant;
		Bitmap rotateBitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.rotate);
		Bitmap deleteBitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.delete);
		int width = operateView.getWidth();
		int height = operateView.getHeight();
		// The passed offX is used as a distance from the right edge for RIGHTBOTTOM (width 1080
		// with offX 40 gives 1040) and is kept as given for codes not listed here.
		if (location == LEFTTOP) {
			offX = (int) ScreenUtils.dpToPx(operateView.getActivity(), 20);
		} else if (location == RIGHTTOP) {
			offX = (int) ScreenUtils.dpToPx(operateView.getActivity(), 20);
			// RIGHTTOP places the object 20dp in from the view's right edge.
			offX = width - offX;
		} else if (location == RIGHTBOTTOM) {
			offX = width - offX;

		} else if (location == CENTER) {
			offX = width / 2;

		}else if (location == TOP_MIDDLE_TEXT) {
			offX = width / 2;
		}

		float[] data = new float[9];
		operateView.getEngine().getMatrix().getValues(data);
		// Converts a view x into the engine matrix's unscaled space, with data[2] as the x
		// translation and data[0] as the x scale. Width 1080, translation 40 and scale 2 give (540
		// - 40) / 2 = 250.
		if (quadrant == TOP_MIDDLE_TEXT) {
			offX = (int) ((offX-data[2])/data[0]);
		}

		RelativeLayout.LayoutParams textPosterParams = (RelativeLayout.LayoutParams) operateView.getBgImageView().getLayoutParams();
		// Crop type 1 centers the image in the background view below its top margin, so margin
		// 100, view 800 and image 200 give 100 + 300 = 400. Otherwise the image is centered in the
		// text poster view.
		if(operateView.getCropType() == 1){
			offY = textPosterParams.topMargin + (operateView.getBgImageView().getHeight() - bitmap.getHeight()) / 2 ;
		}else{
			offY = (operateView.getTextPosterView().getHeight() - bitmap.getHeight()) / 2;
		}
		NewImageObject object = new NewImageObject(bitmap, offX, offY,
				rotateBitmap, deleteBitmap);
		object.setQuadrant(location);
		object.setOperateView(operateView);
		object.setPoint(new Point(20, 20));
		object.setTag(tag);

		return object;
	}


	/**
	 * x is the background view's window x plus the design x. y centers the image in the operate
	 * view's measured height and then adds the design y, so height 1000, image 200 and design y 30
	 * give 430. The centering uses integer division, so an odd difference loses half a pixel.
	 */
	public NewImageObject getTemplateImageObject(String tag, @NonNull Bitmap bitmap, NewOperateView operateView,
												  TemplateProperty.Property imgProperty) {
		Bitmap rotateBitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.rotate);
		Bitmap deleteBitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.delete);

		//这个是代码中的bitmap宽，属性里的width是设计值，不相等也是正常的，不用管
		int bitmapWidth = bitmap.getWidth();
		int bitmapHeight = bitmap.getHeight();

		// The quadrant only labels the object here; the offsets below come from the design values,
		// not from this code.
		int quadrant = getQuadrant(imgProperty.position.x.aligin, imgProperty.position.y.aligin);

		//以背景图的宽高位基准
		int[] bgViewLocation = new int[2];
		operateView.getBgImageView().getLocationInWindow(bgViewLocation);

		float offX = bgViewLocation[0] + imgProperty.position.x.value;
		float offY = (operateView.getMeasuredHeight() - bitmapHeight) / 2 + imgProperty.position.y.value;
		float[] data = new float[9];
		operateView.getEngine().getMatrix().getValues(data);
		NewImageObject object = new NewImageObject(bitmap, (int) offX, (int) offY,
				rotateBitmap, deleteBitmap);
		object.property = imgProperty;
		object.setQuadrant(quadrant);
		object.setOperateView(operateView);
		object.isTemplate = true;
		object.setTag(tag);


		return object;
	}

	/**
	 * 获取gif图片定制对象
	 */
	public NewImageObject getImageObject(String tag, GifDrawable bitmap, NewOperateView operateView, int quadrant,
										 int offX, int offY) {
		// GIF version of the bitmap method: it uses the same horizontal rules, but vertical
		// centering uses the drawable's intrinsic height.
		int location = quadrant;
		Bitmap rotateBitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.rotate);
		Bitmap deleteBitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.delete);
		int width = operateView.getWidth();
		int height = operateView.getHeight();
		if (location == LEFTTOP) {
			offX = (int) ScreenUtils.dpToPx(operateView.getActivity(), 20);

		} else if (location == RIGHTTOP) {
			offX = (int) ScreenUtils.dpToPx(operateView.getActivity(), 20);
			offX = width - offX;
		} else if (location == RIGHTBOTTOM) {
			offX = width - offX;

		} else if (location == CENTER) {
			offX = width / 2;
		} else if (location == TOP_MIDDLE_TEXT) {
			offX = width / 2;
		}

		float[] data = new float[9];
		operateView.getEngine().getMatrix().getValues(data);
		if (quadrant == TOP_MIDDLE_TEXT) {
			offX = (int) ((offX-data[2])/data[0]);
		}

		RelativeLayout.LayoutParams textPosterParams = (RelativeLayout.LayoutParams) operateView.getBgImageView().getLayoutParams();
		if(operateView.getCropType() == 1){
			// Same centering arithmetic as the bitmap version, with the intrinsic height in place
			// of the bitmap height.
			offY = textPosterParams.topMargin + (operateView.getBgImageView().getHeight() - bitmap.getIntrinsicHeight()) / 2 ;
		}else{
			offY = (operateView.getTextPosterView().getHeight() - bitmap.getIntrinsicHeight()) / 2;
		}
		NewImageObject object = new NewImageObject(bitmap, offX, offY,
				rotateBitmap, deleteBitmap);
		object.setQuadrant(location);
		object.setOperateView(operateView);
		object.setTag(tag);
		object.setPoint(new Point(20, 20));


		return object;
	}


}
