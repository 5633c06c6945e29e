/*
 * Inflates the order-list layout and fills its ListView with a QuanBuDingDan_ListView_Adapter
 * built from the hosting activity. The fragment passes the adapter no data of its own.
 */
package com.solranix.xiuyue.gerenzhongxin.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.solranix.xiuyue.R;
import com.solranix.xiuyue.gerenzhongxin.adapter.QuanBuDingDan_ListView_Adapter;

/**
 * 全部订单中每个状态按钮显示的订单列表
 */
public class Fragment_QuanBuDingDan extends Fragment {
	private View view;
	private ListView lv_quanbudingdan;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_quanbudingdan, container, false);
		lv_quanbudingdan = (ListView) view.findViewById(R.id.lv_quanbudingdan);
		// getActivity() is non-null here because onCreateView runs only while the fragment is
		// attached.
		lv_quanbudingdan.setAdapter(new QuanBuDingDan_ListView_Adapter(getActivity()));
		return view;
	}
}
