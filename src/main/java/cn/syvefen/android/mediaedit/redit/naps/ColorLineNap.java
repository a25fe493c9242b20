/*
 * Drawing panel with two modes, free colour painting and mosaic, inflated into a host root view
 * and acting on a shared OperateView. initNap must run first: it binds the views, sizes the mosaic
 * list, and wires the mosaic style list, colour pager, eraser and undo buttons. mosaicMode and
 * paintModel then swap which controls fade in and set the paint type. Every colour, eraser or mode
 * change pushes the current colour and stroke width through setPointSize. Mosaic sources come from
 * the image engine's current frame, fetched asynchronously. quit destroys that engine, and
 * updateSlImageEngine supplies a new one.
 */
package cn.syvefen.android.mediaedit.redit.naps;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.syvefen.android.mediaedit.R;
import cn.syvefen.android.mediaedit.adapter.MosaicAdapter;
import cn.syvefen.android.mediaedit.adapter.UltraPagerColorAdapter;
import cn.syvefen.android.mediaedit.utils.CameraEventUtilsV3;
import cn.syvefen.android.mediaedit.utils.MosaicUtil;
import cn.syvefen.android.mediaedit.utils.ScreenUtils;
import cn.syvefen.android.mediaedit.views.OperateView;
import cn.syvefen.android.mediaedit.views.ultra.UltraViewPager;

import com.quarolor.slmediasdkandroid.interfaces.ISLMediaImageEngine;

import project.android.fastimage.FastImageProcessingPipeline;

public class ColorLineNap extends AbsFuncNap {
    private RecyclerView rcyMosaic;
    private TextView tvEraser;
    private UltraViewPager vpDraw;
    private TextView tvRepeal;
    private ViewGroup optAbove;
    OperateView operateView;


    /**
     * Source of the frame bitmap the mosaic is built from. It is null after quit, which makes the
     * mosaic style listener return without doing anything.
     */
    protected ISLMediaImageEngine slImageEngine;
    /**
     * 默认画线颜色
     */
    private int drawColor = Color.WHITE;
    /**
     * 默认画笔粗细
     */
    private int cDrawProgress = 50;
    private MosaicAdapter mosaicAdapter;
    private UltraPagerColorAdapter adapterDraw;


    public ColorLineNap(ISLMediaImageEngine imageEngine) {
        this.slImageEngine = imageEngine;
    }

    @Override
    public void initNap(ViewGroup rootView, OperateView operateView) {
        Context context = rootView.getContext();
        this.operateView = operateView;
        // initView
        View initNapRootView = LayoutInflater.from(context).inflate(R.layout.edit_nap_colorline_layout, rootView);
        // Inflating with a non-null root attaches the layout to rootView and returns rootView, so
        // these lookups search the whole host hierarchy.
        rcyMosaic = initNapRootView.findViewById(R.id.rcy_mosaic);
        tvEraser = initNapRootView.findViewById(R.id.tvEraser);
        vpDraw = initNapRootView.findViewById(R.id.ultraDrawColorVp);
        tvRepeal = initNapRootView.findViewById(R.id.tvRepeal);
        optAbove = initNapRootView.findViewById(R.id.llOpt_above);

        // initRcyMosaic
        int rcyMosaicWidth = (int) (ScreenUtils.getScreenWidth(context)
                - ScreenUtils.dpToPx(19) * 2 - ScreenUtils.dpToPx(36));
        // The list width is the screen width minus a 19 dp margin on each side and 36 dp, and this
        // value also subtracts six 38 dp items. For example, with a 360 screen and dpToPx(n)
        // giving n, the width is 360 - 38 - 36 = 286 and the space is 286 - 228 = 58.
        int spaceInView = (int) (ScreenUtils.getScreenWidth(context)
                - ScreenUtils.dpToPx(19) * 2
                - ScreenUtils.dpToPx(36)
                - ScreenUtils.dpToPx(38) * 6);
        // The leftover space is split six ways and used as the list's right margin: continuing the
        // example, 58 / 6 = 9 after integer division.
        int rcyMosaicItemSpace = (spaceInView / 6);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(rcyMosaicWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.leftMargin = (int) ScreenUtils.dpToPx(8);
        layoutParams.rightMargin = rcyMosaicItemSpace;
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        rcyMosaic.setLayoutParams(layoutParams);
        rcyMosaic.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));

