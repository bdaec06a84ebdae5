/*
 * Shows a Baidu map of the coaches passed in the "coachList" extra, with one marker per coach
 * carrying its avatar, name and rating, and tracks the user's location while the screen is
 * resumed. onCreate builds the map, centred on the "x"/"y" extras when both exist, draws the
 * markers and starts the avatar loads that fill avatars. Location updates use the application's
 * shared LocationClient: the listener is registered and the client started in onResume,
 * unregistered in onPause, and the client stopped in onDestroy.
 */
package com.oblevik.learntodrive.trainee.coach;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.location.LocationClientOption.LocationMode;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BaiduMapOptions;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.oblevik.util2.DensityUtils;
import com.oblevik.util2.ImageOptions;
import com.oblevik.common.base.BaseActivity;
import com.oblevik.learntodrive.R;
import com.oblevik.learntodrive.app.App;
import com.oblevik.learntodrive.model.trainee.CoachList;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CoachMapActivity extends BaseActivity {
	private static final String TAG = CoachMapActivity.class.getSimpleName();
    MapView mapView;
    BaiduMap baiduMap;
    private List<CoachList.Coach> coaches;
    private LocationClient locationClient;
    public CoachLocationListener listener;
    boolean followLocation = true;
    /**
     * The coaches' avatars loaded so far, by address; the markers are drawn again as each one
     * arrives.
     */
    final Map<String, Bitmap> avatars = new HashMap<>();
    
    private void startLocation() {
		// Asks for high-accuracy fixes with GPS on, in bd09ll coordinates with addresses, every
		// 1000 ms. It runs on each onResume, so the options are set again and the client restarted
		// every time the screen comes back.
		LocationClientOption option = new LocationClientOption();
		option.setLocationMode(LocationMode.Hight_Accuracy);
		option.setOpenGps(true);
		option.setCoorType("bd09ll");
		option.setScanSpan(1000);
		option.setIsNeedAddress(true);
		locationClient.setLocOption(option);
		locationClient.start();
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	Intent intent=getIntent();
		if (intent.hasExtra("x")&&intent.hasExtra("y")) {  
            //当用intent参数时，设置中心点为指定点  
            Bundle b=getIntent().getExtras();  
            // LatLng takes latitude first, so the "y" extra is used as the latitude and "x" as the
            // longitude.
            LatLng p=new LatLng(b.getDouble("y"), b.getDouble("x"));  
            BaiduMapOptions bo = new BaiduMapOptions().mapStatus(new MapStatus.Builder().target(p).build());
            // The map view is built in code rather than from a layout, so the starting centre has
            // to go in through its options.
            mapView = new MapView(this, bo);  
		}
		else {
			BaiduMapOptions bo = new BaiduMapOptions();
	        mapView = new MapView(this, bo);
		}  
        setContentView(mapView);  
        setTitleResource(R.string.map);
        coaches=getIntent().getParcelableArrayListExtra("coachList");
        // The client belongs to the application; this screen registers its own listener on it and
        // changes its options.
        locationClient = ((App)getApplication()).locationClient;
        listener = new CoachLocationListener(this);
        
        baiduMap = mapView.getMap();
        baiduMap.setMyLocationEnabled(true);
        // Zooms to level 12 with animation, keeping any centre set from the extras.
        baiduMap.animateMapStatus(MapStatusUpdateFactory.zoomTo(12));
        // Markers are drawn now so they show before any avatar has loaded.
        addMarkers();
        // The avatars load off the UI thread, at 40dp square.
        if (coaches != null) {
        	for (CoachList.Coach coach : coaches) {
        		ImageLoader.getInstance().loadImage(coach.simageurl, new ImageSize(DensityUtils.dp2px(this, 40), DensityUtils.dp2px(this, 40)), ImageOptions.placeholderOptions(R.drawable.ic_default_map), new AvatarLoadListener(this));
        	}
        }
        
        // Each marker's extra info holds its coach id under "coach_id".
        baiduMap.setOnMarkerClickListener(new CoachMarkerClickListener(this));
    }
    
    @Override
    protected void onDestroy() {
    	// GPS is turned off in the shared client's options and the client stopped, so locating
    	// ends when this screen is destroyed.
    	locationClient.getLocOption().setOpenGps(false);
    	locationClient.stop();
    	baiduMap.setMyLocationEnabled(false);
        mapView.onDestroy();
        mapView = null;
    	super.onDestroy();
    }
    
    @Override
    protected void onPause() {
    	// Location updates reach this screen only between onResume and onPause.
    	locationClient.unRegisterLocationListener(listener);
        mapView.onPause();
        super.onPause();
    }
    
    @Override
    protected void onResume() {
    	super.onResume();
    	mapView.onResume();
    	locationClient.registerLocationListener(listener);
    	startLocation();
    }
    /**
     * Removes every overlay and draws the markers again from coaches and the avatars loaded so
     * far.
     */
    public void resetOverlay(View view) {
    	clearOverlay(null);
    	addMarkers();
    }

    public void clearOverlay(View view) {
        baiduMap.clear();
    }
    
    @SuppressLint("InflateParams")
	public void addMarkers() {
    	// One view is inflated and refilled for each coach; fromView makes the icon from the view
    	// as it is at that moment, so each marker keeps its own coach's text and avatar.
    	View view = getLayoutInflater().inflate(R.layout.point, null);
    	ImageView iconView = (ImageView) view.findViewById(R.id.icon);
    	TextView nameView = (TextView) view.findViewById(R.id.name);
    	RatingBar ratingBar = (RatingBar) view.findViewById(R.id.ratingBar);
    	if (coaches != null && coaches.size() > 0) {
    		for (CoachList.Coach coach : coaches) {
    	        // The first LatLng argument is latitude, here igisx; igisy is used as the
    	        // longitude.
    	        LatLng point = new LatLng(coach.igisx, coach.igisy);
    			// The avatar shows once it has loaded; until then the icon stays empty.
    			iconView.setImageBitmap(avatars.get(coach.simageurl));
    	        nameView.setText("教练：" + coach.name);
    	        ratingBar.setRating(coach.score);
    	        BitmapDescriptor bd = BitmapDescriptorFactory.fromView(view);
    	        MarkerOptions option = new MarkerOptions().position(point).icon(bd);
    	        Bundle extraInfo = new Bundle();
    	        extraInfo.putString("coach_id", coach.tid); 
    	        option.extraInfo(extraInfo);
    	        baiduMap.addOverlay(option);
			}
    	}
    }
	@Override
	protected void onStart() {
		super.onStart();
	}
	@Override
	protected void onStop() {
		super.onStop();
	}
}
