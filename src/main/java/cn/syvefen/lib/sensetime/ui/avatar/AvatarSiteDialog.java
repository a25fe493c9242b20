/*
 * Shows a bottom-sheet preview of a generated avatar image and lets the user save it or set it as
 * their profile picture. initViews decodes the image file at the given path, stretches it and a
 * randomly chosen background to 640×640, overlays them, rounds the corners and keeps the result in
 * the shared bitmap field. The save button writes a watermarked 650-pixel copy to the public image
 * directory once permissions are held. The set-avatar button confirms, uploads a full-size and a
 * 500-pixel copy in sequence, then sends both uploaded names to the server and updates the cached
 * user.
 */
package cn.syvefen.lib.sensetime.ui.avatar;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.quarolor.android.nawa.net.NawaApiService;
import cn.quarolor.lib_dialog.RingDialog;
import cn.quarolor.lib_dialog.util.RingDialogType;
import cn.syvefen.android.client.component.middle.platform.event.EventMessage;
import cn.syvefen.android.lib.common.event.EventAction;
import cn.syvefen.android.client.component.middle.platform.model.api.user.Mine;
import cn.syvefen.android.client.component.middle.platform.utils.QiNiuHelper;
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter;
import cn.syvefen.android.lib.analyticsV2.IPageParams;
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;
import cn.syvefen.android.lib.common.fragment.BottomTouchSlideDialogFragment;
import cn.syvefen.android.lib.common.utils.BitmapUtils;
import cn.syvefen.lib.basic.utils.ScreenUtils;
import cn.syvefen.lib.basic.utils.ToastUtils;
import cn.syvefen.lib.basic.utils.eventbus.MartianEvent;
import cn.syvefen.lib.permissions.Permissions;
import cn.syvefen.lib.permissions.bean.PermResult;
import cn.syvefen.lib.permissions.callback.CameraCallback;
import cn.syvefen.lib.sensetime.R;
import cn.syvefen.lib.sensetime.utils.MetaBodyEventUtils;
import cn.syvefen.lib.storage.Storage;
import cn.syvefen.lib.storage.bean.StorageResult;
import cn.syvefen.lib.storage.helper.FileHelper;
import cn.syvefen.lib.storage.helper.PathHelper;
import cn.syvefen.lib.storage.request.callback.CallbackAdapter;
import cn.syvefen.lib.widget.toast.MateToast;

import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import org.apache.commons.lang3.RandomUtils;
import org.jetbrains.annotations.NotNull;

/**
 * 3D头像预览
 *
 */
public class AvatarSiteDialog extends BottomTouchSlideDialogFragment implements IPageParams {

    public static final String TAG = AvatarSiteDialog.class.getSimpleName();
    private ImageView ivShare, ivAvatar, ivSave;
    private TextView tvSite;
    private String path;
    private Bitmap avatarBitmap;
    /**
     * Composited, rounded preview built in initViews; every save and upload reads from this field.
     */
    Bitmap bitmap;
    /**
     * Candidate backgrounds; initViews picks one uniformly at random on each opening.
     */
    private int[] bgArray = new int[]{R.drawable.icon_avatar_background1, R.drawable.icon_avatar_background2,
            R.drawable.icon_avatar_background3, R.drawable.icon_avatar_background4, R.drawable.icon_avatar_background5,
            R.drawable.icon_avatar_background6, R.drawable.icon_avatar_background7};


    public AvatarSiteDialog(String path) {
        this.path = path;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.c_pt_dialog_avatar_site;
    }

    @Override
    protected void initViews(View root) {
        setDialogSize(ScreenUtils.getScreenWidth(), dpToPx(497));
        ivShare = root.findViewById(R.id.ivShare);
        ivAvatar = root.findViewById(R.id.ivAvatar);
        ivSave = root.findViewById(R.id.ivSave);
        tvSite = root.findViewById(R.id.tvSite);

        // Returns null when no file exists at path.
        avatarBitmap = getBitmapFromPath(path);

        // Both layers go through zoomSize to exactly 640×640, so the avatar covers the whole
        // background at the origin; RandomUtils.nextInt excludes its upper bound, so the index
        // stays within 0..6.
        bitmap = overlayBitmap(zoomSize(BitmapFactory.decodeResource(getResources(), bgArray[RandomUtils.nextInt(0, bgArray.length)]), 640), zoomSize(avatarBitmap, 640));
        // Radius 32 is in bitmap pixels of the 640-pixel image, not dp.
        bitmap = getRoundRectBitmap(bitmap, 32);
        ivAvatar.setImageBitmap(bitmap);

        initViewListener();
    }

