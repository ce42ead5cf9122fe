/*
 * Two-step region picker: the list first shows provinces, a tap on one switches it to that
 * province's cities, and a tap on a city returns both names and both IDs to the caller.
 */
package com.gc.driver;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.gc.driver.components.LoadingDialog;
import com.gc.driver.pojo.CityInfo;
import com.gc.gclibrary.MyUrlDriver;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择省份、城市
 */
public class SelectRegionActivity extends Activity implements AdapterView.OnItemClickListener, View.OnClickListener {

	/**
	 * Full list from RegionLoadTask; entries with cityID 0 are shown as provinces, the others as
	 * cities of their proID.
	 */
	List<CityInfo> regions = new ArrayList<CityInfo>();
	/**
	 * shown and names are filled in step, so one list position indexes both; the adapter reads
	 * names directly, so refilling it and notifying updates the view.
	 */
	private List<CityInfo> shown = new ArrayList<CityInfo>();
	private List<String> names = new ArrayList<String>();
	private ArrayAdapter<String> adapter;
	private CityInfo province;
	LoadingDialog dialog;
	MyUrlDriver urlDriver = MyUrlDriver.getInstance();

	// proID为0时显示省份，否则显示该省的城市
	void showRegions(int proID) {
		shown.clear();
		names.clear();
		for (CityInfo info : regions) {
			// The && belongs to the else branch of the ternary: for example, showRegions(5) keeps
			// an entry with proID 5 and cityID 12 but not one with proID 5 and cityID 0.
			if (proID == 0 ? info.getCityID() == 0 : info.getProID() == proID && info.getCityID() != 0) {
				shown.add(info);
				names.add(info.getCityName());
			}
		}
		adapter.notifyDataSetChanged();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_select_region);
		findViewById(R.id.btn_back).setOnClickListener(this);
		ListView listView = (ListView) findViewById(R.id.list_region);
		adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		dialog = LoadingDialog.create(this);
		new RegionLoadTask(this).execute(urlDriver.getProvincesUrl());
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		CityInfo info = shown.get(position);
		// Once a province is chosen it stays set, so the list never returns to provinces; the back
		// button just finishes with no result.
		if (province == null) {
			province = info;
			showRegions(info.getProID());
		} else {
			Intent intent = new Intent();
			intent.putExtra("province", province.getCityName());
			intent.putExtra("city", info.getCityName());
			intent.putExtra("proID", province.getProID());
			intent.putExtra("cityID", info.getCityID());
			setResult(RESULT_OK, intent);
			finish();
		}
	}

	@Override
	public void onClick(View v) {
		finish();
	}
}
