/*
 * Shows a grid of three fixed search keywords, and tapping one opens Sousuo2_Activity with that
 * keyword under the extra edit.
 */
package com.solranix.xiuyue.shouye.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.solranix.xiuyue.R;
import com.solranix.xiuyue.shouye.activity.Sousuo2_Activity;
import com.solranix.xiuyue.shouye.adapter.Sousuo_Pager_Gridview_Adapter;

public class Fragment_Sousuo_pager_2 extends Fragment {
	/**
	 * Static, so every instance shares this one array; its order is the grid order that the click
	 * handler indexes into.
	 */
	private static String[] TITLE = { "群舞飞扬", "春日变身记", "有好货" };
	private View view;
	private GridView gv_liebiao;
	private Sousuo_Pager_Gridview_Adapter sousuo_Pager_Gridview_Adapter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		view = inflater.inflate(R.layout.fragment_sousuo, container, false);
		initdata();
		// initview needs the inflated view to find gv_liebiao.
		initview();
		return view;
	}

	private void initview() {
		gv_liebiao = (GridView) view.findViewById(R.id.gv_liebiao);
		sousuo_Pager_Gridview_Adapter = new Sousuo_Pager_Gridview_Adapter(
				getActivity().getApplicationContext(), TITLE);
		gv_liebiao.setAdapter(sousuo_Pager_Gridview_Adapter);
		gv_liebiao.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View itemView, int position,
					long id) {
				Intent i = new Intent(getActivity()
						.getApplicationContext(), Sousuo2_Activity.class);
				// The position indexes TITLE directly; for example, position 1 sends 春日变身记.
				i.putExtra("edit", TITLE[position]);
				startActivity(i);
			}
		});
	}

	private void initdata() {

	}

}
