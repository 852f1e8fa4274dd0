/*
 * Gets an image file path from the camera or from a picker, can pass it through a square crop
 * first, and reports the path or a failure to the callback together with the caller's view id. The
 * host Activity must forward its own onActivityResult to this object, which routes by the three
 * request codes to the camera, crop and album handlers. State lives in fields between launches.
 * The entry methods set viewId and isReduction. photoUri is replaced in turn by the camera's
 * MediaStore row, the resolved file and the crop output row, so overlapping requests on one
 * instance share these fields.
 */
package cn.privirio.tech.util;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.io.File;

/**
 * 获取头像工具类，获取到的图片路径由实现者接口的 obtainAvatarSuccess(String uri, int viewId) 回调返回
 */
@TargetApi(19)
public class AvatarObtain {


    /**
     * Passed back unchanged in the success callback so the caller can tell which view asked for
     * the image.
     */
    private int viewId;
    private Uri photoUri;
    /**
     * When true, the resolved image goes through zoomPhoto before finish.
     */
    private boolean isReduction;
    /**
     * Holds the resolved source path of the last handled image, taken before any crop.
     */
    private String m_crop_before_src_img_path;
    /**
     * The three request codes must differ from any codes the host uses itself, or onActivityResult
     * routes the host's results here.
     */
    private final int TAKE_PHOTO = 1;
    private final int CROP_PHOTO = 2;
    private final int GET_PHOTO_FROM_ALBUM = 3;

    private Activity mActivity;
    private AvatarObtainCallback mCallback;


    /**
     * Every launch goes through the activity and every outcome through the callback, so a null
     * callback throws at the first report.
     */
    public AvatarObtain(Activity activity, AvatarObtainCallback callback) {
        mActivity = activity;
        mCallback = callback;
    }

    /**
     * 通过相机获取头像
     * @param isReduction   是否需要压缩图片
     */
    public void getAvatarByCamera(boolean isReduction, int viewId) {
        // Saved now because the result arrives later through onActivityResult.
        this.viewId = viewId;
        this.isReduction = isReduction;
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        try {
            ContentValues values = new ContentValues();
            // Inserting an empty MediaStore row gives a content Uri for the camera to write into;
            // handlePhotoByCamera later reads that row's DATA path.
            photoUri = mActivity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
            mActivity.startActivityForResult(intent, TAKE_PHOTO);
        } catch (Exception e) {
            e.printStackTrace();
            mCallback.obtainAvatarFailure();
        }
    }

