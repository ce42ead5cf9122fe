/*
 * Collects a driver's name, license number, region, driver type and three images (personal photo,
 * ID image, license image), then submits them as a new registration or as an update. Clicks on the
 * image slots open a source-choice dialog, and clicks on the region text open
 * SelectRegionActivity. The results come back through onActivityResult, keyed by request code,
 * which stores each image's bytes, shows a thumbnail and sets that slot's uploaded flag. The next
 * button validates the fields and flags, then starts RegisterTask or UpdateDriverTask depending on
 * the "needReload" preference. The two param builders turn the collected state into form maps.
 */
package com.gc.driver;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.gc.driver.util.ActivityHelper;
import com.gc.driver.util.BitmapUtil;
import com.gc.driver.util.EncodeUtil;
import com.gc.driver.util.PrefsStore;
import com.gc.driver.components.LoadingDialog;
import com.gc.driver.components.UploadSucceedDialog;
import com.gc.gclibrary.MyUrlDriver;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

public class DriverReg1Activity extends Activity implements View.OnClickListener{

	PrefsStore prefs;
	String userId;
	String channelId;		
	private ImageView photoImageView;
	private ImageView idImageView;
	private ImageView licenseImageView;	
	private Bitmap photoThumb;
	private Bitmap idThumb;
	private Bitmap licenseThumb;
	/**
	 * The thumbnails above are only for display; these byte arrays are what the param builders
	 * encode with EncodeUtil and send.
	 */
	byte[] photoBytes;
	byte[] idBytes;
	byte[] licenseBytes;
	private EditText nameEdit;
	private EditText licenseEdit;
	String name;
	String licenseNo;
	String documentNo;
	private TextView regionText;
	/**
	 * Both stay 0 until a region result arrives in onActivityResult case 3, and are sent as
	 * decimal strings only in the registration map.
	 */
	int provinceId;
	int cityId;
	
	
	/**
	 * 点击按钮相关变量
	 */
	private Button nextButton;
	private Button backButton;
	
	/**
	 * 提交资料成功提示框
	 */
    UploadSucceedDialog successDialog;
    
    /**
	 * 用来显示提交信息中
	 */
	LoadingDialog progressDialog;
	
	/**
	 * 从上一个界面传过来的参数
	 */
	String phone;
	String code;
	String pwd;
    String recommender;
    
    /**
     * 图片临时名称
     */	
	String picName1 = "img1.jpg";
	String picName2 = "img2.jpg";
	String picName3 = "img3.jpg";
	
	// 拍照图片的Uri
	Uri photoUri;   

	/**
	 * 驾驶员类型Spinner
	 */
	private Spinner typeSpinner;
	/**
	 * This static array is shared by every instance and overwritten in onCreate from typeResIds,
	 * so its length must match typeResIds (6); typeAdapter wraps this same array rather than a
	 * copy.
	 */
	static final String[] typeLabels = new String[6];
	private static final int[] typeResIds = {R.string.type_A1,R.string.type_A2,
		R.string.type_B1,R.string.type_B2,R.string.type_C1,R.string.type_C2};
	private ArrayAdapter<String> typeAdapter;

