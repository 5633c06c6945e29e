/*
 * Inflates the review-list layout and binds its ListView to the no-click review adapter, which is
 * fed the fixed strings list.
 */
package com.solranix.xiuyue.gerenzhongxin.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.solranix.xiuyue.R;
import com.solranix.xiuyue.gerenzhongxin.adapter.YongHuPingJia_Fragment_ListView_Adapter_NoOnclick;

import java.util.Arrays;
import java.util.List;

/**
 * 我的评价的评价列表; like the goods page's review tab, its rows show the sizes below.
 */
public class QuanBuDingDan_WoDePingJia_Fragment extends Fragment {
	private View view;
	private ListView lv_wodepingjia;
	/**
	 * Arrays.asList gives a fixed-size list, so any add or remove on it throws
	 * UnsupportedOperationException. The repeated "XXL" and "XL" are kept as separate entries,
	 * eight in all, in this order.
	 */
	private List<String> strings = Arrays.asList("S", "M", "L", "XL", "XXL", "XXXL", "XXL", "XL");

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_wodepingjia_quanbudingdan, container, false);
		lv_wodepingjia = (ListView) view.findViewById(R.id.lv_wodepingjia);
		lv_wodepingjia.setAdapter(new YongHuPingJia_Fragment_ListView_Adapter_NoOnclick(getActivity(), strings));
		return view;
	}
}
