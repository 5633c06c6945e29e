/*
 * Declares the reload call each goods tab implements, with category, sort, price, source, name and
 * paging filters.
 */
package com.solranix.xiuyue.shouye.base;

import android.support.v4.app.Fragment;

public abstract class LiuKuaiLiu_BaseFragment extends Fragment {
	public abstract void Flush_Datas(int GoodsTypeoneID,int GoodsTypeTwoId,int PriceIncerase,int Newest,
			Double LowPrice,Double HighPrice,int sourceId,String goodsName,int pageSize,int pageNo);

}
