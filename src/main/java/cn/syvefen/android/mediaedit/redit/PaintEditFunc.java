/*
 * Free-hand paint mode. It inflates the paint layout behind the parent's children and gets a
 * ColorLineNap from the attach unit. It connects a size slider to that helper and to a preview
 * ball that shows only while the user drags. Size changes go through setPaintSize, which clamps to
 * 1..100. intoMode fades in the panel and slider, switches the helper to paint mode and re-applies
 * the stored size. quitMode fades out the panel, ball and slider and then calls quit on the
 * helper.
 */
package cn.syvefen.android.mediaedit.redit;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.syvefen.android.mediaedit.R;
import cn.syvefen.android.mediaedit.redit.naps.ColorLineNap;
import cn.syvefen.android.mediaedit.utils.CameraEventUtilsV3;
import cn.syvefen.android.mediaedit.utils.OperateUtils;
import cn.syvefen.android.mediaedit.views.BallView;
import cn.syvefen.android.mediaedit.views.OperateView;
import cn.syvefen.android.mediaedit.views.TouchProgressView;

public class PaintEditFunc extends AbsEditFuc<PaintEidtFuncPresenter, OperateView> {

    private ColorLineNap lineNap;
    private View rlProcessDraw;
    private BallView paintPreviewBall;
    private TouchProgressView drawProgressView;
    /**
     * Current brush size in 1..100, starting at 50; it survives leaving and re-entering the mode.
     */
    private int cDrawProgress = 50;

    public PaintEditFunc(OperateUtils attachUnit) {
        super(attachUnit);
    }

    /**
     * Extends the support listener with a drawing-state callback, which onDrawPathOperation needs.
     */
    public interface IPaintEditFuncSupportListener<T> extends IEditFuncSupportListener<T> {
        void onDrawPathOperation(boolean isDrawing);
    }

    @Override
    public FuncName funName() {
        return FuncName.PaintMode;
    }

    @Override
    protected void initEditFunc(ViewGroup parent, OperateView operateView) {
        final OperateView operate = operateView;
        View paintView = LayoutInflater.from(parent.getContext()).inflate(R.layout.edit_lib_paint_layout, null);
        parent.addView(paintView, 0);
        lineNap = attachUnit.getColorLine(parent);
        rlProcessDraw = paintView.findViewById(R.id.rlPaintProcessDraw);
        paintPreviewBall = paintView.findViewById(R.id.paintPreviewBall);

        drawProgressView = paintView.findViewById(R.id.paintDrawProgressView);
        drawProgressView.setThumbBorderColor(0x19000000);
        drawProgressView.setOnStateChangeListener(new TouchProgressView.OnStateChangeListener() {
            @Override
            public void onStartTrackingListener(View view, float progress) {
                if (paintPreviewBall.getVisibility() == View.GONE) {
                    // Looks the ball up again in the inflated view; this is the same view held in
                    // paintPreviewBall.
                    paintView.findViewById(R.id.paintPreviewBall).setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onStateChangeListener(View view, float progress) {
                setPaintSize(progress);
            }

            @Override
            public void onStopTrackingTouch(View view, float progress) {
                // 埋点
                if (operate.getPaintType() == 1) {
                    // Paint type 1 logs a mosaic-size event and 0 a brush-size event; any other
                    // type logs nothing.
                    CameraEventUtilsV3.trackMosaicSize();
                } else if (operate.getPaintType() == 0) {
                    CameraEventUtilsV3.trackBrushSize();
                }

                paintView.findViewById(R.id.paintPreviewBall).setVisibility(View.GONE);
            }
        });
        drawProgressView.setProgress(cDrawProgress);
    }

    private void setPaintSize(float progress) {
        // Clamp to 1..100 before the int cast truncates, e.g. 42.9 becomes 42.
        if (progress > 100) {
            progress = 100;
        }
        if (progress < 1) {
            progress = 1;
        }
        cDrawProgress = (int) progress;
        lineNap.setPointSize(cDrawProgress);
        // The radius is half the size but never below 12: size 20 gives 10, so 12 is used, while
        // size 60 gives 30.
        paintPreviewBall.setBallRadius(Math.max(cDrawProgress / 2, 12));
    }

    @Override
    protected void intoMode() {
        // Unlike mosaic mode, this entry needs no image engine, and the slider is faded in along
        // with the panel.
        attachUnit.viewFadeOutAndInAnim(rlProcessDraw, true);
        attachUnit.viewFadeOutAndInAnim(drawProgressView, true);
        lineNap.paintModel();
        // Re-applies the saved size so the helper and ball agree with the slider after re-entry.
        setPaintSize(cDrawProgress);
    }


    /**
     * Forwards the drawing state to supportListener, which must implement
     * IPaintEditFuncSupportListener or the cast throws ClassCastException.
     */
    public void onDrawPathOperation(boolean isDrawing) {
        ((IPaintEditFuncSupportListener) supportListener).onDrawPathOperation(isDrawing);
    }

    @Override
    protected void quitMode(boolean onlyScale) {
        attachUnit.viewFadeOutAndInAnim(rlProcessDraw, false);
        // The ball is faded out too, in case the mode is left in the middle of a drag.
        attachUnit.viewFadeOutAndInAnim(paintPreviewBall, false);
        attachUnit.viewFadeOutAndInAnim(drawProgressView, false);
        lineNap.quit();
    }

    @Override
    public void destroyEditFunc() {

    }

    @Override
    PaintEidtFuncPresenter getPresenter() {
        return new PaintEidtFuncPresenter();
    }
}