    private void initViewListener() {
        ivSave.setOnClickListener(v -> {
            // Saving needs the permissions from CameraCallback.PERMISSIONS; without them a request
            // is made, and toSave runs only from onGranted.
            if (Permissions.hasAllPermissions(getActivity(), CameraCallback.PERMISSIONS)) {
                toSave();
            } else {
                Permissions.applyPermissions(getActivity(), new CameraCallback() {
                    @Override
                    public void onGranted(@NonNull PermResult permResult) {
                        toSave();
                    }
                });
            }
        });
        ivShare.setOnClickListener(v -> {
        });
        tvSite.setOnClickListener(new View.OnClickListener() {
            // Held on the listener object so the outer upload callback can pass its name to the
            // inner one; the two uploads run one after the other.
            String oriAvatarName;
            String avatarName;

            @Override
            public void onClick(View view) {
                MetaBodyEventUtils.trackclick3DAvatarChangepfpBtn(AvatarSiteDialog.this);
                RingDialog.AttributeConfig config = new RingDialog.AttributeConfig();
                config.setDialogType(RingDialogType.P12);
                config.setTitle("设置新头像");
                config.setContent("点击确定将替换当前头像为新头像，是否确认更换？");
                config.setConfirmText("确定");
                config.setCancelText("取消");
                config.setConfirmListener(() -> {
                    // First upload sends the full 640-pixel bitmap with the flag true; the second
                    // upload starts only if this one succeeds.
                    QiNiuHelper.getAvatarUploadToken(generatePath(getContext(), bitmap), null, true, new QiNiuHelper.NetCallback() {
                        @Override
                        public void onCallback(boolean isSuccess, String url, String key) {
                            if (isSuccess) {
                                // Takes the text between the last slash and the last dot of the
                                // returned URL, so ".../abc123.png" gives "abc123".
                                oriAvatarName = url.substring(url.lastIndexOf("/") + 1, url.lastIndexOf("."));
                                // Second upload sends a 500×500 copy with the flag false; its name
                                // becomes avatarName.
                                QiNiuHelper.getAvatarUploadToken(generatePath(getContext(), zoomSize(bitmap, 500)), null, false, new QiNiuHelper.NetCallback() {
                                    @Override
                                    public void onCallback(boolean isSuccess, String url, String key) {
                                        if (isSuccess) {
                                            avatarName = url.substring(url.lastIndexOf("/") + 1, url.lastIndexOf("."));
                                            // Runs only after both uploads succeed; if either
                                            // fails, nothing further happens and the dialog stays
                                            // open.
                                            updateAvatar(avatarName, oriAvatarName);
                                        }
                                    }
                                });
                            }
                        }
                    });

                    return null;
                });
                RingDialog.build(config).showDialog(getActivity().getSupportFragmentManager());
            }
        });

    }

