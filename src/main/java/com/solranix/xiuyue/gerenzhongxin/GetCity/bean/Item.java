package com.solranix.xiuyue.gerenzhongxin.GetCity.bean;

/**
 * A province, city or district of the city database: its id (the parent id of the next level)
 * and its name.
 */
public class Item {
	private String id;
	private String name;

	public Item(String id, String name) {
		this.id = id;
		this.name = name;
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}
}
