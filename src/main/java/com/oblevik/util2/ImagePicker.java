/*
 * Runs a profile-photo flow: pick an image from the gallery or capture one with the camera, crop
 * it to a square, then upload the result. One shared instance keeps a single target file on
 * external storage. The capture and crop intents write to that file, and the upload reads from it.
 * The host screen must forward its onActivityResult to the matching overload here, which chains
 * the steps by request code: a finished capture or pick starts the crop, and a finished crop
 * starts the upload. setUrl and setParams must be called before the crop finishes.
 */
package com.oblevik.util2;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.oblevik.common.upload.UploadCallback;
import com.oblevik.common.upload.UploadTask;
import com.oblevik.learntodrive.R;
import com.oblevik.learntodrive.app.App;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class ImagePicker {
	
	/**
	 * These are the request codes; the host must pass them through unchanged so that
	 * onActivityResult can tell the steps apart.
	 */
	private static final int PIC_FROM_CAMERA = 10;
	private static final int PIC_FROM_PHOTOS = 11;
	private static final int CROP_PHOTO = 12;
	
	private int cropSize = 300;
	private String imagePath;
	private File imageFile;
	private String url;
	private Map<String ,Object> params;
	private static ImagePicker instance;
	
	private ImagePicker(){
		initPaths();
	}
	
	/**
	 * Paths are resolved on the first call that finds storage mounted; until then imagePath and
	 * imageFile stay null.
	 */
	public static ImagePicker getInstance(){
		if(instance==null){
			instance = new ImagePicker();
		} else {
			instance.initPaths();
		}
		return instance;
	}
	
	private Intent buildCaptureIntent(){
		Intent i = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// The camera writes the full photo into imageFile rather than returning it in the result
		// intent.
		i.putExtra(MediaStore.EXTRA_OUTPUT , Uri.fromFile(imageFile));
		return i;
	}
	
	private Intent buildPickIntent(){
		Intent i = new Intent(Intent.ACTION_PICK);
		i.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*"); 
		i.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(imageFile)); 
		return i;
	}
	
	private Intent buildCropIntent(Uri uri){
		// With aspect 1:1 and outputX and outputY both set to cropSize, the crop is a square
		// (300x300 by default), and the output extra sends the result to the same imageFile.
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("output", Uri.fromFile(imageFile));
		intent.putExtra("crop", true);
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", cropSize);
		intent.putExtra("outputY", cropSize);
		return intent;
	}
	
	private void uploadImage(UploadCallback callback){
		try {
			// With no url set, the upload is skipped and only a toast is shown; the callback is
			// never invoked.
			if(TextUtils.isEmpty(url)){
				ToastUtils.show("url is null");
			}
			else{
				Map<String , File> files  = new HashMap<String ,File>();
				// The cropped file is sent under the form field name myimg, together with params.
				files.put("myimg", new File(imagePath));
				new UploadTask(url, params , files , callback ).execute();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private void initPaths(){
		// This only runs while imagePath is unset, so once a path has been resolved it never
		// changes.
		if(TextUtils.isEmpty(imagePath)){
			if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
				// The directory is named after the app-name string under the external storage
				// root. The file name is fixed, so each new crop overwrites the previous one.
				String path = Environment.getExternalStorageDirectory() + File.separator + App.getInstance().getString(R.string.app_name)+File.separator;
				File file = new File(path);
				if(!file.exists()){
					file.mkdirs();
				}
				imagePath = path+"user_head_photo.jpg";
				imageFile = new File(imagePath);
			}
			else{
				ToastUtils.show("请插入SD卡");
			}
		}
	}
	
	public void startPick(Activity activity){
		activity.startActivityForResult(buildPickIntent() , PIC_FROM_PHOTOS);
	}
	
	public void startPick(Fragment fragment){
		fragment.startActivityForResult(buildPickIntent() , PIC_FROM_PHOTOS);
	}
	
	public void startCapture(Activity activity){
		activity.startActivityForResult(buildCaptureIntent(), PIC_FROM_CAMERA);
	}
	
	public void startCapture(Fragment fragment){
		fragment.startActivityForResult(buildCaptureIntent(), PIC_FROM_CAMERA);
	}
	
	public void startCrop(Activity activity , Uri uri){
		activity.startActivityForResult(buildCropIntent(uri), CROP_PHOTO);
	}
	
	public void startCrop(Fragment fragment , Uri uri){
		fragment.startActivityForResult(buildCropIntent(uri), CROP_PHOTO);
	}
	
	public void setUrl(String url) {
		this.url = url;
	}

	public void setParams(Map<String, Object> params) {
		this.params = params;
	}

	/*
	 * for activity
	 */
	public void onActivityResult(Activity activity , int requestCode , int resultCode , Intent data , UploadCallback callback){
		// A cancelled or failed step ends the chain and leaves all state as it was.
		if(resultCode!=Activity.RESULT_OK){
			return;
		}
		switch (requestCode) {
		case PIC_FROM_CAMERA:
			// The camera returns no Uri here; the photo is already in imageFile, so that file is
			// cropped.
			startCrop(activity, Uri.fromFile(imageFile));
			break;
		case PIC_FROM_PHOTOS:
			if(data!=null){
				// The gallery returns the Uri of the picked image in data.
				startCrop(activity, data.getData());
			}
			break;
		case CROP_PHOTO:
			uploadImage(callback);
			break;

		default:
			break;
		}
	}
	 
	/*
	 * for fragment
	 */
	public void onActivityResult(Fragment fragment , int requestCode , int resultCode , Intent data , UploadCallback callback){
		if(resultCode!=Activity.RESULT_OK){
			return;
		}
		switch (requestCode) {
		case PIC_FROM_CAMERA:
			startCrop(fragment, Uri.fromFile(imageFile));
			break;
		case PIC_FROM_PHOTOS:
			if(data!=null){
				startCrop(fragment, data.getData());
			}
			break;
		case CROP_PHOTO:
			uploadImage(callback);
			break;

		default:
			break;
		}
	}

}
