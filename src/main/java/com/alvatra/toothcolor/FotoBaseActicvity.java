package com.alvatra.toothcolor;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.alvatra.toothcolor.activity.camera.CameraActivity;
import com.alvatra.toothcolor.net.ArchiveSend;
import com.alvatra.toothcolor.tooth_class.answer.ClrMaster;
import com.alvatra.toothcolor.util.BitmapUtil;
import com.alvatra.toothcolor.view.CalbrtZnView;
import com.github.chrisbanes.photoview.PhotoView;
import com.vdx.designertoast.DesignerToast;

import java.io.File;
import java.util.List;

/**
 * Base of the screens that take a photo: opCamera and opGallery pick one, and onActivityResult
 * hands it to retChooseFoto as a Uri that PathUtil.getPath and the ContentResolver both accept.
 */
public abstract class FotoBaseActicvity extends BaseActivity {

    static final int REQUEST_CAMERA = 301;
    static final int REQUEST_GALLERY = 302;

    public abstract void retChooseFoto(Uri foto);

    public abstract void ProthAnalise();

    /**
     * CameraActivity stores the saved picture's path in Singleton and finishes with RESULT_OK.
     */
    public void opCamera() {
        startActivityForResult(new Intent(this, CameraActivity.class), REQUEST_CAMERA);
    }

    /**
     * The picked image is later read by its file path, so the media read permission is asked first;
     * the picker opens once it is granted.
     */
    public void opGallery() {
        String permission = Build.VERSION.SDK_INT >= 33 ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.READ_EXTERNAL_STORAGE;
        if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{permission}, REQUEST_GALLERY);
            return;
        }
        startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQUEST_GALLERY);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_GALLERY && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            opGallery();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) return;
        if (requestCode == REQUEST_CAMERA) {
            retChooseFoto(Uri.fromFile(new File(Singleton.getInstance().getFileFromCamera(this))));
        } else if (requestCode == REQUEST_GALLERY && data != null) {
            retChooseFoto(data.getData());
        }
    }

    /**
     * Fire-and-forget upload of the photo to the archive.
     */
    public void sendFotoArchive(String path) {
        ArchiveSend.sendFotoArchive(this, path);
    }

    public void drawRect(Canvas canvas, Paint p, int x0, int y0, int width, int height) {
        BitmapUtil.drawRect(canvas, p, x0, y0, width, height);
    }

    public Bitmap DrawColorMaster(Bitmap bitmap, ClrMaster clrMaster, int Ko1) {
        return BitmapUtil.DrawColorMaster(bitmap, clrMaster, Ko1);
    }

    /**
     * Moves the zone views with the photo: stored image-space position and size times the zoom,
     * plus the photo's display offset.
     */
    public void upZone(PhotoView imgtest, List<CalbrtZnView> zones) {
        double scale = imgtest.getScale();
        for (CalbrtZnView zView : zones) {
            zView.getZoneView().setMARGIN((int) (zView.getStart_left() * scale + imgtest.getDisplayRect().left),
                    (int) (zView.getStart_top() * scale + imgtest.getDisplayRect().top));
            zView.getZoneView().setSIZE((int) (zView.getW() * scale), (int) (zView.getH() * scale));
        }
    }

    /**
     * No tooth is ticked: opens the teeth panel (arrow in its open position) and says so.
     */
    public void NeedTeethChoose(ImageView arrow, FrameLayout teethPanel) {
        teethPanel.setVisibility(View.VISIBLE);
        arrow.setRotation(0);
        DesignerToast.Warning(this, getString(R.string.need_anlzd_teeth), Gravity.BOTTOM, Toast.LENGTH_SHORT);
    }
}
