/*
 * Shows notices in a ListView filled by a NoticeAdapter built on this activity, with a top back
 * button handled by NoticeBackListener.
 */
package com.jalneria.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ListView;

import com.jalneria.R;
import com.jalneria.adapter.NoticeAdapter;

public class NoticeActivity extends Activity {

	private ListView noticeList;
	private NoticeAdapter adapter;
	private Button backButton;
	@Override 
	protected void onCreate(Bundle savedInstanceState) { 
		super.onCreate(savedInstanceState); 
		setContentView(R.layout.general);
//		加载数据进来，用adapter显示。
		noticeList = (ListView) findViewById(R.id.noticesListview);
		adapter = new NoticeAdapter(this);
		noticeList.setAdapter(adapter);
		 
		backButton = (Button) findViewById(R.id.general_top_back);
		backButton.setOnClickListener(new NoticeBackListener(this));
	}
	
	/**
	 * These lifecycle overrides only call through; no state is saved or restored.
	 */
	@Override
	public void onPause() {
		super.onPause(); 
	}

	@Override
	public void onResume() {
		super.onResume(); 
	}

}