    /**
     * The result takes the background's size; the foreground is drawn unscaled at the top-left, so
     * anything beyond the background's bounds is cut off.
     */
    private Bitmap overlayBitmap(Bitmap bgBitmap, Bitmap fgBitmap) {
        Bitmap bitmap = Bitmap.createBitmap(bgBitmap.getWidth(), bgBitmap.getHeight(), Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(bitmap);
        Paint localPaint = null;
        canvas.drawBitmap(bgBitmap, 0, 0, localPaint);
        canvas.drawBitmap(fgBitmap, 0, 0, localPaint);

        canvas.save();
        canvas.restore();
        return bitmap;
    }

    /**
     * Copies an already-written file into the public image directory under a generated ".png" name
     * and reports the outcome with a toast.
     */
    private void save(String path) {
        String name = FileHelper.getDefaultImageFileName(".png");
        Storage.storeImgPublishDir(getActivity(), new File(path), name, new CallbackAdapter() {
            @Override
            public void onSuccess(@NotNull Context context, @NotNull StorageResult result) {
                ToastUtils.show("已保存到本地");
            }

            @Override
            public void onFailed(@NotNull Context context, @NotNull StorageResult result) {
                ToastUtils.show("保存失败");
            }
        });

    }

    private void toSave() {
        // Scales the preview to 650×650, stamps the logo watermark, writes it to a temporary PNG,
        // then copies that file to public storage.
        Bitmap bitmap = BitmapUtils.addAvatarImageWatermark(getActivity(), zoomSize(this.bitmap, 650), BitmapFactory.decodeResource(getActivity().getResources(), R.drawable.c_h5_icon_water_logo));
        save(generatePath(getContext(), bitmap));
    }

    final void updateAvatar(String avatarName, String oriAvatarName) {
        // On success the server has accepted both names, so the local user record, the change
        // event and the dismiss all depend on that response.
        NawaApiService.INSTANCE.updateAvatar(avatarName, oriAvatarName, new SimpleHttpCallback<Object>() {
            @Override
            public void onError(int errCode, String errMsg) {
                super.onError(errCode, errMsg);
                new StringBuilder().append("设置头像失败--> code=").append(errCode).append(",message=").append(errMsg);
            }

            @Override
            public void onNext(Object document) {
                MetaBodyEventUtils.metastore3DheadSave(AvatarSiteDialog.this);
                MateToast.showToast("头像设置成功");
                // Updates the cached user so other screens see the new names without refetching;
                // the posted event tells listeners that the avatar changed.
                Mine mine = DataCenter.getUser();
                mine.avatarName = avatarName;
                mine.oriAvatarName = oriAvatarName;
                DataCenter.update(mine);
                MartianEvent.post(new EventMessage(EventAction.ACTION_USER_MODIFY_AVATAR));
                dismiss();
            }
        });
    }

    /**
     * 获取指定文件对应的Bitmap
     */
    private Bitmap getBitmapFromPath(String pth) {
        boolean result = new File(pth).exists();
        if (!result) {
            return null;
        }
        // One read fills at most this 1 MiB buffer, and BitmapFactory.decodeByteArray decodes only
        // the bytes that read returned.
        int bufSize = 1024 * 1024 * 1;
        byte[] buffer = new byte[bufSize];

        Bitmap bitmap = null;
        FileInputStream fis = null;
        try {
            InputStream inputStream = fis = new FileInputStream(pth);
            int len = inputStream.read(buffer, 0, bufSize);
            bitmap = BitmapFactory.decodeByteArray(buffer, 0, len);
            return bitmap;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (fis != null) {
                    fis.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return bitmap;
    }


    /**
     * Draws the source through a clamped BitmapShader into a new rounded rectangle of the same
     * size; pixels outside the corners stay transparent.
     */
    private Bitmap getRoundRectBitmap(Bitmap bitmap, int pixels) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        BitmapShader b = new BitmapShader(bitmap, Shader.TileMode.CLAMP,
                Shader.TileMode.CLAMP);
        // Reassigns the parameter to the new blank target; the shader still holds the original
        // source bitmap.
        bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        paint.setShader(b);
        RectF oval = new RectF(0, 0, width, height);
        canvas.drawRoundRect(oval, pixels, pixels, paint);
        return bitmap;
    }

    // 将图片缩放到指定尺寸
    final Bitmap zoomSize(Bitmap bitmap, int size) {
        // 获取这个图片的宽和高
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // 定义预转换成的图片的宽度和高度

        float scaleWidth = ((float) size) / width;
        // Example: a 1080×1920 source with size 640 gives scales 0.593 and 0.333, and the output
        // is 640×640.
        float scaleHeight = ((float) size) / height;

        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
        return bitmap;
    }

    // 通过Bitmap保存图片到本地，并返回本地图片路径
    public static String generatePath(Context context, Bitmap bitmap) {
        long tsLong = System.currentTimeMillis();
        // The name is the current millisecond timestamp, inside the app's external "avatar"
        // directory.
        String fileName = PathHelper.getExternalFileDir(context, "avatar") + File.separator + tsLong + ".png";
        File file = new File(fileName);
        try {
            FileOutputStream out = new FileOutputStream(file);
            // Quality 100 has no effect on PNG, which is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The path is returned even if writing threw an IOException.
        return fileName;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports the page start under the id returned by id().
        RingAnalyticsV2.getInstance().onPageStart(this);
    }

    @Override
    public String id() {
        return "Avatar_3D_PFP_Widget";
    }

    @Override
    public Map<String, Object> params() {
        // No extra analytics parameters are sent with this page.
        return null;
    }
}