    /**
     * 通过相册获取头像
     * @param isReduction   是否需要压缩图片
     */
    public void getAvatarFromAlbum(boolean isReduction, int viewId) {
        this.viewId = viewId;
        this.isReduction = isReduction;
        // From API 19 the document picker returns document Uris, which getAbsolutePathByUri
        // resolves through their document id.
        String action = checkSDKVersion() ? Intent.ACTION_OPEN_DOCUMENT : Intent.ACTION_GET_CONTENT;
        Intent intent = new Intent(action, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        mActivity.startActivityForResult(intent, GET_PHOTO_FROM_ALBUM);
    }

    /**
     * 配合  onActivityResult  方法使用
     * @param requestCode
     * @param resultCode
     * @param data
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode){
            case TAKE_PHOTO:
                handlePhotoByCamera(data);
                break;
            case CROP_PHOTO:
                handlePhotoByCrop(data);
                break;
            case GET_PHOTO_FROM_ALBUM:
                // A null result, as from a cancelled pick, returns without calling the callback.
                if(data== null){
                    return;
                }
                Uri u = data.getData();
                // Some pickers put the image Uri in EXTRA_STREAM instead of the data field.
                if(u==null && data.getExtras()!=null) {
                    Bundle extras = data.getExtras();
                    u =(Uri)extras.getParcelable(Intent.EXTRA_STREAM);
                }
                _handleImage(data,u);
                break;
        }
    }

    /**
     * The cropped image lands in the row zoomPhoto inserted into photoUri. Null data or a row
     * with no path reports failure, but a null photoUri or cursor reports nothing.
     */
    private   void handlePhotoByCrop(Intent data) {
        if(data != null){
            ContentResolver cr = mActivity.getContentResolver();
            if (photoUri != null) {
                Cursor c = cr.query(photoUri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
                if (c != null) {
                    String url = c.moveToFirst() ? c.getString(0) : null;
                    c.close();
                    finish(url);
                }
            }
        }else{
            mCallback.obtainAvatarFailure();
        }
    }

    private void handlePhotoByCamera(Intent data) {
        // Starts empty so that a missing or pathless row falls through to the EXTRA_STREAM check
        // below.
        String imagePath = "";
        ContentResolver cr = mActivity.getContentResolver();
        if (photoUri != null) {
            Cursor c = cr.query(photoUri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
            if (c != null) {
                if (c.moveToFirst()) {
                    imagePath = c.getString(0);
                }
                c.close();
            }
        }
        if (TextUtils.isEmpty(imagePath)) {
            if (data != null && data.getExtras() != null) {
                Bundle extra = data.getExtras();
                Uri uri = (Uri) extra.getParcelable(Intent.EXTRA_STREAM);
                if (uri != null)
                    imagePath = getAbsolutePathByUri(mActivity, uri);
            }
        }
        // Only a non-empty file that exists goes on. An empty capture deletes the file and makes
        // no callback, and so does an empty path.
        if (!TextUtils.isEmpty(imagePath)) {
            File _tempF = new File(imagePath);
            if(_tempF.exists() && (_tempF.length() > 0)) {
                // photoUri now points at the file itself, replacing the MediaStore row.
                photoUri = Uri.fromFile(_tempF);
                _handleImage(data,photoUri);
            }else{
                _tempF.delete();
            }
        }
    }

    private void _handleImage(Intent data,Uri uri) {
        // A file Uri usually yields no cursor here, so the path comes from uri.getPath().
        String _src_img_path = getAbsolutePathByUri(mActivity, uri);
        this.m_crop_before_src_img_path= _src_img_path;
        // A null path reports failure; an empty one reaches finish, which also reports failure.
        if(_src_img_path!=null) {
            if(isReduction) {
                // Size 80 asks the crop for an 800 by 800 pixel output.
                zoomPhoto(Uri.fromFile(new File(_src_img_path)),80);
            }else{
                finish(_src_img_path);
            }
        }else{
            mCallback.obtainAvatarFailure();
        }
    }

    private void zoomPhoto(Uri uri, int size) {
        Intent i = new Intent("com.android.camera.action.CROP");
        i.setDataAndType(uri, "image/*");
        i.putExtra("crop", "true");
        i.putExtra("aspectX",1);
        i.putExtra("aspectY",1);
        // Output side is size times ten, with a 1:1 aspect ratio.
        i.putExtra("outputX",size*10);
        i.putExtra("outputY",size*10);
        // With return-data false the crop writes into EXTRA_OUTPUT rather than returning a bitmap,
        // and handlePhotoByCrop reads that row.
        i.putExtra("return-data",false);
        i.putExtra("outputFormat",Bitmap.CompressFormat.JPEG.toString());
        ContentValues values = new ContentValues();
        // A fresh row for the crop output replaces photoUri, so the source Uri is no longer held.
        photoUri = mActivity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        i.putExtra(MediaStore.EXTRA_OUTPUT,photoUri);
        mActivity.startActivityForResult(i, CROP_PHOTO);
    }

    private void finish(String mCropImagedPath) {
        // Null and empty paths both count as failure.
        if(TextUtils.isEmpty(mCropImagedPath)){
            mCallback.obtainAvatarFailure();
        }else{
            mCallback.obtainAvatarSuccess(mCropImagedPath, viewId);
        }
    }

    /**
     * 将 Uri 转换成文件的绝对路径
     *
     * @param context 上下文
     * @param uri     想要解析的uri地址
     *
     * @return 解析后的文件绝对路径
     */
    private String getAbsolutePathByUri(Activity context, Uri uri) {

        String path = "";

        // 在4.4及以上版本对document关联的uri进行处理
        if (checkSDKVersion() && DocumentsContract.isDocumentUri(context, uri)) {

            // 获取到了document类型的uri，则通过document id处理
            String docId = DocumentsContract.getDocumentId(uri);

            // A document id such as "image:42" gives "42", which is looked up as an _ID in the
            // external images table whatever its prefix is.
            String[] split = docId.split(":");
            // An id with no colon returns the empty string.
            if (split.length < 2) {
                return path;
            }
            String id = split[1]; // 真正的数据id

            String[] column = {MediaStore.Images.Media.DATA};
            String selection = MediaStore.Images.Media._ID + "=?";
            String[] selectionArgs = {id};

            Cursor cursor = context.getContentResolver()
                    .query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, column,
                           selection, selectionArgs, null);
            int columnIndex = cursor.getColumnIndex(column[0]);

            if (cursor.moveToFirst()) {
                path = cursor.getString(columnIndex);
            }
            cursor.close();

            // The document branch returns here, so it never falls back to uri.getPath().
            return path;

        } else { // 不是document的uri则走普通的方式处理uri

            String[] projection = {MediaStore.Images.Media.DATA};

            Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);
            // Only a cursor with at least one row is read.
            if (cursor != null && cursor.getCount() > 0) {
                int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                cursor.moveToFirst();
                path = cursor.getString(column_index);
            }
            if (cursor != null) {
                cursor.close();
            }
        }

        if (TextUtils.isEmpty(path)) {
            path = uri.getPath();
        }

        return path;
    }

    /**
     * 检查当前 SDK 版本是否为 Kitkat，若是，则需要特殊处理Uri
     *
     * @return true if SDK version is Kitkat版本以上
     */
    private boolean checkSDKVersion() {
        // KITKAT is API level 19, the level the class targets.
        return android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT;
    }


    /**
     * Success passes the resolved file path in the parameter named uri, with the viewId given when
     * the request started.
     */
    public interface AvatarObtainCallback {
        void obtainAvatarSuccess(String uri, int viewId);

        void obtainAvatarFailure();
    }
}
