/*
 * Holds four reference lists (service models, tran models, languages, areas) in one shared
 * instance. Each list is read first from its local store, and fetched from the server by a
 * callback when the store has nothing or a refresh is forced. refresh(boolean) sets the flag and
 * runs the four loads in order. Each callback in this package reads forceRefresh, replaces the
 * matching list field and saves it back to the store. The getters return whatever list is held at
 * that moment, so they can give stored data, or null, until a reply arrives.
 */
package com.oblevik.learntodrive.trainee.cache;

import com.oblevik.learntodrive.api.ApiFactory;
import com.oblevik.learntodrive.api.ApiService;
import com.oblevik.learntodrive.app.App;
import com.oblevik.learntodrive.model.common.AreaList;
import com.oblevik.learntodrive.model.common.LanguageList;
import com.oblevik.learntodrive.model.common.ServiceModelList;
import com.oblevik.learntodrive.model.common.TranModelList;
import com.oblevik.learntodrive.trainee.store.AreaStore;
import com.oblevik.learntodrive.trainee.store.LanguageStore;
import com.oblevik.learntodrive.trainee.store.ServiceModelStore;
import com.oblevik.learntodrive.trainee.store.TranModelStore;

import java.util.List;

public class CommonDataCache {

	private static CommonDataCache instance = new CommonDataCache();

	List<ServiceModelList.BaseData> serviceModels;

	List<TranModelList.BaseData> tranModels;

	List<LanguageList.BaseData> languages;

	List<AreaList.BaseData> areas;

	/**
	 * The callbacks read this when their replies arrive, so they see the value of the latest
	 * refresh call, not the value of the call that sent the request.
	 */
	boolean forceRefresh;

	ServiceModelStore serviceModelStore = new ServiceModelStore();

	TranModelStore tranModelStore = new TranModelStore();

	LanguageStore languageStore = new LanguageStore();

	AreaStore areaStore = new AreaStore();

	private ApiService apiClient = ApiFactory.create(App.getInstance());

	private CommonDataCache() {
	}

	public static synchronized CommonDataCache getInstance() {
		if (instance == null) {
			instance = new CommonDataCache();
		}
		return instance;
	}

	private void loadServiceModels() {
		serviceModels = serviceModelStore.load();
		// Fetches when the store gave null (a failed read), gave an empty list, or the refresh is
		// forced; the stored list stays readable through the getter in the meantime.
		if (serviceModels == null || serviceModels.size() == 0 || forceRefresh) {
			apiClient.getServiceModelList("SERVICE_MODEL", new ServiceModelCallback(this));
		}
	}

	private void loadTranModels() {
		tranModels = tranModelStore.load();
		if (tranModels == null || tranModels.size() == 0 || forceRefresh) {
			apiClient.getTranModelList("TRAN_MODEL", new TranModelCallback(this));
		}
	}

	private void loadLanguages() {
		languages = languageStore.load();
		if (languages == null || languages.size() == 0 || forceRefresh) {
			apiClient.getLanguageList("DIALECT_TYPE", new LanguageCallback(this));
		}
	}

	private void loadAreas() {
		areas = areaStore.load();
		if (areas == null || areas.size() == 0 || forceRefresh) {
			apiClient.getAreaList("REGION_PROVINCES", new AreaCallback(this));
		}
	}

	// Loads each list from the local store and requests it from the server when empty or when forced.
	public void refresh(boolean forceRefresh) {
		this.forceRefresh = forceRefresh;
		loadServiceModels();
		loadTranModels();
		loadLanguages();
		loadAreas();
	}

	public List<ServiceModelList.BaseData> getServiceModels() {
		return serviceModels;
	}

	public List<TranModelList.BaseData> getTranModels() {
		return tranModels;
	}

	public List<LanguageList.BaseData> getLanguages() {
		return languages;
	}

	public List<AreaList.BaseData> getAreas() {
		return areas;
	}

}