        mosaicAdapter = new MosaicAdapter(context);
        rcyMosaic.setAdapter(mosaicAdapter);
        // A style pick is tracked even when there is no engine. With an engine, the mosaic source
        // is rebuilt in the chosen style from the current frame, after the operate view crops it.
        mosaicAdapter.setOnMosaicChangeListener(style -> {
            CameraEventUtilsV3.trackPickMosaicStyle();
            if (slImageEngine == null) {
                return;
            }
            // The bitmap arrives later in a callback, so paint type 1 is set again there before
            // the new mosaic resource is installed.
            slImageEngine.getFrameBitmap(new FastImageProcessingPipeline.OnGetBitmapCallBack() {
                @Override
                public void onGetBitmap(Bitmap bitmap) {
                    operateView.setPaintType(1);
                    operateView.setMosaicResource(MosaicUtil.getMosaic(context, style, operateView.getResultBitmapForCrop(bitmap)));
                }
            });

        });
        mosaicAdapter.addData();
        tvEraser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Selecting the eraser clears the colour pager's selection, so no colour looks
                // active while paint type 2 is in use.
                tvEraser.setSelected(true);
                operateView.setPaintType(2);
                setPointSize();
                adapterDraw.cancelAllSelected();
            }
        });
        tvRepeal.setOnClickListener(v -> {
            // After undo, the button stays highlighted while any paint or mosaic operation is
            // left.
            operateView.undo();
            if (operateView.isHasPaintOperate() || operateView.isHasMosaicOperate()) {
                tvRepeal.setSelected(true);
            } else {
                tvRepeal.setSelected(false);
            }
        });
        vpDraw.setScrollMode(UltraViewPager.ScrollMode.HORIZONTAL);
        adapterDraw = new UltraPagerColorAdapter(context, vpDraw, new UltraPagerColorAdapter.IColorClick() {
            @Override
            public void itemClick(int color, int position, int index) {
                CameraEventUtilsV3.trackPickBrushColor();
                drawColor = color;
                tvEraser.setSelected(false);
                operateView.setPaintType(0);
                setPointSize();
            }
        });
        adapterDraw.setWrap(false);
        vpDraw.setAdapter(adapterDraw);
        vpDraw.initIndicator();
        // The indicator uses a 5 dp radius and a 7 dp bottom margin and sits centred at the
        // bottom. It is fully configured before build is called.
        vpDraw.getIndicator().setOrientation(UltraViewPager.Orientation.HORIZONTAL)
                .setFocusResId(R.drawable.icon_camera_indicate_green)
                .setNormalResId(R.drawable.icon_camera_indicate_gray)
                .setRadius((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, context.getResources().getDisplayMetrics()));
        vpDraw.getIndicator()
                .setMargin(0, 0, 0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 7, context.getResources().getDisplayMetrics()));
        vpDraw.getIndicator().setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
        vpDraw.getIndicator().build();


    }

    public void mosaicMode() {
        // Shows the options area and mosaic list and hides the colour pager and eraser. Undo is
        // highlighted from mosaic operations only, ignoring paint ones.
        mosaicAdapter.reset();
        viewFadeOutAndInAnim(optAbove, true);
        viewFadeOutAndInAnim(vpDraw, false);
        viewFadeOutAndInAnim(rcyMosaic, true);
        viewFadeOutAndInAnim(tvEraser, false);
        tvEraser.setSelected(false);
        operateView.setPaintType(1);
        setPointSize();
        if (operateView.isHasMosaicOperate()) {
            tvRepeal.setSelected(true);
        } else {
            tvRepeal.setSelected(false);
        }
        // Builds the initial mosaic source from the current frame through the getMosaic overload
        // that takes no style.
        slImageEngine.getFrameBitmap(new FastImageProcessingPipeline.OnGetBitmapCallBack() {
            @Override
            public void onGetBitmap(Bitmap bitmap) {
                operateView.setPaintType(1);
                operateView.setMosaicResource(MosaicUtil.getMosaic(operateView.getResultBitmapForCrop(bitmap)));
            }
        });
    }

    /**
     * Inverse of mosaicMode: hides the mosaic list and shows the colour pager and eraser. Undo is
     * highlighted from paint operations only.
     */
    public void paintModel() {
        viewFadeOutAndInAnim(rcyMosaic, false);
        viewFadeOutAndInAnim(optAbove, true);
        viewFadeOutAndInAnim(vpDraw, true);
        viewFadeOutAndInAnim(tvEraser, true);
        operateView.setPaintType(0);
        tvEraser.setSelected(false);
        setPointSize();
        if (operateView.isHasPaintOperate()) {
            tvRepeal.setSelected(true);
        } else {
            tvRepeal.setSelected(false);
        }
    }

    /**
     * Hides the drawing controls and releases the engine. Nulling the engine makes later style
     * picks return early.
     */
    public void quit() {
        viewFadeOutAndInAnim(optAbove, false);
        viewFadeOutAndInAnim(vpDraw, false);
        viewFadeOutAndInAnim(tvEraser, false);
        if (slImageEngine != null) {
            slImageEngine.destroy();
            slImageEngine = null;
        }
    }

    /**
     * Sets colour and stroke width together, so every caller also reapplies the stored drawColor.
     */
    public void setPointSize(int progress) {
        operateView.setColor(drawColor);
        operateView.setStrokeWidth(progress);
    }

    /**
     * Replaces the engine reference without destroying the previous engine.
     */
    public void updateSlImageEngine(ISLMediaImageEngine slImageEngine) {
        this.slImageEngine = slImageEngine;
    }

    /**
     * Passes cDrawProgress, which nothing in this class reassigns, so the stroke width set here is
     * always 50.
     */
    public void setPointSize() {
        setPointSize(cDrawProgress);
    }
}
