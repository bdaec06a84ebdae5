/*
 * Application subclass that sets up process-wide services at startup and holds state shared by the
 * rest of the app. onCreate runs its steps in order: record the singleton, load AppConfig,
 * initialise Prefs and the image loader, initialise the map SDK unless ScreenUtil says to skip it,
 * start location updates, load SQLCipher's native libraries before DbFactory opens the database,
 * and finally start Baidu push with a key read from manifest meta-data. The current LoginUser
 * lives in a static field, and the latest fix delivered to AppLocationListener is kept in
 * lastLocation.
 */
package com.oblevik.learntodrive.app;

import android.content.Context;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.baidu.android.pushservice.PushManager;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.location.LocationClientOption.LocationMode;
import com.baidu.mapapi.SDKInitializer;
import com.oblevik.storage.db.helper.DbFactory;
import com.oblevik.storage.prefs.Prefs;
import com.oblevik.common.base.BaseApplication;
import com.oblevik.common.base.ScreenUtil;
import com.oblevik.learntodrive.api.ApiUtils;
import com.oblevik.learntodrive.model.common.LoginUser;

import net.sqlcipher.database.SQLiteDatabase;

public class App extends BaseApplication {

    /**
     * Set at the start of onCreate; getInstance returns null until then.
     */
    private static App instance;

    private static LoginUser currentUser;

    public LocationClient locationClient;

    public AppLocationListener locationListener;

    /**
     * 最近一次的定位结果
     */
    public BDLocation lastLocation;

    /**
     * Returns the static current user, which is null until setCurrentUser runs.
     */
    public static LoginUser getCurrentUser() {
        return App.currentUser;
    }

    private void loadConfig(Context context) {
        try {
            // Any exception here, including a missing appconfig.properties file, is printed and
            // swallowed. Startup then continues with AppConfig left unloaded.
            AppConfig.getInstance().load(context);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void setCurrentUser(LoginUser loginUser) {
        currentUser = loginUser;
    }

    public static App getInstance() {
        return instance;
    }

    private void initImageLoader(Context context) {
        // Three loader threads at priority 3, one cached size per image in memory, MD5-named disk
        // files, a 50 MiB disk cache (50 * 1024 * 1024 = 52,428,800 bytes), and the newest tasks
        // served first (LIFO).
        ImageLoaderConfiguration.Builder config = new ImageLoaderConfiguration.Builder(context).threadPoolSize(3).threadPriority(3).denyCacheImageMultipleSizesInMemory().diskCacheFileNameGenerator(new Md5FileNameGenerator())
                .diskCacheSize(50 * 1024 * 1024).tasksProcessingOrder(QueueProcessingType.LIFO);

        ImageLoader.getInstance().init(config.build());
    }

    private void startLocation() {
        // 定位初始化
        locationClient = new LocationClient(getApplicationContext());
        // The listener holds this App so that it can write lastLocation and stop locationClient.
        locationListener = new AppLocationListener(this);
        locationClient.registerLocationListener(locationListener);

        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationMode.Hight_Accuracy);// 设置定位模式
        option.setOpenGps(true);
        option.setCoorType("bd09ll");// 返回的定位结果是百度经纬度
        option.setScanSpan(1000);// 设置发起定位请求的间隔时间为1000ms
        option.setIsNeedAddress(true);
        locationClient.setLocOption(option);
        // A scan span of 1000 ms asks for a fix every second, but AppLocationListener stops the
        // client after the first non-null result.
        locationClient.start();
    }

    @Override
    public void onCreate() {
        super.onCreate();

        instance = this;
        loadConfig(this);
        Prefs.initPrefs(this);
        initImageLoader(this);

        if (!ScreenUtil.shouldSkipSdkInit(this)) {
            SDKInitializer.initialize(this);
        }
        startLocation();

        // SQLCipher's native libraries must be loaded before any encrypted database is opened, so
        // this call has to stay ahead of DbFactory.initDb.
        SQLiteDatabase.loadLibs(this);

        // Init db
        DbFactory.initDb(this);
        // The result is discarded; the call is made only for its effect during startup.
        DbFactory.getDb();

        // The key is read from the meta-data entry com.baidu.lbsapi.API_KEY. If the lookup fails,
        // getMetaData returns null and null is passed here.
        PushManager.startWork(getApplicationContext(), 0, ApiUtils.getMetaData(this, "com.baidu.lbsapi.API_KEY"));
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        // 注销定位监听
        locationClient.unRegisterLocationListener(locationListener);
    }
}
