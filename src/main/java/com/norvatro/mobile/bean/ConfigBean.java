package com.norvatro.mobile.bean;

/**
 * 配置表(config)中的一条记录
 */
public class ConfigBean {

	private int _id;
	private String key;
	private String value;

	public void set_id(int _id) {
		this._id = _id;
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	@Override
	public String toString() {
		return "ConfigBean [_id=" + _id + ", key=" + key + ", value=" + value + "]";
	}

}