	/**
	 * 确定上传成功的标志
	 */
	private boolean idUploaded = false;
	/**
	 * Only onActivityResult sets these, after reading that slot's bytes; onClick refuses to submit
	 * until all three are true.
	 */
	private boolean licenseUploaded = false;
	private boolean photoUploaded = false;

	
	/**
	 * 提交资料的URL
	 */
	MyUrlDriver urlDriver = MyUrlDriver.getInstance();
	
	
    /**
     * 获取ActivityHelper的实例
     */  
    private ActivityHelper appManager = ActivityHelper.getInstance();	
    
    
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to run before setContentView, or Android rejects it.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_driver_reg1);		
		// Registered with ActivityHelper here and removed in onDestroy, so the two calls must stay
		// paired.
		appManager.addActivity(this);
		
		// 获取上个界面传过来的四个参数
		Intent intent = getIntent();
		// These extras are used only by getRegisterParams; an absent extra leaves the field null,
		// and that null goes into the map.
		phone = intent.getStringExtra("phone");
		code = intent.getStringExtra("code");
		pwd = intent.getStringExtra("pwd");
		recommender = intent.getStringExtra("recom");
		
		// 初始化偏好设置
		prefs = new PrefsStore(this);
		// Sent as TuserID and TchannelId in both parameter maps.
		userId = prefs.getString("userID");
		channelId = prefs.getString("channelID");
		
		for(int i = 0 ; i < typeResIds.length ; i++){
			typeLabels[i] = getResources().getString(typeResIds[i]);
		}

		
		// 实例化控件
        photoImageView = (ImageView)findViewById(R.id.img_upload1);
        photoImageView.setOnClickListener(this);
        idImageView = (ImageView)findViewById(R.id.img_upload2);
        idImageView.setOnClickListener(this);
        licenseImageView = (ImageView)findViewById(R.id.img_upload3);
        licenseImageView.setOnClickListener(this);
        nameEdit = (EditText) findViewById(R.id.edt_name);
        licenseEdit = (EditText) findViewById(R.id.edt_license);
        
        // 选择省市
        regionText = (TextView) findViewById(R.id.txt_region);
        regionText.setOnClickListener(this);
        

		// 点击事件
		nextButton = (Button) findViewById(R.id.btn_next);
		nextButton.setOnClickListener(this);
		backButton = (Button) findViewById(R.id.btn_back);
		backButton.setOnClickListener(this);
		
		
		// 加载过程中不能触屏
		progressDialog = LoadingDialog.create(this);
		LoadingDialog.getInstance();
		LoadingDialog.setLoadingText("正在上传信息...");
		// Touches outside the loading dialog don't dismiss it during upload; key presses go to
		// BackKeyListener.
		progressDialog.setCanceledOnTouchOutside(false);
	    progressDialog.setOnKeyListener(new BackKeyListener(this));
		
		// 初始化下拉框
		typeSpinner = (Spinner) findViewById(R.id.spi_type);
		// Selection is handled by SpinnerSelectionListener; nothing in this class reads the chosen
		// type directly.
		typeSpinner.setOnItemSelectedListener(new SpinnerSelectionListener(this));
		typeSpinner.setPrompt(getResources().getString(R.string.choise));
		typeAdapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, typeLabels);
		typeAdapter
				.setDropDownViewResource(android.R.layout.simple_list_item_1);
		typeSpinner.setAdapter(typeAdapter);
		
	}

	
    /**
     *  显示获取照片的方式	 
     */
    private void showPhotoSourceDialog(final int index) {
	    	
    		// index is 0, 1 or 2 for the photo, ID and license slots and is passed to
    		// PhotoPickDialogListener with the two choices in this order; the "返回" button has no
    		// listener, so it only closes the dialog.
    		String takePhoto = "拍照";
            String fromGallery = "从手机中选择";
	    	String title = "获取图片方式"; 
	    	
	    	new AlertDialog.Builder(DriverReg1Activity.this).setTitle(title)
				.setItems(new String[] { takePhoto, fromGallery },
						new PhotoPickDialogListener(DriverReg1Activity.this, index))
				.setNegativeButton("返回", null)
		        .show();  	
    }
	
	
    /**
     * 显示提示消息
     */
	public final void showToast(int messageId){
		// Public so that helper classes handed this activity can show resource messages through
		// it.
		String message = getResources().getString(messageId);
	    Toast.makeText(DriverReg1Activity.this, message, Toast.LENGTH_SHORT).show();
	}
	
	
	/**
	 * 注册时提交的参数
	 */
	Map<String, String> getRegisterParams() {
		// Credentials come from the launching intent, name and licenseNo from onClick, and the
		// images from onActivityResult; region ids become strings, e.g. provinceId 12 gives "12",
		// and "key" comes from urlDriver.
		Map<String, String> params = new HashMap<String, String>();
		params.put("tel", phone);
		params.put("pwd", pwd);
		params.put("Code", code);
		params.put("Name", name);
		params.put("Document_No", documentNo);
		params.put("DriversCode", licenseNo);
		params.put("Pic", EncodeUtil.encode(photoBytes));
		params.put("Pic2", EncodeUtil.encode(idBytes));
		params.put("Pic3", EncodeUtil.encode(licenseBytes));
		params.put("PicName", picName1);
		params.put("PicName2", picName2);
		params.put("PicName3", picName3);
		params.put("TuserID", userId);
		params.put("TchannelId", channelId);
		params.put("Plat", "1");
		params.put("Nation", "中");
		params.put("RecommendName", recommender);
		params.put("promary", String.valueOf(provinceId));
		params.put("city", String.valueOf(cityId));
		params.put("key", urlDriver.getKey());
		return params;
	}
	
	
	/**
	 * 更新资料时提交的参数
	 */
	Map<String, String> getUpdateParams() {
		// Unlike registration, the driver is identified by the stored driverID preference, and
		// tel, pwd, Code, RecommendName, promary and city are left out.
		Map<String, String> params = new HashMap<String, String>();
		params.put("DriverID", prefs.getString("driverID"));
		params.put("Name", name);
		params.put("Document_No", documentNo);
		params.put("DriversCode", licenseNo);
		params.put("Pic", EncodeUtil.encode(photoBytes));
		params.put("Pic2", EncodeUtil.encode(idBytes));
		params.put("Pic3", EncodeUtil.encode(licenseBytes));
		params.put("PicName", picName1);
		params.put("PicName2", picName2);
		params.put("PicName3", picName3);
		params.put("TuserID", userId);
		params.put("TchannelId", channelId);
		params.put("Plat", "1");
		params.put("Nation", "中");
		params.put("key", urlDriver.getKey());
		return params;
	}
	

	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {// 判断请求码，是开启摄像还是开启相册
		// Request codes: 0 and 4 are gallery and camera for the photo slot (both cropped), 1 and 5
		// for the ID slot, 2 and 6 for the license slot, 3 is region, and 7 and 8 are crop
		// results.
		switch (requestCode) {
		case 0:// 相册
			// The gallery image for the personal photo isn't read here; it goes to cropping with
			// request code 7, which fills the photo slot below.
			if (null != intent){
				if (intent.getData() != null) {
					// 直接通过调用BitmapUtil类中的方法开启裁剪功能，在onActivityResult()函数返回。
					BitmapUtil.cropImage(this, intent.getData(),7);
				}
			}
			break;
		case 1:// 相册
			if (null != intent){
				if (intent.getData() != null) {
					// The whole stream becomes idBytes for upload, whatever the API level; the
					// display bitmap is decoded from those bytes or from the file path, and any
					// exception leaves idUploaded unchanged.
					ContentResolver cr = this.getContentResolver();
					try {
						Uri thisUri = intent.getData();
						Uri uri = Uri.parse(thisUri.toString());
						InputStream inputStream= cr.openInputStream(uri);

						idBytes = BitmapUtil.readStream(inputStream);
						// Build.VERSION.SDK is a string, so it is parsed to an int before being
						// compared with KITKAT (19).
						if (Integer.parseInt(Build.VERSION.SDK) >= Build.VERSION_CODES.KITKAT) {
							idThumb = BitmapUtil.decodeBytes(idBytes);
						} else {
							idThumb = BitmapUtil.decodeThumbnail(BitmapUtil.getPath(thisUri, this),500,400);
						}
						// Both branches pass through makeThumbnail before display.
						idThumb = BitmapUtil.makeThumbnail(idThumb);
						idImageView.setImageBitmap(idThumb);
						idUploaded = true;

					} catch (Exception e) {
					    e.printStackTrace();
					}
				}
			}
			break;

		case 2:// 相册
			if (null != intent){
				if (intent.getData() != null) {
					// Same flow as case 1, filling licenseBytes, licenseThumb and licenseUploaded
					// for the license slot.
					ContentResolver cr = this.getContentResolver();
					try {
						Uri thisUri = intent.getData();
						Uri uri = Uri.parse(thisUri.toString());
						InputStream inputStream= cr.openInputStream(uri);

						licenseBytes = BitmapUtil.readStream(inputStream);
						if (Integer.parseInt(Build.VERSION.SDK) >= Build.VERSION_CODES.KITKAT) {
							licenseThumb = BitmapUtil.decodeBytes(licenseBytes);
						} else {
							licenseThumb = BitmapUtil.decodeThumbnail(BitmapUtil.getPath(thisUri, this),100,100);
						}
						licenseThumb = BitmapUtil.makeThumbnail(licenseThumb);
						licenseImageView.setImageBitmap(licenseThumb);
						licenseUploaded = true;

					} catch (Exception e) {
					    e.printStackTrace();
					}
				}
			}
			break;
		  			    
		    
		case 3:          
			// The label reads "province-city", e.g. "A" and "B" show as "A-B"; a missing proID or
			// cityID extra defaults to 1.
			if (intent != null) {
		        String province = intent.getStringExtra("province");
		        String city = intent.getStringExtra("city");
		        provinceId = intent.getIntExtra("proID", 1);
		        cityId = intent.getIntExtra("cityID", 1);
			    regionText.setText(province+"-"+city);
			}
			break;	        
		        
		      case 4://拍照
		    	  // The crop starts only on RESULT_OK; it reads the capture from photoUri and
		    	  // returns with request code 8.
		    	  try {
		    		  //直接通过调用BitmapUtil类中的方法开启裁剪功能，在onActivityResult()函数返回。
		    		  if (resultCode == RESULT_OK) BitmapUtil.cropImage(this, photoUri,8);
		          } catch (Exception e) {
		              e.printStackTrace();
		          }
		          break;
		      case 5:
		          // The upload bytes come from re-encoding the full image decoded from photoUri's
		          // file, while the thumbnail is decoded separately from the same path.
		          try {
		          //获取图片字节流数组：
		        	  idBytes = BitmapUtil.toBytes(BitmapFactory.decodeFile(BitmapUtil.getPath(photoUri, this)));
		        	  //获取图片的缩略图
		        	  idThumb = BitmapUtil.decodeThumbnail(BitmapUtil.getPath(photoUri, this), 100, 100);
		            //显示缩略图
		        	  idImageView.setImageBitmap(idThumb);
					  idUploaded = true;
		        } catch (Exception e) {
		          e.printStackTrace();
		        }
		            break;
		      case 6:
		          // Same as case 5, filling the license slot from the image at photoUri.
		          try {
		          //获取图片字节流数组：
		        	  licenseBytes = BitmapUtil.toBytes(BitmapFactory.decodeFile(BitmapUtil.getPath(photoUri, this)));
		        	  //获取图片的缩略图
		        	  licenseThumb = BitmapUtil.decodeThumbnail(BitmapUtil.getPath(photoUri, this), 100, 100);
		            //显示缩略图
		        	  licenseImageView.setImageBitmap(licenseThumb);
					  licenseUploaded = true;
		        } catch (Exception e) {
		          e.printStackTrace();
		        }
		          break;
		      case 7://相册图片裁剪结果
		      case 8://拍照图片裁剪结果
		          // Both crop results fill the personal photo slot from the "data" bitmap in the
		          // extras; missing extras throw, which is caught, and photoUploaded stays
		          // unchanged.
		          if (intent != null) {
		              try {
		                  Bundle extras = intent.getExtras();
		                  Bitmap bitmap = extras.getParcelable("data");
		                  //直接将图片的字节流传到photoBytes
		                  photoBytes = BitmapUtil.toBytes(bitmap);
		                  //获取图片的缩略图
		                  photoThumb = BitmapUtil.makeThumbnail(bitmap);
		                  //显示缩略图
		                  photoImageView.setImageBitmap(photoThumb);
		                  photoUploaded = true;
		              } catch (Exception e) {
		                  e.printStackTrace();
		            }
		          }
		          break;
		      default:
		      break;
		}// 可以根据多个请求代码来作相应的操作
			// The superclass gets the result only after this activity has handled it.
			super.onActivityResult(requestCode, resultCode, intent);
	}
	
	
	/**
	 * 点击事件
	 */
	@Override  
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_back:
			this.finish();
			break;	
		case R.id.btn_next:
			
		    // A false "needReload" means a new registration and true means an update. Both
		    // branches check, in order, name, license number, ID image, license image and photo;
		    // the first failure shows a toast and returns, moving focus to the field for the text
		    // checks.
		    if(!prefs.getBoolean("needReload")){
				name = nameEdit.getText().toString().trim();
				licenseNo = licenseEdit.getText().toString().trim();
				
		        if (TextUtils.isEmpty(name)) {
		        	showToast(R.string.empty_xm);
		        	nameEdit.requestFocus();
		        	return;
		        }
		        if(TextUtils.isEmpty(licenseNo)){
		        	showToast(R.string.empty_license);
		        	licenseEdit.requestFocus();
		        	return;
		        }
		         
				if(!idUploaded){
					showToast(R.string.upload_id);
					return;
				}
				if(!licenseUploaded){
					showToast(R.string.upload_license);
					return;
				}
				if(!photoUploaded){			
					showToast(R.string.upload_photo);
					return ;
				}	
	        	
				// The task gets this activity and the registration URL from urlDriver.driverReg().
				RegisterTask registerTask = new RegisterTask(this);
				registerTask.execute(new String[] { urlDriver.driverReg() });
		        
		    }else{
				name = nameEdit.getText().toString().trim();
				licenseNo = licenseEdit.getText().toString().trim();
				
		        if (TextUtils.isEmpty(name)) {
		        	showToast(R.string.empty_xm);
		        	nameEdit.requestFocus();
		        	return;
		        }
		        if(TextUtils.isEmpty(licenseNo)){
		        	showToast(R.string.empty_license);
		        	licenseEdit.requestFocus();
		        	return;
		        }
		         
				if(!idUploaded){
					showToast(R.string.upload_id);
					return;
				}
				if(!licenseUploaded){
					showToast(R.string.upload_license);
					return;
				}
				if(!photoUploaded){			
					showToast(R.string.upload_photo);
					return ;
				}	
				
				// Updates go to urlDriver.driverUp() instead of the registration URL.
				UpdateDriverTask updateDriverTask = new UpdateDriverTask(this);
				updateDriverTask.execute(new String[] { urlDriver.driverUp() });		        
		    }

			break;
		case R.id.img_upload1:
			this.showPhotoSourceDialog(0);
			break;
		case R.id.img_upload2:
			this.showPhotoSourceDialog(1);
			break;
			
		case R.id.img_upload3:
			this.showPhotoSourceDialog(2);
			break;	
		case R.id.txt_region:
			// Request code 3 routes the picked region to case 3 of onActivityResult.
			Intent intent = new Intent(this, SelectRegionActivity.class);
			startActivityForResult(intent, 3);	
			break;					
		default:
			break;			
		}
	}
	
	

	@Override
	protected void onDestroy() {
		super.onDestroy();	
        // Pairs with addActivity in onCreate.
        appManager.removeActivity(this);
	}
	
	
	
	
	
	

	
	
}
